/*
 * Persists serialized crash events in two Android SharedPreferences files, one for events and one
 * for pending events, whose names include the process name. Writes check the size of the backing
 * file first and are skipped once it reaches maxSize (5 × 1024 × 1024 bytes). Reads return every
 * entry; clears and key-based removal delete them. All methods are static synchronized, so calls
 * from different threads run one at a time on the class lock.
 */
package com.networkbench.agent.impl.crash.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.stats.ErrorStats;
import com.networkbench.agent.impl.util.AgentConfig;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

import resemble.JetSelf;

public class PrefsCache {
    public static int maxSize = 5242880;
    private static final String eventsPrefsName;
    private static final String pendingPrefsName;

    /**
     * The size check reads the file on disk, and apply() writes to disk asynchronously, so the
     * size can lag behind recent writes. Any exception is counted as a storage error and the event
     * is not stored.
     */
    public static synchronized void storeEvent(String key, String data) {
        try {
            System.currentTimeMillis();
            long diff = getEventsFileSize();
            if (diff < (long) maxSize) {
                Context ctx = AgentConfig.getInstance().getContext();
                SharedPreferences prefs = ctx.getSharedPreferences(eventsPrefsName, 0);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(key, data);
                edit.apply();
            }
        } catch (Throwable t) {
            ErrorStats.getInstance().record(ErrorStats.STORAGE_ERROR, 0, true);
        }

    }

    /**
     * Same flow as storeEvent but against the pending file; a failure is also written to the
     * Android log.
     */
    public static synchronized void storePendingEvent(String key, String data) {
        try {
            long e = getPendingFileSize();
            if (e < (long) maxSize) {
                Context ctx = AgentConfig.getInstance().getContext();
                SharedPreferences prefs = ctx.getSharedPreferences(pendingPrefsName, 0);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(key, data);
                edit.apply();
            }
        } catch (Throwable t) {
            ErrorStats.getInstance().record(ErrorStats.STORAGE_ERROR, 0, true);
            Log.d(JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""));
        }

    }

    /**
     * Returns the number of entries in the events file, which is 0 when nothing is stored.
     */
    public static synchronized int countEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(eventsPrefsName, 0);
        Map allPrefs = prefs.getAll();
        return allPrefs.size();
    }

    /**
     * Returns the map produced by getAll(); under the Android contract, callers must not modify
     * it.
     */
    public static synchronized Map<String, ?> getEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(eventsPrefsName, 0);
        Map allPrefs = prefs.getAll();
        return allPrefs;
    }

    public static synchronized Map<String, ?> getPendingEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(pendingPrefsName, 0);
        Map allPrefs = prefs.getAll();
        return allPrefs;
    }

    /**
     * Removes every entry; apply() updates the in-memory copy at once and writes the file later.
     */
    public static synchronized void clearEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(eventsPrefsName, 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Returns the file's byte length, or -1 when the file does not exist yet, so the size check
     * always passes for the first write.
     */
    private static synchronized long getEventsFileSize() {
        File f = new File(getEventsFilePath());
        return f.exists() ? f.length() : -1L;
    }

    private static synchronized long getPendingFileSize() {
        File f = new File(getPendingFilePath());
        return f.exists() ? f.length() : -1L;
    }

    public static synchronized void clearPendingEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(pendingPrefsName, 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.apply();
    }

    public static synchronized int countPendingEvents() {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(pendingPrefsName, 0);
        Map allPrefs = prefs.getAll();
        return allPrefs.size();
    }

    /**
     * Removes the entry under each event's getKey() value; keys that are not present are ignored.
     */
    public static synchronized void removeEvents(Queue<CrashEvent> events) {
        Context ctx = AgentConfig.getInstance().getContext();
        SharedPreferences prefs = ctx.getSharedPreferences(eventsPrefsName, 0);
        SharedPreferences.Editor edit = prefs.edit();
        Iterator iterator = events.iterator();

        while (iterator.hasNext()) {
            CrashEvent e = (CrashEvent) iterator.next();
            edit.remove(e.getKey());
            edit.apply();
        }

    }

    /**
     * Combines the package name and eventsPrefsName with fixed parts; getEventsFileSize measures
     * the file at this path.
     */
    private static synchronized String getEventsFilePath() {
        return JetSelf.ventrodorsal("", "") + AgentConfig.getInstance().getContext().getPackageName() + JetSelf.ventrodorsal("", "") + eventsPrefsName + JetSelf.ventrodorsal("", "");
    }

    private static synchronized String getPendingFilePath() {
        return JetSelf.ventrodorsal("", "") + AgentConfig.getInstance().getContext().getPackageName() + JetSelf.ventrodorsal("", "") + pendingPrefsName + JetSelf.ventrodorsal("", "");
    }

    static {
        // Both names end with ConfigurationName.processName, so the file names depend on the
        // process name.
        eventsPrefsName = JetSelf.ventrodorsal("", "") + ConfigurationName.processName;
        pendingPrefsName = JetSelf.ventrodorsal("", "") + ConfigurationName.processName;
    }
}
