package for_;

import android.os.Parcel;

/** The name the news screens give a record of an article (id, title, time ...), {@link DataItem}. */
public class ParamRecord extends ParamMap {

    public ParamRecord() {
    }

    public ParamRecord(Parcel in) {
        super(in);
    }

    public String getParam(String key) {
        return getString(key);
    }

    public void putParam(String key, String value) {
        putString(key, value);
    }

    public String serialize() {
        return toJson();
    }

    public static final Creator<ParamRecord> CREATOR = new Creator<ParamRecord>() {
        @Override
        public ParamRecord createFromParcel(Parcel in) {
            return new ParamRecord(in);
        }

        @Override
        public ParamRecord[] newArray(int size) {
            return new ParamRecord[size];
        }
    };
}
