package photo;

/** The shared {@link ColorTheme} under the name that the order list gives it. */
public class PriceColorHelper extends ColorTheme {
}
