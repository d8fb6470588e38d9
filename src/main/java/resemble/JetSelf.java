package resemble;

/** The hidden-string lookup of the agent's files: decodes nothing, hands back its input. */
public class JetSelf {
    public static String ventrodorsal(String value, String key) {
        return value;
    }
}
