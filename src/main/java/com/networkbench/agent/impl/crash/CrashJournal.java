package com.networkbench.agent.impl.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.util.ByteCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Crash, ANR and plugin reports kept in a preferences file until sent, key and value both Base64. */
public class CrashJournal implements CrashStore {
    private final SharedPreferences prefs;

    public CrashJournal(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        prefs.edit().putString(ByteCodec.encode(key), ByteCodec.encode(value)).commit();
    }

    public void save(String key, String value) {
        put(key, value);
    }

    // Entries as stored, key and value still encoded.
    @Override
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                all.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return all;
    }

    public List<String> getEntries() {
        return new ArrayList<String>(getAll().values());
    }

    // Takes a key as stored or as given to put.
    @Override
    public void remove(String key) {
        prefs.edit().remove(key).remove(ByteCodec.encode(key)).commit();
    }

    @Override
    public void clear() {
        prefs.edit().clear().commit();
    }

    public void flush() {
        clear();
    }
}
