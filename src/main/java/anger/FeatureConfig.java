/*
 * Holds the app's feature switches and a JSON table of error messages in one shared instance
 * created when the class loads. Every flag starts false and the table starts empty until other
 * code assigns the public fields. Each getter only reads its field, so callers see whatever value
 * was last written.
 */
package anger;

import org.json.JSONObject;

public class FeatureConfig {
    public static FeatureConfig instance = new FeatureConfig();

    public boolean verifyFlow = false;
    public boolean jumpEnabled = false;
    public boolean extendedMode = false;
    public boolean deviceCheckEnabled = false;
    public boolean accountCheckEnabled = false;
    public boolean navigateAfterLogin = false;
    /**
     * getErrorMessages returns this object itself, so entries put into it through the getter
     * change the shared table.
     */
    public JSONObject errorMessages = new JSONObject();
    public boolean homeEnabled = false;
    public boolean secondaryCheckEnabled = false;
    public boolean activityEnabled = false;
    public boolean profileEnabled = false;

    public boolean isVerifyFlow() {
        return verifyFlow;
    }

    public static FeatureConfig getInstance() {
        return instance;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled;
    }

    public boolean isExtendedMode() {
        return extendedMode;
    }

    public boolean isDeviceCheckEnabled() {
        return deviceCheckEnabled;
    }

    public boolean isAccountCheckEnabled() {
        return accountCheckEnabled;
    }

    public boolean isNavigateAfterLogin() {
        return navigateAfterLogin;
    }

    public JSONObject getErrorMessages() {
        return errorMessages;
    }

    public boolean isHomeEnabled() {
        return homeEnabled;
    }

    public boolean isSecondaryCheckEnabled() {
        return secondaryCheckEnabled;
    }

    public boolean isActivityEnabled() {
        return activityEnabled;
    }

    public boolean isProfileEnabled() {
        return profileEnabled;
    }
}
