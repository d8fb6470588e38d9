/*
 * Twenty-three public static strings, none of them final, name the flag PNGs. Each field's number
 * matches the number in its file name, running from 1 to 23 without gaps.
 */
package recent;

/** Names of the country flag images in the app's assets that the calendar rows show. */
public class FlagIcons {

    /**
     * There is no field for 0 or for any number above 23, so adding a flag means adding a field
     * and an asset file with the next number.
     */
    public static String flagIcon1 = "flag_icon1.png";
    public static String flagIcon2 = "flag_icon2.png";
    public static String flagIcon3 = "flag_icon3.png";
    public static String flagIcon4 = "flag_icon4.png";
    public static String flagIcon5 = "flag_icon5.png";
    public static String flagIcon6 = "flag_icon6.png";
    public static String flagIcon7 = "flag_icon7.png";
    public static String flagIcon8 = "flag_icon8.png";
    public static String flagIcon9 = "flag_icon9.png";
    public static String flagIcon10 = "flag_icon10.png";
    public static String flagIcon11 = "flag_icon11.png";
    public static String flagIcon12 = "flag_icon12.png";
    public static String flagIcon13 = "flag_icon13.png";
    public static String flagIcon14 = "flag_icon14.png";
    public static String flagIcon15 = "flag_icon15.png";
    public static String flagIcon16 = "flag_icon16.png";
    public static String flagIcon17 = "flag_icon17.png";
    public static String flagIcon18 = "flag_icon18.png";
    public static String flagIcon19 = "flag_icon19.png";
    public static String flagIcon20 = "flag_icon20.png";
    public static String flagIcon21 = "flag_icon21.png";
    public static String flagIcon22 = "flag_icon22.png";
    public static String flagIcon23 = "flag_icon23.png";
}
