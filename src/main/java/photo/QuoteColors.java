package photo;

/** The shared {@link ColorTheme} under the name that the product lists give it. */
public class QuoteColors extends ColorTheme {
}
