package art;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The signed-in state of the launch and the hand-off of its result. */
public class LoginManager {
    public interface PendingResult {
        void deliver(Object result);
    }

    public static LoginManager instance;
    public Handler handler;
    public PendingResult pendingResult;
    public String token = "";
    public boolean launched = false;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void init() {
        token = anger.AppConfig.token;
    }

    public void preload() {
        getHandler();
    }

    public void onLaunch() {
        launched = true;
    }

    public boolean isLoggedIn() {
        return anger.UserManager.getInstance().isLoggedIn();
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // No sign-in service here: the attempt fails at once and the caller goes on as a guest.
    public void startLogin(Activity activity, boolean force, boolean silent, treaty.LoginCallback callback) {
        if (callback != null) {
            callback.onFailed(0, "");
        }
    }

    /** A login to the trade engine ended: its result goes to whoever waits for it. */
    public void onLoginFinished(Activity activity, boolean finished, Object result) {
        if (pendingResult != null) {
            pendingResult.deliver(result);
            pendingResult = null;
        }
    }
}
