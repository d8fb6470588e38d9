package recent;

/** Names of the home screen's images in the app's assets: the red-envelope background, the floating task button on and off. */
public class Images {

    public static String envelopeBg = "envelope_bg.png";
    public static String floatActive = "float_active.png";
    public static String floatIdle = "float_idle.png";
}
