package anger;

import android.app.Activity;
import android.content.Intent;

/** Shows the app's user guide (the help pages of UserHelpActivity) on the first start, once for each key. */
public class GuideHelper {
    public static final GuideHelper instance = new GuideHelper();

    public static GuideHelper getInstance() {
        return instance;
    }

    public void show(Activity host, String key) {
        if (AppState.getInstance().getFlag(key + "guide", false)) {
            return;
        }
        AppState.getInstance().setFlag(key + "guide", true);
        host.startActivity(new Intent().setClassName(host, "conference.resist.unlike.UserHelpActivity"));
    }
}
