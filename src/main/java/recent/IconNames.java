package recent;

/** Names of the trade button's icons in the app's assets that the chart screen's title bar shows, day and night. */
public class IconNames {

    public static String TRADE_DAY = "chart_trade_day.png";
    public static String TRADE_NIGHT = "chart_trade_night.png";
}
