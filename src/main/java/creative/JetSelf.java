package creative;

/** Hidden-string helper: it decodes nothing and hands back the text it is given. */
public class JetSelf {

    public static String ventrodorsal(String text) {
        return text;
    }
}
