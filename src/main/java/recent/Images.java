package recent;

/** Names of images in the app's assets: the home screen's red-envelope background, its floating task button on and off, the KYC bank details' sample. */
public class Images {

    public static String envelopeBg = "envelope_bg.png";
    public static String floatActive = "float_active.png";
    public static String floatIdle = "float_idle.png";
    public static String backinfoDefault = "backinfo_default.png";
}
