/*
 * Loads a JSON settings document once per process and answers feature questions from it.
 * getInstance creates the singleton and runs load, which picks file names from AppConfig's prefix,
 * gets the document text from fetchJson (a choice between an internal copy and a fallback file
 * that depends on network and settings), parses it into data, takes one sub-object of it as
 * config, and reads an asset into defaults. The flag methods read an integer under a sub-object of
 * config and treat exactly 1 as on; when config or that sub-object is missing, some answer true
 * and others false. A failure anywhere in load leaves data, config and defaults as empty objects
 * rather than null.
 */
package anger;

import android.util.Log;

import org.json.JSONObject;

public class RemoteConfig {

    /**
     * Volatile so a thread that sees the reference also sees the object fully built.
     */
    public static volatile RemoteConfig instance;
    /**
     * The whole parsed document; getString and the data-level flags read it directly.
     */
    public JSONObject data;
    /**
     * A sub-object of data; it is null when the document lacks that key, and the flag methods then
     * return their fixed answers.
     */
    public JSONObject config;
    public JSONObject defaults;
    /**
     * File name chosen by resolveMode; fetchJson reads it, so load must set it before fetching.
     */
    public String mode= "";
    public String source= "";
    public String json= "";
    public String digest= "";
    /**
     * Asset name read into defaults by load and reloadDefaults.
     */
    public String salt=recent.Constants.defaultsName;
    public String primaryKey =resemble.StringDecoder.decode("","");

    /**
     * load runs only when the instance is first created, and because load always sets data, even
     * on failure, the inner check never reloads. The elapsed load time is logged.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
                if (instance.data == null) {
                    long start = System.currentTimeMillis();
                    instance.load();
                    shoe.Logger.log(resemble.StringDecoder.decode("",""),resemble.StringDecoder.decode("","") + (System.currentTimeMillis() - start));
                }
            }
        }
        return instance;
    }

    public boolean isBackstairsEnabled() {
        // optInt gives 0 when the key is absent or not a number, so a sub-object present without
        // the key counts as off; a value of 2 is also off.
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isBiedermeierEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isBiformEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isWeekendMode() {
        // Unlike most flags, this one is off when its settings are missing.
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return false;
        return config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("","")) == 1;
    }

    public boolean isTrackingEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return false;
        return config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("","")) == 1;
    }

    public JSONObject getTips() {
        // Never null: a missing entry gives a fresh empty object, so anything added to it is lost.
        JSONObject tips = config == null ? null : config.optJSONObject(resemble.StringDecoder.decode("",""));
        return tips == null ? new JSONObject() : tips;
    }

    public int getLevel() {
        // Gives 1 when the sub-object is missing but 0 when the sub-object exists without the key.
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return 1;
        return config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
    }

    public boolean isCounterboy() {
        try {
            // Read from the document's top level rather than from config; absent means false.
            if (data == null) return false;
            return data.optBoolean(resemble.StringDecoder.decode("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isElaborationEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isEnabledStrict() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return false;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public String getString(String key) {
        // When the current language matches one fixed code, a key in the localized sub-object
        // wins; otherwise, or when that key is absent, the primary sub-object is used, and a key
        // missing there gives an empty string.
        if (resemble.StringDecoder.decode("","").equals(ChairHand.laparotome().getLanguageValue())) {
            JSONObject locale = data.optJSONObject(resemble.StringDecoder.decode("",""));
            if (locale != null && locale.has(key)) {
                return locale.optString(key);
            }
        }
        JSONObject primary = data.optJSONObject(resemble.StringDecoder.decode("",""));
        return (primary != null) ? primary.optString(key) : "";
    }

    public String getDataValue() {
        // Both a missing key and an explicit JSON null give the same fixed fallback.
        if (data == null || data.isNull(resemble.StringDecoder.decode("",""))) return resemble.StringDecoder.decode("","");
        return data.optString(resemble.StringDecoder.decode("",""));
    }

    public String getDataValueOrEmpty() {
        try {
            // Unlike getDataValue, this checks only that the key exists and gives an empty string
            // when it is absent.
            if (data == null) return "";
            if (!data.has(resemble.StringDecoder.decode("","")))
 return "";
            return data.optString(resemble.StringDecoder.decode("",""));
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isInterrogatorEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isNomblesEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isNousEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isProcuratorship() {
        try {
            if (data == null) return false;
            return data.optBoolean(resemble.StringDecoder.decode("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShamoyEnabled() {
        if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
        int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
        return val == 1;
    }

    public boolean isSupercontract() {
        try {
            if (data == null) return false;
            return data.optBoolean(resemble.StringDecoder.decode("",""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isToluateEnabled() {
        // Missing settings give true, but an exception while reading them gives false.
        try {
            if (config == null || config.optJSONObject(resemble.StringDecoder.decode("","")) == null) return true;
            int val = config.optJSONObject(resemble.StringDecoder.decode("","")).optInt(resemble.StringDecoder.decode("",""));
            return val == 1;
        } catch (Exception e) {
            return false;
        }
    }

    // Uses the remote copy when allowed and falls back to the local one if it is empty or invalid.
    public final String fetchJson() {
        String result;
        if (whether.Network.isAvailable() && !art.Settings.getInstance().isRemoteDisabled()) {
            shoe.Logger.step(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("",""));
            // The internal copy's name is mode followed by the threshold, so a mode of "cfg" with
            // threshold 100 reads "cfg100". Only this copy is trimmed before the JSON check.
            result = foot.FileStore.readInternal(mode + AppConfig.getThreshold()).trim();
            if (result.length() < 1 || !recording.JsonHelper.isJson(result)) {
                shoe.Logger.step(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("",""));
                result = foot.FileStore.read(mode);
            }
        } else {
            shoe.Logger.step(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("",""));
            result = foot.FileStore.read(mode);
        }
        return result;
    }

    /**
     * Replaces only defaults; data and config stay as they are, and a missing or unreadable asset
     * gives an empty object.
     */
    public void reloadDefaults() {
        try {
            defaults = new JSONObject(foot.FileStore.readAsset(salt));
        } catch (Exception e) {
            defaults = new JSONObject();
        }
    }

    public JSONObject getDefaults() {
        return defaults;
    }

    public void load() {
        try {
            // mode and source are chosen first because fetchJson and the digest read both depend
            // on them.
            mode = resolveMode();
            source = resolveSource();
            json = fetchJson();
            long start = System.currentTimeMillis();
            // The digest file's read time is logged separately from the total load time that
            // getInstance logs.
            digest = foot.FileStore.read(source);
            long end = System.currentTimeMillis();
            Log.i(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("","") + (end - start));
            shoe.Logger.log(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("","") + json);
            // Unparsable text throws here and sends control to the catch, which also clears
            // defaults even though the asset was never read.
            data = new JSONObject(json);
            config = data.optJSONObject(resemble.StringDecoder.decode("",""));
            defaults = new JSONObject(foot.FileStore.readAsset(salt));
        } catch (Exception e) {
            // mode, source, json and digest keep whatever was set before the failure; only the
            // three objects are reset.
            data = new JSONObject();
            config = new JSONObject();
            defaults = new JSONObject();
        }
    }

    public String resolveMode() {
        // resolveSource makes the same comparison, so mode and source always switch together.
        if (AppConfig.getPrefix().equals(resemble.StringDecoder.decode("",""))) {
            return recent.Constants.prefixMode;
        }
        return recent.Constants.defaultMode;
    }

    public String resolveSource() {
        if (AppConfig.getPrefix().equals(resemble.StringDecoder.decode("",""))) {
            return recent.Constants.prefixSource;
        }
        return recent.Constants.defaultSource;
    }

    // the net deposits that the account grades require
    public String getGradeConfig() {
        // Gives an empty string when the key is absent.
        return config.optString(resemble.StringDecoder.decode("", ""));
    }
}
