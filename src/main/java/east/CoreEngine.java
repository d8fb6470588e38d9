package east;

import android.content.res.AssetManager;

/**
 * Stand-in for the app's native data engine, which this build does not hold: it keeps the
 * settings it is given and its running state, and computes nothing.
 */
public class CoreEngine {
    public static CoreEngine instance;
    public int type, mode;
    public String filesPath, config, option;
    public boolean started, inBackground;

    public static synchronized CoreEngine getInstance() {
        if (instance == null) {
            instance = new CoreEngine();
        }
        return instance;
    }

    public void initialize(int type, String filesPath, AssetManager assets, String config) {
        this.type = type;
        this.filesPath = filesPath;
        this.config = config;
    }

    public void start() {
        started = true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void configure(String option) {
        this.option = option;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public String getReporterConfig() {
        return config;
    }
}
