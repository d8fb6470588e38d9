/*
 * Reports whether the device's active network is metered by asking the given ConnectivityManager
 * directly.
 */
package nearby;

import android.net.ConnectivityManager;

public final class NetworkUtils {
    public static boolean isNetworkMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
