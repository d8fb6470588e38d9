package for_;

import android.os.Parcel;

import java.util.Map;

/**
 * The name the withdraw screens give a server data record, {@link DataItem}: the request the withdraw form
 * filled in, as its confirm page shows and sends it. getValue reads a value.
 */
public class ResultInfo extends DataItem {

    public ResultInfo() {
    }

    public ResultInfo(Parcel in) {
        super(in);
    }

    /** A copy of the values of the form's record. */
    public ResultInfo(DataItem record) {
        for (Map.Entry<String, String> entry : record.getValues().entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public String getValue(String key) {
        return getString(key);
    }

    public static final Creator<ResultInfo> CREATOR = new Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel in) {
            return new ResultInfo(in);
        }

        @Override
        public ResultInfo[] newArray(int size) {
            return new ResultInfo[size];
        }
    };
}
