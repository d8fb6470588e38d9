package resemble;

/**
 * Holder of the hidden strings the callers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
