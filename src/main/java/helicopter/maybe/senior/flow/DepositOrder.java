/*
 * The order travels as DepositOrder.Data, which implements Parcelable so it can be put into an
 * Intent or Bundle; the outer class has no fields. Data is written by writeToParcel and rebuilt by
 * CREATOR through the Parcel constructor, and the two must keep the same field order.
 */
package helicopter.maybe.senior.flow;

import android.os.Parcel;
import android.os.Parcelable;

/** A deposit order as the deposit result screen receives it. */
public class DepositOrder {

    public static class Data implements Parcelable {
        public String time;
        public String orderId;
        public String orderNo;
        public String payType;
        public String amount;

        public String getTime() {
            return time;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Reads the five strings in the order writeToParcel wrote them: time, orderId, orderNo,
         * payType, amount. Adding or moving a field needs the same change in both places, or
         * values land in the wrong fields.
         */
        public Data(Parcel in) {
            time = in.readString();
            orderId = in.readString();
            orderNo = in.readString();
            payType = in.readString();
            amount = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(orderId);
            dest.writeString(orderNo);
            dest.writeString(payType);
            dest.writeString(amount);
        }

        /**
         * Android looks up this static field by the name CREATOR when it rebuilds a Data from a
         * parcel. newArray only sizes the array and leaves its slots null.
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
