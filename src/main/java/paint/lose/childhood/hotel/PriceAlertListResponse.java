/*
 * Response model holding a list of price alerts. Each DataBean is Parcelable, so an alert can
 * travel in an Intent or Bundle. A Parcel carries no field names, so the Parcel constructor and
 * writeToParcel must handle the fields in the same order. CREATOR rebuilds beans through that
 * constructor.
 */
package paint.lose.childhood.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class PriceAlertListResponse extends BaseResponse {

    public List<DataBean> data;
    public Object ext;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        public int accountId;
        public int symbolCode;
        public String price;
        public String direct;
        public int condition;
        public int notifyType;
        public String curprice;
        public String id;
        public String SymbolName;
        public String ChinaName;

        /**
         * Reads in exactly the order writeToParcel writes: id, accountId, symbolCode, price,
         * direct, condition, notifyType, curprice, ChinaName, SymbolName. A new field must go into
         * the same position in both methods, or every later value is read into the wrong field.
         */
        public DataBean(Parcel in) {
            id = in.readString();
            accountId = in.readInt();
            symbolCode = in.readInt();
            price = in.readString();
            direct = in.readString();
            condition = in.readInt();
            notifyType = in.readInt();
            curprice = in.readString();
            ChinaName = in.readString();
            SymbolName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(accountId);
            dest.writeInt(symbolCode);
            dest.writeString(price);
            dest.writeString(direct);
            dest.writeInt(condition);
            dest.writeInt(notifyType);
            dest.writeString(curprice);
            dest.writeString(ChinaName);
            dest.writeString(SymbolName);
        }

        @Override
        public int describeContents() {
            // Zero, because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Required by the Parcelable contract: unparceling code finds this static field to create
         * single beans and arrays of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getSymbolCode() {
            return symbolCode;
        }

        public String getDirect() {
            return direct;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The only setter on the bean, so an existing alert can have its current price updated in
         * place.
         */
        public void setCurprice(String curprice) {
            this.curprice = curprice;
        }

        public String getId() {
            return id;
        }

        public int getCondition() {
            return condition;
        }
    }
}
