/*
 * Holds one page of open positions from a paged list reply: DataBeanX carries the position list
 * with page number, page size, total count and page count. Each DataBean describes one position
 * with its ids, open price, volume, direction, profit and loss ranges, tick number and two times.
 * Only DataBean implements Parcelable, so a single position can travel in an Intent or Bundle
 * while the page wrappers cannot. Prices and ranges are Strings, and the times are longs.
 */
package criteria.paint.advice.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class PositionListResponse extends BaseResponse {

    /**
     * The reply nests twice: getData here returns the page wrapper, whose own getData returns the
     * position list.
     */
    public DataBeanX data;
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public List<DataBean> data;
        public int pageNo;
        public int pageSize;
        public int total;
        public int totalPage;

        public List<DataBean> getData() {
            return data;
        }


        public static class DataBean implements Parcelable {

            public String gts2AccountId;
            public String positionId;
            public String openPrice;
            public String displayName;
            public String lossFromValue;
            public String lossToValue;
            public String profitFromValue;
            public String profitToValue;
            /**
             * gts2AccountId and openTime have no getter but are still written to and read from the
             * parcel.
             */
            public long setupTime;
            public String direction;
            public long openTime;
            public String tickNo;
            public String volume;

            public String getTickNo() {
                return tickNo;
            }

            public String getProfitToValue() {
                return profitToValue;
            }

            public String getPositionId() {
                return positionId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getLossToValue() {
                return lossToValue;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getVolume() {
                return volume;
            }

            public String getProfitFromValue() {
                return profitFromValue;
            }

            public String getLossFromValue() {
                return lossFromValue;
            }

            public long getSetupTime() {
                return setupTime;
            }

            public String getDirection() {
                return direction;
            }

            /**
             * Leaves every field null or 0, to be filled after creation.
             */
            public DataBean() {
            }

            @Override
            public int describeContents() {
                // 0 declares that the parceled content holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all 13 fields in a fixed order, all Strings except setupTime and openTime
                // in ninth and eleventh place; the Parcel constructor must read them in exactly
                // this order and type, or every later field gets shifted values.
                dest.writeString(this.gts2AccountId);
                dest.writeString(this.positionId);
                dest.writeString(this.openPrice);
                dest.writeString(this.displayName);
                dest.writeString(this.lossFromValue);
                dest.writeString(this.lossToValue);
                dest.writeString(this.profitFromValue);
                dest.writeString(this.profitToValue);
                dest.writeLong(this.setupTime);
                dest.writeString(this.direction);
                dest.writeLong(this.openTime);
                dest.writeString(this.tickNo);
                dest.writeString(this.volume);
            }

            public DataBean(Parcel in) {
                // Mirrors writeToParcel field by field; a new field must be added at the same
                // position in both methods.
                this.gts2AccountId = in.readString();
                this.positionId = in.readString();
                this.openPrice = in.readString();
                this.displayName = in.readString();
                this.lossFromValue = in.readString();
                this.lossToValue = in.readString();
                this.profitFromValue = in.readString();
                this.profitToValue = in.readString();
                this.setupTime = in.readLong();
                this.direction = in.readString();
                this.openTime = in.readLong();
                this.tickNo = in.readString();
                this.volume = in.readString();
            }

            /**
             * Android uses this static CREATOR to rebuild DataBean objects and arrays when
             * unparceling, for example through getParcelableExtra.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, filled in by the
                    // unparceling code.
                    return new DataBean[size];
                }
            };
        }
    }


}
