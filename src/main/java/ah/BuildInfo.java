package ah;

/** The installed build's version name and code and its distribution channel, as the support chat reports them. */
public class BuildInfo {
    public static String versionName = anger.AppInfo.versionName;
    public static int versionCode = anger.AppInfo.getVersionCode();
    public static String channel = anger.AppConfig.getChannel();
}
