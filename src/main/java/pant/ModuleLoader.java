package pant;

import android.content.Context;

/** Remembers the application context for the modules that load later. */
public class ModuleLoader {
    public static Context context;

    public static void init(Context app) {
        context = app;
    }
}
