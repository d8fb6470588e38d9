package recent;

/** Names of images in the app's assets: the count-down view's clock while it runs and tick when it is done; the home grid's "more" entry. */
public class AssetKeys {

    public static String countDownIcon = "count_down_icon.png";
    public static String countDownDoneIcon = "count_down_done_icon.png";
    public static String moreIcon = "home_more.png";
}
