package infection;

/**
 * The screen metrics of {@link ScreenUtils}, under the name the account switch dialog uses, and whether a text
 * holds anything to show.
 */
public class CommonUtils extends ScreenUtils {

    public static CommonUtils shared;

    public static CommonUtils getInstance() {
        if (shared == null) {
            shared = new CommonUtils();
        }
        return shared;
    }

    public boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }
}
