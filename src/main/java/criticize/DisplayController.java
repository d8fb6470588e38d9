/*
 * Holds remotely configured settings for showing a screen and decides when TryEffectiveActivity
 * may be started. getInstance creates the single instance on first use. Its constructor reads a
 * nested object from ConfigStore's config and then disables the controller if the remote flag is
 * off or the show throttle is active. saveLastShown writes a timestamp to Prefs, and isThrottled
 * reads it back, both in the constructor and in showIfReady. getFile resolves, once, the cached
 * file under the app cache directory that showIfReady requires to exist.
 */
package criticize;

import among.belief.mostly.danger.TryEffectiveActivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import anger.ConfigStore;

import art.AppContext;

import java.io.File;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import resemble.StringDecoder;

import shoe.Logger;

/**
 * Singleton holding the remotely configured display settings, the show
 * throttle and the cached file.
 */
public class DisplayController {

    /** Listener registered through {@link #setCallback(Callback)}. */
    public interface Callback {
    }

    public static final String KEY = StringDecoder.decode("", "");
    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    public static DisplayController instance;

    public boolean enabled = true;
    public boolean ready = false;
    public boolean remoteEnabled = true;
    public boolean allowed = false;
    /**
     * Zero or less turns the throttle off in isThrottled.
     */
    public long throttleMinutes = 0;

    public File file;
    /**
     * Keeps 3000 when the config object or its key is missing.
     */
    public long intervalMillis = 3000;

    public Callback callback;

    public String path;
    public String label;
    public String summary;

    public static DisplayController getInstance() {
        if (instance == null) {
            synchronized (DisplayController.class) {
                if (instance == null) {
                    instance = new DisplayController();
                }
            }
        }
        return instance;
    }

    public DisplayController() {
        final String configKey = StringDecoder.decode("", "");

        JSONObject root = ConfigStore.getInstance().config;
        // If this key is absent, every default stays. allowed then stays false, so showIfReady
        // returns at its first check.
        JSONObject cfg = root.optJSONObject(configKey);
        if (cfg != null) {
            final String KEY_ENABLED = StringDecoder.decode("", "");
            final String KEY_TYPE = StringDecoder.decode("", "");
            final String KEY_INTERVAL = StringDecoder.decode("", "");
            final String KEY_THROTTLE = StringDecoder.decode("", "");

            remoteEnabled = cfg.optBoolean(KEY_ENABLED, true);
            allowed = cfg.optBoolean(KEY_TYPE, false);
            intervalMillis = cfg.optLong(KEY_INTERVAL, 3000L);
            throttleMinutes = cfg.optLong(KEY_THROTTLE, 0L);
        }

        // Only enabled is cleared here. showIfReady does not read enabled; it checks allowed
        // instead.
        if (!remoteEnabled) {
            enabled = false;
            Logger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        if (isThrottled()) {
            enabled = false;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void saveLastShown() {
        final String KEY_LAST = StringDecoder.decode("", "");
        // Stores wall-clock milliseconds under the same key that isThrottled reads.
        support.Prefs.getInstance().putLong(KEY_LAST, System.currentTimeMillis());
    }

    /**
     * Starts TryEffectiveActivity from the home MainActivity when allowed, not throttled,
     * ready and the cached file exists.
     */
    public void showIfReady(Activity activity) {
        if (!allowed) {
            Logger.log(KEY, StringDecoder.decode("", ""));
            return;
        }

        if (isThrottled()) {
            return;
        }

        // Launches only from MainActivity; calls from any other activity are ignored.
        if (!(activity instanceof MainActivity)) {
            return;
        }

        // Needs ready set, and a file that is both assigned and present on disk.
        if (!ready || file == null || !file.exists()) {
            return;
        }

        final String EXTRA_FLAG = StringDecoder.decode("", "");
        Intent intent = new Intent(activity, TryEffectiveActivity.class)
                .putExtra(EXTRA_FLAG, true);
        activity.startActivity(intent);
    }

    public final boolean isThrottled() {
        long now = System.currentTimeMillis();
        final String KEY_LAST = StringDecoder.decode("", "");
        // Defaults to -1 when nothing is saved, which the lastShown > 0 test treats as never
        // shown.
        long lastShown = support.Prefs.getInstance().getLong(KEY_LAST, -1L);

        if (lastShown > 0 && throttleMinutes > 0) {
            // The absolute value makes a clock moved backwards count as recent too. For example,
            // 30 minutes gives a limit of 1,800,000 ms, so a show 10 minutes earlier (600,000 ms)
            // is still throttled.
            long deltaMs = Math.abs(now - lastShown);
            long limitMs = throttleMinutes * 60L * 1000L;
            if (deltaMs < limitMs) {
                Logger.log(KEY, StringDecoder.decode("", "") + throttleMinutes + StringDecoder.decode("", ""));
                return true;
            }
        }
        return false;
    }

    /** Lazily resolves the cached file, named after the last part of path when there is one. */
    public File getFile() {
        // Resolved once; later changes to path do not change the cached file.
        if (file == null) {
            File dir = getBaseDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!TextUtils.isEmpty(path)) {
                final String sep = StringDecoder.decode("", "");
                int idx = path.lastIndexOf(sep);
                // A separator at index 0, or no separator at all, falls back to the fixed name
                // below.
                if (idx > 0) {
                    String fileName = path.substring(idx);
                    file = new File(dir, fileName);
                    return file;
                }
            }
            file = new File(dir, StringDecoder.decode("", ""));
        }
        return file;
    }

    public final File getBaseDir() {
        // Builds a new File on every call under the context's cache directory; it does not create
        // the directory itself.
        return new File(AppContext.get().getCacheDir(), StringDecoder.decode("", ""));
    }

    /** The shown item's article and the address its click opens. */
    public String articleId;
    public String link;
}
