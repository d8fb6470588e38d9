package anger;

/**
 * The build's settings ({@link AppConfig}) as inside.BuildCheck reads them: its variant is its channel, its checks are
 * on while AppConfig is enabled, and a release build is the kind it supports.
 */
public class BuildInfo {

    public static String getVariant() {
        return AppConfig.getChannel();
    }

    public static boolean isEnabled() {
        return AppConfig.isEnabled();
    }

    public static boolean isSupported() {
        return !AppConfig.isDebug();
    }
}
