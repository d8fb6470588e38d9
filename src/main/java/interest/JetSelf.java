package interest;

import android.app.Activity;

/** The name some screens give the step that makes a screen see-through, so the one below shows while it slides away. */
public class JetSelf {

    public static void ventrodorsal(Activity activity) {
        activity.setTranslucent(true);
    }
}
