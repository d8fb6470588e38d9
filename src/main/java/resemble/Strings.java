package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class Strings {

    private Strings() {
    }

    public static String lookup(String text, String key) {
        return text;
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String text(String text, String key) {
        return text;
    }

    public static String unscramble(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }

    public static String ventrodorsal(String text, String key) {
        return text;
    }
}
