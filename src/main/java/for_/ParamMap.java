package for_;

import android.os.Parcel;

/** The name some screens give a server data record, {@link DataItem}. */
public class ParamMap extends DataItem {

    public ParamMap() {
    }

    public ParamMap(Parcel in) {
        super(in);
    }
}
