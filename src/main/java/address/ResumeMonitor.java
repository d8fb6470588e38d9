package address;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a screen when the user leaves it for another app and when they come back to it (the USDT withdraw page
 * asks for the fee again on return). clickType is 0: the screen only sees that it was left.
 */
public class ResumeMonitor {

    public interface Listener {
        void onLeave(int clickType);

        void onBack(int clickType);
    }

    public static void register(final Activity host, final Listener listener) {
        final Application app = host.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            boolean left;

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity == host) {
                    left = true;
                    listener.onLeave(0);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity == host && left) {
                    left = false;
                    listener.onBack(0);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == host) {
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
