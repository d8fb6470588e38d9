package approval;

import android.app.Activity;

/** Starts a deposit on the deposit screen, from the web page's deposit link. */
public class DepositHelper {
    public Activity activity;

    public DepositHelper(Activity activity) {
        this.activity = activity;
    }

    // The deposit screen reads only the wallet type to deposit to, which Navigator.openRecharge hands it.
    public void start(int type, String source) {
        anger.Navigator.openRecharge(activity, 0);
    }
}
