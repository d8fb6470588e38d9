package approval;

import android.app.Activity;

/** Opens a page of the app's site from a screen: hula(type, url) shows it in the app's web page screen. */
public class JetSelf {
    public Activity activity;

    public JetSelf(Activity activity) {
        this.activity = activity;
    }

    public void hula(int type, String url) {
        anger.Navigator.openEnvelope(activity, url);
    }
}
