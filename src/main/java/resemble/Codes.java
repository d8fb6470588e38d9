package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class Codes {

    private Codes() {
    }

    public static String code(String text, String key) {
        return text;
    }
}
