/*
 * Three on/off switches, one for chat, one for the chart and a general one, shared through one
 * instance; all start false until other code sets the public fields.
 */
package anger;



public class FeatureSwitch {
    public static FeatureSwitch instance = new FeatureSwitch();

    public boolean chatEnabled = false;
    public boolean chartEnabled = false;
    public boolean enabled = false;

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public static FeatureSwitch getInstance() {
        return instance;
    }

    public boolean isChartEnabled() {
        return chartEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
