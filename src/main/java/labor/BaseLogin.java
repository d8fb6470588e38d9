package labor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * Part of the stand-in for the app's native trade engine (see childbirth.digs.HistorianJacket): the base of a
 * login to it. It keeps the screen, the listener of the login's result and the subscription to the engine's answers.
 */
public class BaseLogin {
    public Activity hostActivity;
    public basketball.LoginListener loginListener;
    public chance.Subscription subscription;
    public Handler handler;
    public Gson gson = new Gson();

    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setLoginListener(basketball.LoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
