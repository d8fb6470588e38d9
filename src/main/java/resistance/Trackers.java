/*
 * Reads battery, storage and network state once, when the single instance is first built, and
 * wraps each in a StateTracker. getInstance builds that instance from the application context on
 * its first call and returns the same one afterwards. The taskExecutor argument is not read. No
 * receiver is registered, so each tracker keeps its first value until a caller sets another.
 */
package resistance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

/** The device conditions that deferred work waits for, read from the system when first asked for. */
public class Trackers {

    private static Trackers instance;

    private final StateTracker<Boolean> batteryChargingTracker;
    private final StateTracker<Boolean> batteryNotLowTracker;
    private final StateTracker<Boolean> storageNotLowTracker;
    private final StateTracker<corn.NetworkState> networkStateTracker;

    private Trackers(Context context) {
        // registerReceiver with a null receiver only returns the last sticky battery broadcast;
        // with none, the battery counts as not charging and not low.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Any non-zero plug type counts as charging. In the next line, level 15 of scale 100 gives
        // 1500 > 1500, false, so low; level 16 gives not low; a missing level or scale counts as
        // not low.
        batteryChargingTracker = new StateTracker<>(plugged != 0);
        // As the system's own rule: the battery is low at or under 15 percent unless it charges.
        batteryNotLowTracker = new StateTracker<>(plugged != 0 || level < 0 || scale <= 0 || level * 100 > 15 * scale);
        // Storage counts as low only while the sticky low-storage broadcast is present.
        storageNotLowTracker = new StateTracker<>(
                context.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) == null);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // The first two flags both take the connected value. Metered is asked only when there is a
        // manager, and the last flag is true only when there is network info and it is not
        // roaming.
        networkStateTracker = new StateTracker<>(new corn.NetworkState(connected, connected,
                manager != null && manager.isActiveNetworkMetered(), info != null && !info.isRoaming()));
    }

    /**
     * Synchronized, so two first calls can't build two instances; the context of any later call is
     * ignored.
     */
    public static synchronized Trackers getInstance(Context context, expectation.TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context.getApplicationContext());
        }
        return instance;
    }

    public StateTracker<Boolean> getBatteryChargingTracker() {
        return batteryChargingTracker;
    }

    public StateTracker<Boolean> getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public StateTracker<Boolean> getStorageNotLowTracker() {
        return storageNotLowTracker;
    }

    public StateTracker<corn.NetworkState> getNetworkStateTracker() {
        return networkStateTracker;
    }
}
