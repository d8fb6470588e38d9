/*
 * DEFAULTS gives each index its parameter specs. params keeps saved copies under the int type
 * joined to the name, for example type 1 and "MA" give "1MA". loadParams fills a target from that
 * copy, or when there is none, from the defaults overlaid with values stored in preferences.
 * saveParams and loadParams copy every parameter, so editing a target never changes what is kept.
 */
package east;

import java.util.HashMap;

import charity.article.block.guess.IndexParams;
import newly.pour.maybe.interest.WeaponNature;

/**
 * The chart indexes' parameters: each index starts from its defaults, overlaid with the values the user saved
 * ({@link IndexParams#save()}); the params the charts draw with are kept by type and name.
 */
public class ChartManager {
    /**
     * Created on the first getInstance call.
     */
    public static ChartManager instance;

    /** Each index's params as "name,default,min,max" items, split by ';'. */
    public static final HashMap<String, String> DEFAULTS = new HashMap<>();

    static {
        // For example, "MA1,5,1,300" is parameter MA1 with default 5, minimum 1 and maximum 300.
        DEFAULTS.put("MA", "MA1,5,1,300;MA2,10,1,300;MA3,20,1,300;MA4,60,1,300");
        DEFAULTS.put("BOLL", "N,20,1,100;P,2,0.1,10");
        DEFAULTS.put("BBI", "N1,3,1,100;N2,6,1,100;N3,12,1,100;N4,24,1,100");
        DEFAULTS.put("MIKE", "N,12,1,100");
        DEFAULTS.put("MACD", "SHORT,12,1,100;LONG,26,1,100;M,9,1,100");
        DEFAULTS.put("KDJ", "N,9,1,100;M1,3,1,100;M2,3,1,100");
        DEFAULTS.put("KD", "N,9,1,100;M1,3,1,100;M2,3,1,100");
        DEFAULTS.put("LWR", "N,9,1,100;M1,3,1,100;M2,3,1,100");
        DEFAULTS.put("RSI", "N1,6,1,100;N2,12,1,100;N3,24,1,100");
        DEFAULTS.put("BIAS", "N1,6,1,100;N2,12,1,100;N3,24,1,100");
        DEFAULTS.put("WR", "N1,10,1,100;N2,6,1,100");
        DEFAULTS.put("ARBR", "N,26,1,100");
        DEFAULTS.put("ATR", "N,14,1,100");
        DEFAULTS.put("CCI", "N,14,1,100");
    }

    public HashMap<String, IndexParams> params = new HashMap<>();

    public static ChartManager getInstance() {
        if (instance == null) {
            instance = new ChartManager();
        }
        return instance;
    }

    public void loadParams(String name, IndexParams target, int type) {
        IndexParams source = params.get(type + name);
        if (source == null) {
            resetParams(name, target, type);
            // The stored string is read under a key built from the name alone, not the type. Its
            // comma-separated values replace the defaults in order, and extra values or parameters
            // are left alone. For example, "7,14" for MA gives 7, 14, 20, 60.
            String saved = story.Store.create().prefs.getString(IndexParams.KEY_PREFIX + name, null);
            if (saved != null) {
                String[] values = saved.split(",");
                for (int i = 0; i < values.length && i < target.mParamList.size(); i++) {
                    // Only the value changes; the minimum and maximum stay those from DEFAULTS. A
                    // value that is not a number makes parseDouble throw.
                    target.mParamList.get(i).mDefaultVal = Double.parseDouble(values[i]);
                }
            }
            // The overlaid values are not put into params, so the next load reads the preferences
            // again.
            return;
        }
        target.mName = name;
        // The target is emptied and refilled with copies, so it shares no parameter objects with
        // the kept entry.
        target.mParamList.clear();
        for (WeaponNature param : source.mParamList) {
            target.mParamList.add(copy(param));
        }
        target.prepare();
    }

    public void saveParams(IndexParams source, int type) {
        // A fresh object with copied parameters, so later edits to source do not reach the kept
        // values.
        IndexParams kept = new IndexParams();
        kept.mName = source.mName;
        for (WeaponNature param : source.mParamList) {
            kept.mParamList.add(copy(param));
        }
        kept.prepare();
        params.put(type + source.mName, kept);
    }

    /** Puts the index back on its defaults: the charts draw with them until other values are saved. */
    public void resetParams(String name, IndexParams target, int type) {
        // Once the entry is removed, the next loadParams for this type and name goes back to the
        // defaults and the stored values.
        params.remove(type + name);
        target.mName = name;
        target.mParamList.clear();
        String spec = DEFAULTS.get(name);
        // A name with no entry in DEFAULTS leaves the target with an empty list.
        if (spec != null) {
            for (String item : spec.split(";")) {
                String[] parts = item.split(",");
                WeaponNature param = new WeaponNature();
                param.mName = parts[0];
                param.mDefaultVal = Double.parseDouble(parts[1]);
                param.mMin = Double.parseDouble(parts[2]);
                param.mMax = Double.parseDouble(parts[3]);
                target.mParamList.add(param);
            }
        }
        target.prepare();
    }

    public static WeaponNature copy(WeaponNature param) {
        WeaponNature copy = new WeaponNature();
        copy.mName = param.mName;
        copy.mDefaultVal = param.mDefaultVal;
        copy.mMin = param.mMin;
        copy.mMax = param.mMax;
        return copy;
    }
}
