package profile;

/**
 * Profit values as the screens show them: a gain carries a plus sign, a loss keeps its minus.
 */
public class ProfitFormatter {

    public static String format(String value, double amount) {
        if (value == null) {
            return "";
        }
        return amount > 0 && !value.startsWith("+") ? "+" + value : value;
    }

    public static String formatProfit(String value, double amount) {
        return format(value, amount);
    }
}
