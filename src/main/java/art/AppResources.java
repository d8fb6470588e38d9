/*
 * Gives the application Context and its resource strings, both taken from MainApplication's
 * running instance.
 */
package art;

import android.content.Context;

public class AppResources {
    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static String getString(int resId) {
        return MainApplication.getResString(resId);
    }

}
