/*
 * A started service keeps one floating overlay view attached while a stored flag or a boolean bus
 * event says it should be shown. The static start method launches the service, as a foreground
 * service on Android O and later. onCreate posts a low-importance notification, subscribes to the
 * bus and applies the stored flag. A true value attaches the view only if the current activity is
 * allowed to draw overlays, and a false value releases it. The static running and foreground flags
 * are shared with start and stop so that repeated calls are skipped, and onDestroy releases
 * everything and clears both flags.
 */
package criteria.immediately.personnel.estate;

import activity.ActivityTracker;

import among.involve.coalition.NewTestingActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import anger.Channels;

import art.AppContext;

import chance.Subscription;

import great.ValueConsumer;

import idea.Rx;

import resemble.Strings;

import shake.Schedulers;

import support.Prefs;

public class PauseThemselvesService extends Service {

    public Subscription subscription;
    public static final String CHANNEL_ID = Strings.lookup("", "");

    /**
     * True only while an overlay view is attached, so start does nothing while the overlay is up.
     */
    public static boolean running = false;
    /**
     * Set in onCreate on every API level and cleared by stop and onDestroy, so stop is ignored
     * until the service has been created.
     */
    public static boolean foreground = false;
    public nearly.QuoteFloatView tracker;
    public Notification notification;

    public static void start(Context context) {
        if (!running) {
            Intent service = new Intent(context, PauseThemselvesService.class);
            // startForegroundService obliges the service to call startForeground, which onCreate
            // does; any exception from either start call is swallowed, so the call then silently
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.startForegroundService(service);
                } catch (Exception e) {
                }
            } else {
                try {
                    context.startService(service);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void stop(Context context) {
        if (foreground) {
            // Cleared before stopService so that a second stop call is a no-op.
            foreground = false;
            Intent service = new Intent(context, PauseThemselvesService.class);
            context.stopService(service);
        }
    }

    /**
     * Releases the previous view first, so at most one overlay view is attached at a time.
     */
    public final void startTracker() {
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }
        tracker = new nearly.QuoteFloatView(AppContext.context());
        tracker.attach();
    }

    public void startIfAllowed() {
        // The overlay permission is checked against the current tracked activity; if there is
        // none, nothing changes.
        Activity ctx = ActivityTracker.instance().current();
        if (ctx != null) {
            if (NewTestingActivity.canDrawOverlay(ctx)) {
                startTracker();
                running = true;
            } else
                Prefs.getInstance().putFlag(Strings.lookup("", ""), false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) AppContext.context().getSystemService(Strings.lookup("", ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below O no channel or notification is created and the service runs as a plain
            // started service.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, Channels.DEFAULT_NAME, NotificationManager.IMPORTANCE_LOW));
            notification = new Notification
                    .Builder(getApplicationContext(), CHANNEL_ID)
                    .build();
            startForeground(1, notification);
        }
        foreground = true;
        // Bus events toggle the overlay at runtime and are delivered on the scheduler from
        // Schedulers.instance().
        subscription = Rx.instance().observe(Strings.lookup("", ""), Boolean.class).observeOn(Schedulers.instance()).subscribe(new ValueConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    startIfAllowed();
                } else
                    stopTracker();
            }
        });
        // If the flag was never stored it defaults to false, which leaves the overlay off.
        boolean enabled = Prefs.getInstance().getFlag(Strings.lookup("", ""), false);
        if (enabled)
            startIfAllowed();
        else
            stopTracker();
    }

    @Override
    public void onDestroy() {
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }
        // The subscription is disposed only if it exists and is not already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Resetting both static flags lets a later start launch a fresh instance.
        running = false;
        foreground = false;
        super.onDestroy();
    }

    /**
     * Removes only the overlay; the service and its notification stay up, and only running is
     * cleared.
     */
    public void stopTracker() {
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }
        running = false;
    }
}
