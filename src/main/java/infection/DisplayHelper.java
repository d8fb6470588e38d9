package infection;

/**
 * The screen metrics of {@link ScreenUtils}, under the name some dialogs use.
 */
public class DisplayHelper extends ScreenUtils {

    public static DisplayHelper shared;

    public static DisplayHelper getInstance() {
        if (shared == null) {
            shared = new DisplayHelper();
        }
        return shared;
    }
}
