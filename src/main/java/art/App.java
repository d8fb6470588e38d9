package art;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import activity.ActivityStack;

public class App {
    public static App instance = new App();
    public boolean needsRestart = false;
    public boolean loggedIn = false;

    public static App getInstance() {
        return instance;
    }

    public static MainApplication get() {
        return MainApplication.getInstance();
    }

    public static MainApplication getApp() {
        return MainApplication.getInstance();
    }

    public static Context getContext() {
        return MainApplication.getInstance();
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static String resString(int resId) {
        return getString(resId);
    }

    public static String stringOf(int resId) {
        return getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String resFormat(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public android.content.res.Resources getResources() {
        return getContext().getResources();
    }

    public Handler getHandler() {
        return MainApplication.getInstance().getHandler();
    }

    public void onActivityCreate(Activity activity) {
        ActivityStack.getInstance().push(activity);
    }

    public void onExit(Activity activity) {
        ActivityStack.getInstance().finishAll();
    }

    public void onLoginFinished(Activity activity, boolean success, Object result) {
        loggedIn = success;
    }
}
