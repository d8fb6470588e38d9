package whether;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the device's network, read from the system's connectivity service. */
public final class JetSelf {

    private JetSelf() {
    }

    /** The type of the active network (ConnectivityManager.TYPE_*), or -1 when there is none. */
    public static int ventrodorsal(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    /** Whether a network is available to the app. */
    public static boolean munich() {
        NetworkInfo info = activeNetwork(art.MainApplication.getInstance());
        return info != null && info.isAvailable();
    }

    /** Whether the app's network is connected. */
    public static boolean hula() {
        return isConnected(art.MainApplication.getInstance());
    }

    static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
