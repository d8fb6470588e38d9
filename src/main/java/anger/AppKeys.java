package anger;

/** Keys of the analytics service, from the app's metadata. */
public class AppKeys {
    public static String getUmengKey() {
        return AppConfig.appKey;
    }
}
