package take;

import android.app.Activity;

/** Counts a page's visits by its source tag, through the app's action recorder. */
public class StatReporter {

    public void report(Activity activity, String sourceTag, String event, int step) {
        especially.EventTracker.getInstance().track(sourceTag + event + step, false, false);
    }
}
