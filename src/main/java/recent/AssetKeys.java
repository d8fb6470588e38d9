package recent;

/** Names of the count-down view's images in the app's assets: the clock while it runs, the tick when it is done. */
public class AssetKeys {

    public static String countDownIcon = "count_down_icon.png";
    public static String countDownDoneIcon = "count_down_done_icon.png";
}
