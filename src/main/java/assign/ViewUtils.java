package assign;

/** Whether the lists mark unread entries with a red dot: on unless the app's settings turn it off. */
public class ViewUtils {

    public static boolean isUnreadMarkEnabled() {
        return anger.AppConfig.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true);
    }
}
