/*
 * Registers itself for connectivity broadcasts on the first ventrodorsal call and unregisters in
 * hula. The registered flag makes repeated calls of either do nothing more, so unregisterReceiver
 * runs only while registered. Each broadcast becomes one connected flag for the current listener.
 */
package preparation.only.prisoner.disorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Hears the network come and go and tells its listener whether it is connected. */
public class LovelyHallReceiver extends BroadcastReceiver {

    public interface JetSelf {
        void ventrodorsal(boolean connected);
    }

    public JetSelf listener;
    public boolean registered;

    public void ventrodorsal(Context context, JetSelf listener) {
        this.listener = listener;
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void hula(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
        // The listener is dropped even when the receiver was not registered.
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (listener != null) {
            listener.ventrodorsal(info != null && info.isConnected());
        }
    }
}
