package ingredient;

import android.app.Activity;

/** Tells the app's screens that a login to the trade engine ended (the event bus' "login" event). */
public class LoginNotifier {
    public Activity activity;

    public LoginNotifier(Activity activity) {
        this.activity = activity;
    }

    public void notifyLogin(boolean finished) {
        idea.EventBus.getDefault().post("login", finished);
    }
}
