package connection;

import android.content.Context;

/** Tells a screen whether the app is online when it starts watching: onSuccess when it is, onFailure when not. */
public class ConnectionWatcher {

    public interface Listener {
        void onSuccess(int index);

        void onFailure(int index);
    }

    public static void watch(Context context, Listener listener) {
        if (whether.NetworkUtil.isConnected()) {
            listener.onSuccess(0);
        } else {
            listener.onFailure(0);
        }
    }
}
