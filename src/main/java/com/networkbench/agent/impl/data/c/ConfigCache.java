/*
 * A process-wide store of CacheEntry objects keyed by entry key, rebuilt from a JSON config by
 * load. load first prunes entries that are both invalid and in use, then reads the expiry seconds,
 * which default to 60. It then replaces the map with entries parsed from a JSON array. Callers
 * read entries in key order from getSortedEntries and call releaseInUse to clear the in-use flag
 * on valid entries. Invalid entries stay flagged and are pruned on the next load.
 */
package com.networkbench.agent.impl.data.c;

import android.text.TextUtils;

import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.JetSelf;

public class ConfigCache {
    /**
     * load restores this fallback of 60 whenever the config value is missing, not an integer, or
     * not positive.
     */
    public int expireSeconds = 60;
    /**
     * ConcurrentHashMap lets the pruning and release loops iterate while other threads update the
     * map.
     */
    public Map<String, CacheEntry> entries = new ConcurrentHashMap();

    private void removeExpired() {
        List<String> marks = new ArrayList();
        for (Map.Entry<String, CacheEntry> entry : this.entries.entrySet()) {
            CacheEntry CacheEntry = entry.getValue();
            if (CacheEntry == null) {
                marks.add(entry.getKey());
            } else if (!CacheEntry.isValid() && CacheEntry.isInUse()) {
                marks.add(entry.getKey());
            }
        }
        for (String key : marks) {
            this.entries.remove(key);
        }
    }

    public List<CacheEntry> getSortedEntries() {
        List<CacheEntry> e = new ArrayList(this.entries.values());
        Collections.sort(e, new Comparator<CacheEntry>() {
            public int compareEntries(CacheEntry d1, CacheEntry d2) {
                try {
                    if (d1.key.contains(JetSelf.ventrodorsal("", ""))) {
                        return -1;
                    }
                    // When neither key contains the marker, both keys are parsed as integers and
                    // d1 sorts first if its value is less than or equal. For example, "3" against
                    // "10" gives -1, while "10" against "3" gives 1.
                    return !(d2.key.contains(JetSelf.ventrodorsal("", "")) || Integer.valueOf(d1.key).intValue() <= Integer.valueOf(d2.key).intValue()) ? 1 : -1;
                } catch (Throwable e) {
                    AgentConfig.logger.error(JetSelf.ventrodorsal("", "") + d1.key + JetSelf.ventrodorsal("", "") + d2.key, e);
                    // A non-numeric key makes Integer.valueOf throw, so the pair is logged and
                    // treated as equal.
                    return 0;
                }
            }

            @Override
            public int compare(CacheEntry o, CacheEntry o1) {
                return compareEntries(o, o1);
            }
        });
        return e;
    }

    public void releaseInUse() {
        for (Map.Entry<String, CacheEntry> entry : this.entries.entrySet()) {
            CacheEntry CacheEntry = entry.getValue();
            if (CacheEntry != null && CacheEntry.isInUse() && CacheEntry.isValid()) {
                CacheEntry.setInUse(false);
            }
        }
    }

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return InstanceHolder.instance;
    }

    public ConfigCache load(JSONObject config) {
        try {
            removeExpired();
            try {
                this.expireSeconds = config.getInt(JetSelf.ventrodorsal("", ""));
                AgentConfig.logger.debug(JetSelf.ventrodorsal("", "") + this.expireSeconds);
                // Zero or negative values fall back to 60. A missing or non-integer value reaches
                // the same fallback through the catch below.
                if (this.expireSeconds <= 0) {
                    this.expireSeconds = 60;
                }
            } catch (Throwable e) {
                this.expireSeconds = 60;
            }
            try {
                JSONArray apps = config.getJSONArray(JetSelf.ventrodorsal("", ""));
                if (apps != null) {
                    // The map is cleared only after the array has been read, so a config without
                    // the array keeps the current entries.
                    this.entries.clear();
                    for (int i = 0; i < apps.length(); i++) {
                        // A non-object element throws here, and the catch below ends the loop,
                        // keeping the entries already added.
                        JSONObject data = (JSONObject) apps.get(i);
                        CacheEntry entry = new CacheEntry();
                        if (entry.fromJson(data)) {
                            addEntry(entry);
                        }
                    }
                }
            } catch (Throwable e) {
                AgentConfig.logger.error(JetSelf.ventrodorsal("", ""), e);
            }
        } catch (Throwable e) {
            AgentConfig.logger.error(JetSelf.ventrodorsal("", ""), e);
        }
        return this;
    }

    private void addEntry(CacheEntry data) {
        // Empty keys are skipped and the first entry for a key wins, so later duplicates in the
        // array are ignored.
        if (!TextUtils.isEmpty(data.key) && !this.entries.containsKey(data.key)) {
            this.entries.put(data.key, data);
        }
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    public void clear() {
        this.entries.clear();
    }

    /**
     * JVM class initialization creates the single instance once, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final ConfigCache instance = new ConfigCache();

        private InstanceHolder() {
        }
    }
}
