package art;

/** Whether the app shows its quote lists embedded beside the chosen product (display mode 1 of the settings). */
public class DisplayMode {

    public static boolean isEmbedded() {
        return anger.AppSettings.getInstance().displayMode == 1;
    }
}
