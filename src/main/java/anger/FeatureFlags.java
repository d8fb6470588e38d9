package anger;

/** Which optional parts of the app start: outside SDKs, instant messaging, the engine's type and mode. */
public class FeatureFlags {
    public static FeatureFlags instance;
    public int engineType = 0;
    public int engineMode = 0;
    public boolean sdkEnabled = false;
    public boolean imEnabled = false;
    public boolean returnHome = false;

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isImEnabled() {
        return imEnabled;
    }

    /** Whether signing out goes back to the home screen rather than to the sign-in page. */
    public boolean returnsToHome() {
        return returnHome;
    }
}
