package photo;

/** The shared {@link ColorTheme} under the name that the pending list gives it. */
public class ProfitColorizer extends ColorTheme {
}
