/*
 * Models a paged list of deal records read from a response, plus the Android Parcel encoding for a
 * single record. The outer bean adds a data page and an untyped ext value to what it inherits from
 * BaseBean. DataBeanX carries the page numbers, totals and volume strings, and wraps the list of
 * records. Each DataBean is Parcelable: its Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always be changed together.
 */
package pound.opening.justify.appeal;

import android.os.Parcel;
import android.os.Parcelable;

import effective.key.introduce.BaseBean;

import java.util.List;

public class DealRecordBean extends BaseBean {

    /**
     * Stays null until assigned, and getData returns it as is, so callers must check for null
     * before reading the page.
     */
    public DataBeanX data;
    public Object ext;

    public DataBeanX getData() {
        return data;
    }
    /**
     * One page of results: pageNo and pageSize describe the page returned, while total and
     * totalPage describe the whole result set.
     */
    public static class DataBeanX {

        public int pageNo;
        public int pageSize;
        public int total;
        public int totalPage;
        /**
         * The volume totals are held as strings, so any arithmetic on them needs parsing by the
         * caller.
         */
        public String totalVolume;
        public String subtotalVolume;
        /**
         * May be null or empty when the page holds no records; getData hands back this same list.
         */
        public List<DataBean> data;


        public String getTotalVolume() {
            return totalVolume;
        }


        public List<DataBean> getData() {
            return data;
        }

        /**
         * One deal record. Most numeric values are kept as strings, while times and codes are
         * primitives, so a record can be passed between Android components through a Parcel.
         */
        public static class DataBean implements Parcelable {
            public long exectime;
            public String dealId;
            public String displayName;
            public int orderType;
            public String reportType;
            public String direction;
            public String occupyMarginForStrongFlat;
            public String execvolume;
            public String execprice;
            public String commission;
            public String positionId;
            public String networthForStrongFlat;
            public String remark;
            public int digits;
            public int dealType;
            public String tickNo;

            /**
             * Reads fields in the exact order writeToParcel writes them: a long, two strings, an
             * int, seven strings, two ints, then three strings. Reading one field out of place
             * shifts every later field and can fail on a type mismatch.
             */
            public DataBean(Parcel in) {
                exectime = in.readLong();
                dealId = in.readString();
                displayName = in.readString();
                orderType = in.readInt();
                reportType = in.readString();
                direction = in.readString();
                execvolume = in.readString();
                execprice = in.readString();
                commission = in.readString();
                positionId = in.readString();
                remark = in.readString();
                digits = in.readInt();
                dealType = in.readInt();
                // The two strong-flat fields sit after dealType in the parcel, not in declaration
                // order, and writeToParcel puts them at the same position.
                networthForStrongFlat = in.readString();
                occupyMarginForStrongFlat = in.readString();
                tickNo = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The flags argument is ignored. Null strings are written as null, and readString
                // gives them back as null.
                parcel.writeLong(exectime);
                parcel.writeString(dealId);
                parcel.writeString(displayName);
                parcel.writeInt(orderType);
                parcel.writeString(reportType);
                parcel.writeString(direction);
                parcel.writeString(execvolume);
                parcel.writeString(execprice);
                parcel.writeString(commission);
                parcel.writeString(positionId);
                parcel.writeString(remark);
                parcel.writeInt(digits);
                parcel.writeInt(dealType);
                parcel.writeString(networthForStrongFlat);
                parcel.writeString(occupyMarginForStrongFlat);
                parcel.writeString(tickNo);
            }

            @Override
            public int describeContents() {
                // Zero means the record holds no file descriptors.
                return 0;
            }

            /**
             * Android finds this static field by name to rebuild records. createFromParcel
             * delegates to the Parcel constructor, and newArray returns an array of nulls for the
             * caller to fill.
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



            public void setExecprice(String execprice) {
                this.execprice = execprice;
            }

            public String getOccupyMarginForStrongFlat() {
                return occupyMarginForStrongFlat;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public void setDealType(int dealType) {
                this.dealType = dealType;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setNetworthForStrongFlat(String networthForStrongFlat) {
                this.networthForStrongFlat = networthForStrongFlat;
            }

            public void setDealId(String dealId) {
                this.dealId = dealId;
            }


            public String getExecvolume() {
                return execvolume;
            }

            public String getExecprice() {
                return execprice;
            }

            public String getDealId() {
                return dealId;
            }

            public String getDirection() {
                return direction;
            }

            /**
             * Leaves numbers at zero and strings null, so a record can be built empty and then
             * filled through the setters.
             */
            public DataBean() {}

            public String getDisplayName() {
                return displayName;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }

            public long getExectime() {
                return exectime;
            }

            public int getDealType() {
                return dealType;
            }

            public String getTickNo() {
                return tickNo;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setExectime(long exectime) {
                this.exectime = exectime;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getNetworthForStrongFlat() {
                return networthForStrongFlat;
            }

            public String getReportType() {
                return reportType;
            }

            public void setOccupyMarginForStrongFlat(String occupyMarginForStrongFlat) {
                this.occupyMarginForStrongFlat = occupyMarginForStrongFlat;
            }

            public void setExecvolume(String execvolume) {
                this.execvolume = execvolume;
            }

            public String getCommission() {
                return commission;
            }

        }
    }
}
