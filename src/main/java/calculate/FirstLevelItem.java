/*
 * A Parcelable top-level node holding a title, a content string and a list of SecondLevelItem
 * children. Through those children it carries a three-level tree across a Parcel.
 */
package calculate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FirstLevelItem implements Parcelable {

    /**
     * Rebuilds items from a Parcel, reading fields in the same order writeToParcel wrote them.
     */
    public static final Creator<FirstLevelItem> CREATOR = new Creator<FirstLevelItem>() {
        @Override
        public FirstLevelItem createFromParcel(Parcel in) {
            return new FirstLevelItem(in);
        }

        @Override
        public FirstLevelItem[] newArray(int i) {
            return new FirstLevelItem[i];
        }
    };

    public String title;

    public String content;

    public ArrayList<calculate.SecondLevelItem> items;

    public FirstLevelItem() {
    }

    /**
     * Reads title, content, then children, matching writeToParcel. Reordering either side
     * scrambles the fields. A null list written earlier comes back as null.
     */
    public FirstLevelItem(Parcel parcel) {
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.items = parcel.createTypedArrayList(SecondLevelItem.CREATOR);
    }

    /**
     * Returns an empty string instead of null. The content getter does the same.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw field, so it can be null even though getContent cannot be.
     */
    @Override
    public String toString() {
        return content;
    }

    public ArrayList<calculate.SecondLevelItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<calculate.SecondLevelItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested children are written through their own writeToParcel, so the whole subtree is
     * serialized.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeTypedList(items);
    }

}
