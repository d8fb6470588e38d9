package for_;

import android.os.Parcel;

/** The name some screens give a server data record, {@link DataItem}; the web screen reads it as {@link PageArgs}. */
public class DataModel extends PageArgs {

    public DataModel() {
    }

    public DataModel(Parcel in) {
        super(in);
    }
}
