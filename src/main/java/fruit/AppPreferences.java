/*
 * Holds process-wide settings backed by one SharedPreferences file per user id, and load or
 * ensureLoaded must run before any method that touches prefs. Most values are read into fields at
 * load time, changed in memory by setters and written back only by the matching save method. The
 * two flags and the look mode are read from the file on each call. Factory and index come in a
 * primary and a secondary pair, and usePrimary picks the pair that the getters, setters and save
 * methods for them use.
 */
package fruit;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    /**
     * Created lazily by getInstance. The constructor stays public, so other instances can exist
     * alongside it.
     */
    public static AppPreferences instance = null;
    public SharedPreferences prefs;
    public look.Style lookMode;
    /**
     * Stays 1 unless setLightTheme(true) sets it to 0, and isModeOne compares against 1.
     */
    public int mode = 1;
    public int orientation = 1;
    public static final String KEY_LOOK_MODE;
    public static final String KEY_LEGACY_ID;
    public static final String KEY_PRIMARY_FACTORY;
    public static final String KEY_PRIMARY_INDEX;
    public static final String KEY_TOKEN;
    public static final String KEY_NAME;
    public static final String KEY_FLAG_ONE;
    public static final String KEY_FLAG_TWO;
    public static final String KEY_SECONDARY_FACTORY;
    public static final String KEY_SECONDARY_INDEX;
    public factory.Setting primaryFactory;
    public int primaryIndex;
    public String token;
    public String name;
    /**
     * The file name stem, to which load appends the user id.
     */
    public String prefix = resemble.StringDecoder.decode("", "");
    public factory.Setting secondaryFactory;
    public int secondaryIndex;
    public boolean usePrimary = true;

    public AppPreferences() {
        this.prefs = null;
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }

        return instance;
    }

    /**
     * Flags are written straight to the file and have no cached field.
     */
    public void setFlagTwo(boolean flag) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(KEY_FLAG_TWO, flag);
        editor.apply();
    }

    public void setFlagOne(boolean flag) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(KEY_FLAG_ONE, flag);
        editor.apply();
    }

    public void saveName() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(KEY_NAME, this.name);
        editor.apply();
    }

    public void saveToken() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(KEY_TOKEN, this.token);
        editor.apply();
    }

    public factory.Setting getFactory() {
        return this.usePrimary ? this.primaryFactory : this.secondaryFactory;
    }

    public int getIndex() {
        return this.usePrimary ? this.primaryIndex : this.secondaryIndex;
    }

    public void load(Context context, String userId) {
        // A null or empty user id falls back to the stem alone, so all such callers share one
        // file.
        if (userId != null && !userId.isEmpty()) {
            this.prefs = context.getSharedPreferences(this.prefix + userId, 0);
        } else {
            this.prefs = context.getSharedPreferences(this.prefix, 0);
        }

        this.prefs.getInt(KEY_LOOK_MODE, -1);
        this.prefs.getInt(KEY_LEGACY_ID, -1);
        int orgId = this.prefs.getInt(KEY_PRIMARY_FACTORY, -1);
        // A missing key reads as -1, and any negative id selects the default setting.
        if (orgId < 0) {
            this.primaryFactory = factory.Setting.getDefault();
        } else {
            this.primaryFactory = factory.Setting.fromId(orgId);
        }

        // The defaults differ per pair: index 2 for the primary pair and 9 for the secondary pair.
        this.primaryIndex = this.prefs.getInt(KEY_PRIMARY_INDEX, 2);
        this.token = this.prefs.getString(KEY_TOKEN, resemble.StringDecoder.decode("", ""));
        this.name = this.prefs.getString(KEY_NAME, resemble.StringDecoder.decode("", ""));
        orgId = this.prefs.getInt(KEY_SECONDARY_FACTORY, -1);
        if (orgId < 0) {
            this.secondaryFactory = factory.Setting.getDefault();
        } else {
            this.secondaryFactory = factory.Setting.fromId(orgId);
        }

        this.secondaryIndex = this.prefs.getInt(KEY_SECONDARY_INDEX, 9);
    }

    public look.Style getLookMode() {
        int id = this.prefs.getInt(KEY_LOOK_MODE, -1);
        // Each call replaces the cached lookMode with what the file holds, discarding any unsaved
        // value given to setLookMode.
        if (id < 0) {
            this.lookMode = look.Style.DEFAULT;
        } else {
            this.lookMode = look.Style.fromId(id);
        }

        return this.lookMode;
    }

    public void saveIndex() {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Persists only the active slot. With usePrimary false, setIndex(4) followed by saveIndex
        // stores 4 under the secondary key and leaves the primary entry unchanged.
        if (this.usePrimary) {
            editor.putInt(KEY_PRIMARY_INDEX, this.primaryIndex);
        } else {
            editor.putInt(KEY_SECONDARY_INDEX, this.secondaryIndex);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public void saveFactory() {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (this.usePrimary) {
            editor.putInt(KEY_PRIMARY_FACTORY, this.primaryFactory.getId());
        } else {
            editor.putInt(KEY_SECONDARY_FACTORY, this.secondaryFactory.getId());
        }

        editor.apply();
    }

    public void setFactory(factory.Setting factory) {
        if (this.usePrimary) {
            this.primaryFactory = factory;
        } else {
            this.secondaryFactory = factory;
        }

    }

    public void setIndex(int index) {
        if (this.usePrimary) {
            this.primaryIndex = index;
        } else {
            this.secondaryIndex = index;
        }

    }

    public void saveLookMode() {
        SharedPreferences.Editor editor = this.prefs.edit();
        // lookMode stays null until setLookMode or getLookMode runs, and this call needs it to be
        // set.
        editor.putInt(KEY_LOOK_MODE, this.lookMode.getId());
        editor.apply();
    }

    public void ensureLoaded(Context context, String userId) {
        // Loads at most once, so a later call with a different user id keeps the first file.
        if (this.prefs == null) {
            this.load(context, userId);
        }

    }

    public void setLookMode(look.Style lookMode) {
        this.lookMode = lookMode;
    }

    public boolean isFlagOne() {
        // A flag that was never saved reads as true.
        return this.prefs.getBoolean(KEY_FLAG_ONE, true);
    }

    /**
     * Changes only the field; saveName must run to persist it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlagTwo() {
        return this.prefs.getBoolean(KEY_FLAG_TWO, true);
    }

    public String getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isModeOne() {
        return this.mode == 1;
    }

    public void setToken(String token) {
        this.token = token;
    }

    static {
        // Every key is resolved once at class initialisation and shared by all instances.
        KEY_LOOK_MODE = resemble.StringDecoder.decode("", "");
        KEY_LEGACY_ID = resemble.StringDecoder.decode("", "");
        KEY_PRIMARY_FACTORY = resemble.StringDecoder.decode("", "");
        KEY_PRIMARY_INDEX = resemble.StringDecoder.decode("", "");
        KEY_TOKEN = resemble.StringDecoder.decode("", "");
        KEY_NAME = resemble.StringDecoder.decode("", "");
        KEY_FLAG_ONE = resemble.StringDecoder.decode("", "");
        KEY_FLAG_TWO = resemble.StringDecoder.decode("", "");
        KEY_SECONDARY_FACTORY = resemble.StringDecoder.decode("", "");
        KEY_SECONDARY_INDEX = resemble.StringDecoder.decode("", "");
    }

    /**
     * Only a direct write to the public field changes orientation, so this returns true by
     * default.
     */
    public boolean isPortrait() {
        return this.orientation == 1;
    }

    public void setLightTheme(boolean light) {
        this.mode = light ? 0 : 1;
    }

    /** The K-line chart's main indicator: candles unless set otherwise. */
    public look.MainIndicator mainIndicator = look.MainIndicator.BU;

    public look.MainIndicator getMainIndicator() {
        return mainIndicator;
    }
}
