package app;

import android.app.Application;

public class App {
    public static Application getApp() {
        return art.MainApplication.getInstance();
    }
}
