package xaxis;

/** An x axis that may be drawn with its own line and dashed grid lines, at the chart's bottom (its position). */
public class BaseXAxis extends since.ChartXAxis {

    public enum Position {
        BOTTOM
    }

    public Position position = Position.BOTTOM;
    public boolean drawAxisLine = true;

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        setGridEffect(lineLength, spaceLength, phase);
    }
}
