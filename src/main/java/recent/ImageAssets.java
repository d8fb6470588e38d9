package recent;

/** Names of the account screens' images in the app's assets. */
public class ImageAssets {
    public static String vipIcon = "vip_icon.png";
}
