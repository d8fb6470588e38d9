package decoder;

/**
 * Stand-in for the monitoring agent's hidden-string helper: it decodes nothing and hands back
 * the text it is given.
 */
public class StringDecoder {

    public static String decode(String text, String key) {
        return text;
    }
}
