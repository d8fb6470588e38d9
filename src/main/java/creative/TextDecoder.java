package creative;

/** The hidden-text helper under the name the buttons call: it hands on to {@link JetSelf#ventrodorsal}, which decodes nothing. */
public class TextDecoder {

    public static String decode(String text) {
        return JetSelf.ventrodorsal(text);
    }
}
