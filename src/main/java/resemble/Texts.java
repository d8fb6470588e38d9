package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class Texts {

    private Texts() {
    }

    public static String text(String text, String key) {
        return text;
    }

    public static String pick(String text, String key) {
        return text;
    }
}
