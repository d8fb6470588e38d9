package resemble;

/**
 * Holder of the hidden keys the configuration readers name by ("", "") pairs. It decodes nothing:
 * each call hands back its first argument as it stands.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }
}
