package photo;

/** The shared {@link ColorTheme} under the name that title and range views give it. */
public class ThemeManager extends ColorTheme {
}
