package aware;

/** The chart theme's background colour ({@link ColorTheme}), as the K-line page reads it. */
public class ThemeColors {

    public static final ThemeColors instance = new ThemeColors();

    public int backgroundColor;

    public static ThemeColors getInstance() {
        instance.backgroundColor = ColorTheme.getInstance().background;
        return instance;
    }
}
