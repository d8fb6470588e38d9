package arrival;

import android.content.Context;

/** The engine link's logins ({@link JetSelf}) as the position list reads them: quote login, trade login, logging in again. */
public class FeatureState {

    public static final FeatureState instance = new FeatureState();

    public boolean enabled;
    public boolean granted;

    public static FeatureState getInstance() {
        instance.enabled = JetSelf.shammy().helix;
        instance.granted = JetSelf.shammy().imprudent;
        return instance;
    }

    public void requestAccess(Context context) {
        JetSelf.shammy().grenadier();
    }
}
