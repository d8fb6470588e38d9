package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ByMexican;
import anger.ClassicJacket;

/** The account's status requests to the app's server, for one screen; {@link #turves} says when it can ask. */
public class JetSelf {
    public Activity activity;

    public JetSelf(Activity activity) {
        this.activity = activity;
    }

    // The server's address comes from ClassicJacket's host list, which needs no connection first.
    public void turves(treaty.ConnectListener listener) {
        listener.onConnected(0);
    }

    public void shammy(ByMexican callback) {
        new ClassicJacket(resemble.JetSelf.ventrodorsal("", "")).sendBiform(activity, resemble.JetSelf.ventrodorsal("", ""), new HashMap<>(), callback);
    }
}
