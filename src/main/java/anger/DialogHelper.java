package anger;

import android.app.Activity;
import android.content.Context;

/** The task list's deposit step: opens the deposit page for an amount, closing the screen it came from when asked. */
public class DialogHelper {

    public static void close(Context context, int amount, boolean finishCurrent) {
        Navigator.openRecharge(context, amount);
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
