package arrival;

import android.app.Activity;

/** The engine link's logins ({@link JetSelf}) as the pending list reads them: quote login, trade login, logging in again. */
public class ChartAccess {

    public static final ChartAccess instance = new ChartAccess();

    public boolean enabled;
    public boolean granted;

    public static ChartAccess getInstance() {
        instance.enabled = JetSelf.shammy().helix;
        instance.granted = JetSelf.shammy().imprudent;
        return instance;
    }

    public void showPrompt(Activity activity) {
        JetSelf.shammy().grenadier();
    }
}
