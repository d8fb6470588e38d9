package quietly;

import android.content.Context;

/** What the app saves for the signed-in user: the user's data, the task centre's and the settings', one file each. */
public class LocalStore {
    public static final LocalStore instance = new LocalStore();

    public static LocalStore getInstance() {
        return instance;
    }

    public void clearUser() {
        clear("LocalStore.user");
    }

    public void clearTasks() {
        clear("LocalStore.tasks");
    }

    public void clearSettings() {
        clear("LocalStore.settings");
    }

    public final void clear(String name) {
        art.MainApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
