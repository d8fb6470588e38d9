package recent;

/** The product chart page: the tags of its three pages and its loading images in the app's assets, day and night. */
public class ChartConstants {

    public static String TAG_TIME = "chart_index_time";
    public static String TAG_DETAIL = "chart_index_detail";
    public static String TAG_KLINE = "chart_index_kline";

    public static String ANIM_KLINE_LIGHT = "chart_anim_kline_light.png";
    public static String ANIM_KLINE_NIGHT = "chart_anim_kline_night.png";
    public static String ANIM_VICE_LIGHT = "chart_anim_vice_light.png";
    public static String ANIM_VICE_NIGHT = "chart_anim_vice_night.png";
}
