/*
 * Carries one trade order's six int fields and its name between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must read and write the same fields in the
 * same order, six ints and then one string, or values land in the wrong fields.
 */
package among.collapse.coffee;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeOrder implements Parcelable {

    public int Id;                          //Id
    public int CodeId;                      //CodeId
    public int Direction;                   //Direction
    public int PipsRatio;                   //PipsRatio
    public int Object;            //Object
    public int CreateTime;                  //CreateTime
    public String Name;                     //Name

    /**
     * Rebuilds an order from a parcel. The reads must mirror writeToParcel exactly, so any field
     * that is added or moved has to change in both places.
     */
    public TradeOrder(Parcel in) {
        Id = in.readInt();
        CodeId = in.readInt();
        Direction = in.readInt();
        PipsRatio = in.readInt();
        Object = in.readInt();
        CreateTime = in.readInt();
        Name = in.readString();
    }

    /**
     * Used by Android to rebuild single orders and arrays of them from a parcel.
     */
    public static final Creator<TradeOrder> CREATOR = new Creator<TradeOrder>() {
        @Override
        public TradeOrder createFromParcel(Parcel in) {
            return new TradeOrder(in);
        }

        @Override
        public TradeOrder[] newArray(int size) {
            return new TradeOrder[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(CodeId);
        dest.writeInt(Direction);
        dest.writeInt(PipsRatio);
        dest.writeInt(Object);
        dest.writeInt(CreateTime);
        dest.writeString(Name);
    }
}
