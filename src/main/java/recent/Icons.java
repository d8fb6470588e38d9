/*
 * Public static strings, none of them final, name the PNG assets for the title bar buttons, the
 * eight menu entries, the quote arrows, the demo and real account backgrounds and the chart
 * setting toggles.
 */
package recent;

/** Names of the icon images in the app's assets (title bar, menu, quote arrows, chart settings); the short names come from {@link JetSelf}. */
public class Icons extends JetSelf {

    /**
     * The two title bar images differ only by the "2" in the field name and the file name.
     */
    public static String titleRight = "title_right.png";
    public static String titleRight2 = "title_right2.png";
    public static String iconFirst = "icon_first.png";
    public static String iconSecond = "icon_second.png";
    public static String downArrow = "down_arrow.png";
    public static String raiseArrow = "raise_arrow.png";
    public static String demoBackground = "demo_background.png";
    public static String realBackground = "real_background.png";
    public static String realBadge = "real_badge.png";
    /**
     * The eight menu icons are named in order, from "default" for the first through "eighth".
     */
    public static String defaultMenuIcon = "default_menu_icon.png";
    public static String secondMenuIcon = "second_menu_icon.png";
    public static String thirdMenuIcon = "third_menu_icon.png";
    public static String fourthMenuIcon = "fourth_menu_icon.png";
    public static String fifthMenuIcon = "fifth_menu_icon.png";
    public static String sixthMenuIcon = "sixth_menu_icon.png";
    public static String seventhMenuIcon = "seventh_menu_icon.png";
    public static String eighthMenuIcon = "eighth_menu_icon.png";
    public static String switchType = "switch_type.png";
    /**
     * Five chart settings each have an _on image and an _off image. Renaming one file of a pair
     * means renaming its partner too, so the two names stay in step.
     */
    public static String highPriceOn = "high_price_on.png";
    public static String highPriceOff = "high_price_off.png";
    public static String newPriceOn = "new_price_on.png";
    public static String newPriceOff = "new_price_off.png";
    public static String hollowLineOn = "hollow_line_on.png";
    public static String hollowLineOff = "hollow_line_off.png";
    public static String openLineOn = "open_line_on.png";
    public static String openLineOff = "open_line_off.png";
    public static String lossProfitLineOn = "loss_profit_line_on.png";
    public static String lossProfitLineOff = "loss_profit_line_off.png";
    public static String viceScale = "vice_scale.png";
    /**
     * The field is called appIcon, but the file it names is float_logo.png.
     */
    public static String appIcon = "float_logo.png";
}
