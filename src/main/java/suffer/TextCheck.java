package suffer;

/** Checks on numbers given as text. */
public class TextCheck {

    /** Whether the text is a number. */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** Whether the text is a number other than zero. */
    public static boolean isNonZero(String text) {
        return isNumber(text) && Double.parseDouble(text) != 0;
    }
}
