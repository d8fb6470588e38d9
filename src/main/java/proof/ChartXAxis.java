package proof;

/** A price chart's x axis (charity.article.legislation.depict.PriceChart): a since.ChartXAxis with its grid, axis line, side and alternating labels. */
public class ChartXAxis extends since.ChartXAxis {

    public enum Position {
        BOTTOM
    }

    public boolean alternateLabels;
    public boolean drawAxisLine = true;
    public Position position = Position.BOTTOM;

    public void setAlternateLabels(boolean alternateLabels) {
        this.alternateLabels = alternateLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        drawGrid = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
