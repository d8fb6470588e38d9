/*
 * The values travel as SessionGuide.Data, a Parcelable with six string fields declared on one
 * line; the outer class holds nothing. writeToParcel and the Parcel constructor pair up through
 * CREATOR.
 */
package helicopter.maybe.senior.flow;

import android.os.Parcel;
import android.os.Parcelable;

/** The session guide that a web page hands on when it is left: what the page had filled in, and the guide. */
public class SessionGuide {

    public static class Data implements Parcelable {
        public String first, second, third, fourth, guideId, guideName;

        /**
         * Stores the values as given, nulls included; a Parcel writes and reads null strings, so a
         * null comes back null.
         */
        public Data(String first, String second, String third, String fourth, String guideId, String guideName) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.guideId = guideId;
            this.guideName = guideName;
        }

        public Data(Parcel in) {
            // Java evaluates arguments left to right, so the six readString calls fill first
            // through guideName in the order writeToParcel wrote them.
            this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(first);
            dest.writeString(second);
            dest.writeString(third);
            dest.writeString(fourth);
            dest.writeString(guideId);
            dest.writeString(guideName);
        }

        /**
         * createFromParcel goes through the Parcel constructor, which chains to the six-argument
         * one.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
