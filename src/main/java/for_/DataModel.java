package for_;

import android.os.Parcel;

/** The name some screens give a server data record, {@link DataItem}. */
public class DataModel extends ParamMap {

    public DataModel() {
    }

    public DataModel(Parcel in) {
        super(in);
    }
}
