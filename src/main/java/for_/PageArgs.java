package for_;

import android.os.Parcel;

/** The name the web screens give the record of a page's settings (url, title, kind ...), {@link DataItem}. */
public class PageArgs extends ParamMap {

    public PageArgs() {
    }

    public PageArgs(Parcel in) {
        super(in);
    }

    public static final Creator<PageArgs> CREATOR = new Creator<PageArgs>() {
        @Override
        public PageArgs createFromParcel(Parcel in) {
            return new PageArgs(in);
        }

        @Override
        public PageArgs[] newArray(int size) {
            return new PageArgs[size];
        }
    };
}
