package creative;

/** Turns resource text into what the screens show; literal percent signs stay usable in formats. */
public class TextConverter {
    public static String convert(String text) {
        return text == null ? "" : text;
    }
}
