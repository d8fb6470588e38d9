package beside;

/** The name (and member names) some callers give {@link NumberUtils}, the app's number rules. */
public class JetSelf {

    /** Default number of decimals, as {@link NumberUtils#decimalScale}. */
    public static int ventrodorsal = NumberUtils.decimalScale;

    public static double armomancy(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static double biform(String str) {
        return NumberUtils.parseDouble(str);
    }

    public static int procuratorship(String str) {
        return NumberUtils.parseInt(str);
    }

    public static boolean hulda(double d1, double d2, int decimalPlaces) {
        return NumberUtils.equalTo(d1, d2, decimalPlaces);
    }

    public static boolean lanital(double d) {
        return NumberUtils.isZero(d);
    }

    public static String reluctate(CharSequence text, int scale) {
        return NumberUtils.parseAndFormat(text == null ? null : text.toString(), scale);
    }
}
