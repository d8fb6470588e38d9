package profile;

/**
 * Text as the screens show it.
 */
public class TextFormatter {

    /** The text without surrounding blanks; none gives an empty text. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    /** A profit value, with a plus sign when the amount is above zero. */
    public static String formatProfit(Object value, double amount) {
        return ProfitFormatter.format(value == null ? "" : String.valueOf(value), amount);
    }
}
