package recent;

/** File names, in the app's assets, of the about screen's eight icons and of its third block's background. */
public class AboutAssets {

    public static String aboutView1Icon = "about_view1.png";
    public static String aboutView2Icon = "about_view2.png";
    public static String aboutView3Icon = "about_view3.png";
    public static String aboutView4Icon = "about_view4.png";
    public static String aboutView5Icon = "about_view5.png";
    public static String aboutView6Icon = "about_view6.png";
    public static String aboutView7Icon = "about_view7.png";
    public static String aboutView8Icon = "about_view8.png";
    public static String layout3Background = "about_layout3_bg.png";
}
