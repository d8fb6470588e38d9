/*
 * Holds one configuration item parsed from a JSON object, with a validity flag set during parsing
 * and an in-use flag that ConfigCache reads and resets. Call fromJson before relying on any field.
 */
package com.networkbench.agent.impl.data.c;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import resemble.JetSelf;

public class CacheEntry {
    public JSONObject data;
    public String key;
    public String name;
    public String token;
    public String type;
    /**
     * AtomicBoolean lets one thread set the flag and another read it without locking.
     */
    private AtomicBoolean inUse = new AtomicBoolean(false);
    private boolean valid = true;

    public boolean isValid() {
        return this.valid;
    }

    public void setInUse(boolean inUse) {
        this.inUse.set(inUse);
    }

    public boolean fromJson(JSONObject json) {
        try {
            // optString returns an empty string for a missing member, so key, name and type are
            // never null after a successful parse, while optJSONObject leaves data null instead.
            this.key = json.optString(JetSelf.ventrodorsal("", ""));
            this.name = json.optString(JetSelf.ventrodorsal("", ""));
            this.type = json.optString(JetSelf.ventrodorsal("", ""));
            this.data = json.optJSONObject(JetSelf.ventrodorsal("", ""));
            try {
                this.token = json.optString(JetSelf.ventrodorsal("", ""), null);
            } catch (Throwable e) {
            }
            // an entry without a token is marked invalid
            if (this.token != null) {
                // When a token is present, a fixed suffix is appended to key, so the key used by
                // the cache differs from the raw JSON value.
                this.key += JetSelf.ventrodorsal("", "");
            } else {
                this.valid = false;
                // The token is reset to an empty string so that toString and other callers never
                // see null.
                this.token = "";
            }
            return true;
        } catch (Throwable e) {
            // Any exception, such as a null argument, reports false, and the caller then drops the
            // entry, even if some fields were already set.
            return false;
        }
    }

    public boolean isInUse() {
        return this.inUse.get();
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("", "") + this.key + "'" + JetSelf.ventrodorsal("", "") + this.name + "'" + JetSelf.ventrodorsal("", "") + this.type + "'" + JetSelf.ventrodorsal("", "") + this.data + JetSelf.ventrodorsal("", "") + this.token + "'}";
    }
}
