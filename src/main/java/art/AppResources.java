package art;

import android.content.Context;

public class AppResources {
    public static Context getContext() {
        return App.getContext();
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

}
