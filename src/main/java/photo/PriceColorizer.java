package photo;

/** The shared {@link ColorTheme} under the name that the position list gives it. */
public class PriceColorizer extends ColorTheme {
}
