package lady;

/** The device's id the app saved for itself ("" until one is saved). */
public class GuidStore {

    public static String getGuid() {
        return anger.UserManager.getInstance().prefs().getString("guid", "");
    }
}
