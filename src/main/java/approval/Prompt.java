package approval;

import android.app.Activity;

/** Opens a page of the app's site from a screen: show(type, url) shows it in the app's web page screen. */
public class Prompt {
    public Activity activity;

    public Prompt(Activity activity) {
        this.activity = activity;
    }

    public void show(int type, String url) {
        anger.Navigator.openEnvelope(activity, url);
    }
}
