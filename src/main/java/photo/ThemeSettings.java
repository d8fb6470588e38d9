package photo;

/** The shared theme's colour of a selected tab ({@link ColorTheme}'s theme colour), as the chart tabs read it. */
public class ThemeSettings {

    public static final ThemeSettings instance = new ThemeSettings();

    public int selectedColor;

    public static ThemeSettings getInstance() {
        instance.selectedColor = ColorTheme.getInstance().themeColor;
        return instance;
    }
}
