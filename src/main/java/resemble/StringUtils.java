package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String unpack(String text, String key) {
        return text;
    }
}
