package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class StringProvider {

    private StringProvider() {
    }

    public static String getString(String text, String key) {
        return text;
    }

    public static String obtain(String text, String key) {
        return text;
    }
}
