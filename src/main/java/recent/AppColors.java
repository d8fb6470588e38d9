package recent;

/** The file name of the chat screen's coupon bar background among the app's assets. */
public class AppColors {
    public static String couponBackground = "coupon_background.png";
}
