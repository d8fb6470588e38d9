package for_;

import android.os.Parcel;

/** The name the message screens give a record of what a page opens with (a quote, a message ...), {@link DataItem}. */
public class ParamBundle extends ParamMap {

    public ParamBundle() {
    }

    public ParamBundle(Parcel in) {
        super(in);
    }

    public static final Creator<ParamBundle> CREATOR = new Creator<ParamBundle>() {
        @Override
        public ParamBundle createFromParcel(Parcel in) {
            return new ParamBundle(in);
        }

        @Override
        public ParamBundle[] newArray(int size) {
            return new ParamBundle[size];
        }
    };
}
