package recent;

/** File names, in the app's assets, of the title bar's images. */
public class TitleIcons {
    public static String right = "title_right.png";
}
