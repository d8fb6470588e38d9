package labor;

import android.app.Activity;

/** A status request made for a screen; its answer goes to the listener given to {@link #imprudent}. */
public class JetSelf {
    public Activity hulda;
    public basketball.JetSelf munich;

    public void imprudent(basketball.JetSelf listener) {
        this.munich = listener;
    }
}
