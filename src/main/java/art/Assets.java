package art;

/** The account grades' texts and icons: a text kept as a string resource's id is read in the app's language. */
public class Assets {

    public static String localize(String text) {
        if (text != null && text.matches("\\d+")) {
            return ResUtils.getString(Integer.parseInt(text));
        }
        return text;
    }

    // the icons lie at the top of the app's assets
    public static String iconDirectory() {
        return "";
    }
}
