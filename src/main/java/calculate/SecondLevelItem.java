package calculate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A middle node of the tree, holding a title, content and a list of ThirdLevelItem children. It
 * parcels in the same field order as the other levels.
 */
public class SecondLevelItem implements Parcelable {

    public static final Creator<SecondLevelItem> CREATOR = new Creator<SecondLevelItem>() {
        @Override
        public SecondLevelItem createFromParcel(Parcel in) {
            return new SecondLevelItem(in);
        }

        @Override
        public SecondLevelItem[] newArray(int i) {
            return new SecondLevelItem[i];
        }
    };

    public String title;

    public String content;

    public ArrayList<ThirdLevelItem> items;

    public ArrayList<ThirdLevelItem> getItems() {
		return items;
	}

    public SecondLevelItem() {
    }

    /**
     * Field order must match writeToParcel: title, content, children.
     */
    public SecondLevelItem(Parcel parcel) {
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.items = parcel.createTypedArrayList(ThirdLevelItem.CREATOR);
    }

    /**
     * Takes content first and title second, the reverse of the field order. The children list
     * stays null.
     */
    public SecondLevelItem(String content, String title){
        this.content = content;
        this.title = title;
    }

    /**
     * Null-safe getter that returns an empty string. getContent behaves the same way.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Unlike getContent, this may return null.
     */
    @Override
    public String toString() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null children list is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeTypedList(items);
    }

}
