package inside;

/** The build's channel and kind, as the web pages are told them. */
public class AppConfig {

    public static int getChannelId() {
        try {
            return Integer.parseInt(anger.AppConfig.getChannel());
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    public static boolean isRelease() {
        return !anger.AppConfig.isDebug();
    }
}
