package for_;

import android.os.Parcel;

/**
 * The name (and member names) some screens give a server data record, {@link DataItem}:
 * backstairs reads a string, grenadier an int, helix a boolean, elaboration and shamoy put a
 * string and a boolean (nombles an int), nous() tells whether it
 * holds data, ventrodorsal() copies it and hula() writes it to the log.
 */
public class JetSelf extends DataModel {

    public JetSelf() {
    }

    public JetSelf(Parcel in) {
        super(in);
    }

    public String backstairs(String key) {
        return getString(key);
    }

    public int grenadier(String key) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void elaboration(String key, String value) {
        put(key, value);
    }

    public boolean helix(String key) {
        return getBoolean(key);
    }

    public void shamoy(String key, boolean value) {
        put(key, value);
    }

    public boolean nous() {
        return hasData();
    }

    public JetSelf ventrodorsal() {
        JetSelf copy = new JetSelf();
        for (java.util.Map.Entry<String, String> entry : getValues().entrySet()) copy.put(entry.getKey(), entry.getValue());
        return copy;
    }

    public void hula() {
        dump();
    }

    public static final Creator<JetSelf> CREATOR = new Creator<JetSelf>() {
        @Override
        public JetSelf createFromParcel(Parcel in) {
            return new JetSelf(in);
        }

        @Override
        public JetSelf[] newArray(int size) {
            return new JetSelf[size];
        }
    };

    public void nombles(String key, int value) {
        putInt(key, value);
    }
}
