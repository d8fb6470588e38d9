package theme;

/** The day-line chart's colours: its axes, the labels on them, its two lines and the fill under the first. */
public class ChartTheme {

    public static ChartTheme instance;

    public int axisColor = 0xFF8A8F99;
    public int axisLineColor = 0xFF5C6270;
    public int labelTextColor = 0xFFFFFFFF;
    public int labelBackgroundColor = 0xFF3D8BE8;
    public int labelBorderColor = 0xFF1F5FB0;
    public int primaryLineColor = 0xFF3D8BE8;
    public int secondaryLineColor = 0xFFFFA000;
    public int fillColor = 0xFF3D8BE8;

    public static ChartTheme getInstance() {
        if (instance == null) {
            instance = new ChartTheme();
        }
        return instance;
    }
}
