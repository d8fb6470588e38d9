package codec;

/** The hidden strings of the day-line chart, handed on to the app's holder of them ({@link resemble.StringDecoder}). */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return resemble.StringDecoder.decode(text, key);
    }
}
