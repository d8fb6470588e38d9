package profile;

/** Text checks and forms of the order screens' values. */
public class TextUtil {

    /** Whether a value shows nothing: none at all, or empty text. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    /** A profit as the screens show it: a gain (sign 1) carries a plus sign, a loss keeps its minus. */
    public static String withSign(double value, int sign) {
        return ProfitFormatter.format(String.valueOf(value), sign == 1 ? 1 : -1);
    }
}
