package anger;

/** The device's Android version, as the support chat reports it. */
public class SystemInfo {

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
}
