package recent;

/** Name of the logo image in the app's assets that the floating quote window shows. */
public class LogoData {

    public static String floatLogo = "float_logo.png";
}
