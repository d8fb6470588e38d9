package com.networkbench.agent.impl.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.util.ByteCodec;

import java.util.Map;

/**
 * Data kept on the device until it is uploaded: each entry under its time, key and value both Base64, in
 * the named preferences file.
 */
public class DataStore {
    private final SharedPreferences prefs;

    public DataStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String value, long time) {
        prefs.edit().putString(ByteCodec.encode(String.valueOf(time)), ByteCodec.encode(value)).commit();
    }

    public void save(String value, long time) {
        put(value, time);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    // Takes the entry's key as written by put, before encoding.
    public void remove(String key) {
        prefs.edit().remove(ByteCodec.encode(key)).commit();
    }
}
