/*
 * One instance shared by all callers, created on first request.
 */
package thus;

import android.content.Context;

/** Starts the app's background services once. */
public class ServiceHub {
    public static ServiceHub instance;
    public Context context;

    /**
     * Synchronized so threads calling it at the same time get one instance.
     */
    public static synchronized ServiceHub getInstance() {
        if (instance == null) {
            instance = new ServiceHub();
        }
        return instance;
    }

    /**
     * Only keeps the context for later use.
     */
    public void start(Context context) {
        this.context = context;
    }
}
