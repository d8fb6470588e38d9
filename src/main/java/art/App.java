package art;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import activity.ActivityStack;

public class App extends Application {
    public static App instance;
    public boolean needsRestart = false;
    public boolean loggedIn = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getString(int resId, Object... formatArgs) {
        return instance.getResources().getString(resId, formatArgs);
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

    public Handler getHandler() {
        return mainHandler;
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
