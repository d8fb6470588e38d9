package recent;

/** The order screen's chart: the loading image in the app's assets and the tags of its two chart pages. */
public class ChartKeys {
    public static String LOADING_ANIM = "kchart_loading.png";
    public static String TIME_TAG = "chart_time";
    public static String PERIOD_TAG = "chart_period";
}
