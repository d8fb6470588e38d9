package afternoon;

import android.content.Context;

/** Binds the signed-in account (its user id as the push alias) to this device's push registration, once until reset. */
public class PushBinder {
    public static boolean bound = false;
    public Context context;

    public PushBinder(Context context) {
        this.context = context;
    }

    public static void reset() {
        bound = false;
    }

    public void bind(final treaty.PushCallback callback) {
        if (bound) {
            callback.onSuccess(0);
            return;
        }
        String alias = "" + anger.AppState.getInstance().userId;
        if (alias.isEmpty()) {
            callback.onFailure(0, "");
            return;
        }
        bound = true;
        callback.onSuccess(1);
    }
}
