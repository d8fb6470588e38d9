/*
 * Twelve public static strings, each set once when the class initializes by its own call to
 * resemble.StringDecoder.decode; none is final, so a later assignment changes what every reader
 * sees.
 */
package recent;

/** File names and suffixes under their short names, kept as the hidden strings. */
public class JetSelf {

    /**
     * Java runs these initializers in declaration order the first time the class is used, so
     * reading any one field runs all twelve decode calls.
     */
    public static String grenadier = resemble.StringDecoder.decode("", "");
    public static String shammy = resemble.StringDecoder.decode("", "");
    public static String intersexuality = resemble.StringDecoder.decode("", "");
    public static String arsonite = resemble.StringDecoder.decode("", "");
    public static String abattage = resemble.StringDecoder.decode("", "");
    public static String dogskin = resemble.StringDecoder.decode("", "");
    public static String armure = resemble.StringDecoder.decode("", "");
    public static String inebriate = resemble.StringDecoder.decode("", "");
    public static String arnica = resemble.StringDecoder.decode("", "");
    public static String fluvioglacial = resemble.StringDecoder.decode("", "");
    public static String sicca = resemble.StringDecoder.decode("", "");
    public static String sahaptan = resemble.StringDecoder.decode("", "");
}
