package creative;

/** Resource text as the screens show it; a missing text reads as empty. */
public class TextConverter {
    public static String convert(String text) {
        return text == null ? "" : text;
    }
}
