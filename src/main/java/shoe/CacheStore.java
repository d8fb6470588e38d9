package shoe;

import android.content.Context;

/** Keeps the last answers of the server by key on the device, so that a screen can show them before it asks again. */
public class CacheStore {

    public static void put(String key, String value) {
        art.ResUtils.getContext().getSharedPreferences("CacheStore", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
