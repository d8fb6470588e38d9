package doubt;

import android.app.Activity;

/** The home screen's launch work: reads whether the saved account is signed in and tells the listener how it ended. */
public class LaunchTask {
    public Activity host;
    public basketball.ResultListener listener;
    public boolean cancelled;

    public LaunchTask(Activity host) {
        this.host = host;
    }

    public void setListener(basketball.ResultListener listener) {
        this.listener = listener;
    }

    public void start(Activity activity) {
        cancelled = false;
        if (anger.AccountManager.getInstance().isLoggedIn()) {
            if (listener != null) {
                listener.onSuccess(anger.AppState.getInstance().getLoginState());
            }
        } else if (listener != null) {
            listener.onFailure(0, "");
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void destroy() {
        listener = null;
        host = null;
    }
}
