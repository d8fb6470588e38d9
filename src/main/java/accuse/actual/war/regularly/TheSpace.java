/*
 * Carries a file's name, path and type as three strings that can travel in an Android Parcel;
 * writeToParcel writes them in the same order the Parcel constructor reads them back.
 */
package accuse.actual.war.regularly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件
 */
public class TheSpace implements Parcelable {
    public String fileName;
    public String filePath;
    public String fileType;

    public TheSpace() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileType);
    }

    /**
     * Reads must keep the write order above, or the fields come back swapped.
     */
    public TheSpace(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileType = in.readString();
    }

    public static final Parcelable.Creator<TheSpace> CREATOR = new Parcelable.Creator<TheSpace>() {
        @Override
        public TheSpace[] newArray(int size) {
            return new TheSpace[size];
        }

        @Override
        public TheSpace createFromParcel(Parcel source) {
            return new TheSpace(source);
        }
    };
}
