package recent;

/** Names of the account screens' images in the app's assets. */
public class ImageAssets {
    public static String vipIcon = "vip_icon.png";
    // the chart screen's position rows: the buy (long) and sell (short) marks in the two colour schemes, and the loss mark
    public static String longPrimaryIcon = "position_long_primary.png";
    public static String longSecondaryIcon = "position_long_secondary.png";
    public static String shortPrimaryIcon = "position_short_primary.png";
    public static String shortSecondaryIcon = "position_short_secondary.png";
    public static String lossIcon = "position_loss.png";
}
