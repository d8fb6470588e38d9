package addition;

/** Writes a whole number, such as a level, as the device's locale writes it. */
public class NumberUtils {
    public static String format(int number) {
        return java.text.NumberFormat.getIntegerInstance().format(number);
    }
}
