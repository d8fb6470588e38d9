package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class Keys {

    private Keys() {
    }

    public static String key(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }
}
