/*
 * Twenty-four public static asset names for six tab positions in four sets, plain or theme style,
 * each unselected or selected; a name is tab_, the style, the position from 1 to 6, then _selected
 * for the selected form, then .png.
 */
package recent;

/** Names of the bottom tab bar's icon images in the app's assets: plain and theme style, unselected and selected. */
public class TabIcons {

    /**
     * Plain unselected set: position n maps to tab_plain_n.png, with First through Sixth standing
     * for 1 through 6.
     */
    public static String plainUnselectedFirstIcon = "tab_plain_1.png";
    public static String plainUnselectedSecondIcon = "tab_plain_2.png";
    public static String plainUnselectedThirdIcon = "tab_plain_3.png";
    public static String plainUnselectedFourthIcon = "tab_plain_4.png";
    public static String plainUnselectedFifthIcon = "tab_plain_5.png";
    public static String plainUnselectedSixthIcon = "tab_plain_6.png";
    /**
     * Plain selected set: the same numbers with _selected before the extension, so tab_plain_3.png
     * pairs with tab_plain_3_selected.png.
     */
    public static String plainSelectedFirstIcon = "tab_plain_1_selected.png";
    public static String plainSelectedSecondIcon = "tab_plain_2_selected.png";
    public static String plainSelectedThirdIcon = "tab_plain_3_selected.png";
    public static String plainSelectedFourthIcon = "tab_plain_4_selected.png";
    public static String plainSelectedFifthIcon = "tab_plain_5_selected.png";
    public static String plainSelectedSixthIcon = "tab_plain_6_selected.png";
    /**
     * Theme unselected set, tab_theme_n.png for positions 1 to 6.
     */
    public static String themeUnselectedFirstIcon = "tab_theme_1.png";
    public static String themeUnselectedSecondIcon = "tab_theme_2.png";
    public static String themeUnselectedThirdIcon = "tab_theme_3.png";
    public static String themeUnselectedFourthIcon = "tab_theme_4.png";
    public static String themeUnselectedFifthIcon = "tab_theme_5.png";
    public static String themeUnselectedSixthIcon = "tab_theme_6.png";
    /**
     * Theme selected set, tab_theme_n_selected.png; the field with the same style and position in
     * the unselected set names its other form.
     */
    public static String themeSelectedFirstIcon = "tab_theme_1_selected.png";
    public static String themeSelectedSecondIcon = "tab_theme_2_selected.png";
    public static String themeSelectedThirdIcon = "tab_theme_3_selected.png";
    public static String themeSelectedFourthIcon = "tab_theme_4_selected.png";
    public static String themeSelectedFifthIcon = "tab_theme_5_selected.png";
    public static String themeSelectedSixthIcon = "tab_theme_6_selected.png";
}
