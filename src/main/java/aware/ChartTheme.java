package aware;

/** The colours a price chart is drawn in, taken from the chart colours of the current ColorTheme. */
public class ChartTheme {
    public int borderColor;
    public int gridColor;
    public int highlightColor;
    public int bollHighlightColor;
    public int neutralColor;
    public int riseColor;
    public int fallColor;

    public static ChartTheme current() {
        ColorTheme theme = ColorTheme.getInstance();
        ChartTheme chart = new ChartTheme();
        chart.borderColor = theme.text;
        chart.gridColor = theme.line;
        chart.highlightColor = theme.chartCursor;
        chart.bollHighlightColor = theme.chartCursor;
        chart.neutralColor = theme.chartUnchanged;
        chart.riseColor = theme.chartRise;
        chart.fallColor = theme.chartFall;
        return chart;
    }
}
