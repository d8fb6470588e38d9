package glance;

/** Whether a feature that the remote config names is switched on. */
public class FeatureToggle {

    public static final FeatureToggle instance = new FeatureToggle();

    public static FeatureToggle getInstance() {
        return instance;
    }

    public boolean isEnabled(String name) {
        org.json.JSONObject config = anger.RemoteConfig.getInstance().config;
        return config != null && config.optBoolean(name);
    }
}
