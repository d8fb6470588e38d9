package calculate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A leaf node of the tree with only a title and content, and no children. It parcels the two
 * strings in a fixed order.
 */
public class ThirdLevelItem implements Parcelable {
    public static final Creator<ThirdLevelItem> CREATOR = new Creator<ThirdLevelItem>() {
        @Override
        public ThirdLevelItem createFromParcel(Parcel in) {
            return new ThirdLevelItem(in);
        }

        @Override
        public ThirdLevelItem[] newArray(int i) {
            return new ThirdLevelItem[i];
        }
    };

    public String title;

    public String content;

    public ThirdLevelItem() {
    }

    /**
     * Reads title then content, the same order writeToParcel writes them.
     */
    public ThirdLevelItem(Parcel parcel) {
        this.title = parcel.readString();
        this.content = parcel.readString();
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Returns the raw content, which may be null, unlike getContent.
     */
    @Override
    public String toString() {
        return content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
    }
}
