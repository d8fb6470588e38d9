package photo;

/** The shared {@link ColorTheme} under the name that the deal list gives it. */
public class TrendColorHelper extends ColorTheme {
}
