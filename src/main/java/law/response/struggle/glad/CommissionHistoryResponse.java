/*
 * Holds the server's answer for one page of pending orders as nested plain fields. The response
 * wraps a DataBeanX, which wraps the list of DataBean rows, so a caller reaches the rows through
 * getData().getData() and must check each level for null on the way. Each getter returns its field
 * as it stands, converting nothing.
 */
package law.response.struggle.glad;

import effective.key.introduce.BaseResponse;

import java.util.List;

/** A page of the pending-order history as the server answers it: the orders of the page, newest first. */
public class CommissionHistoryResponse extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            public String type;
            public String direction;
            public String symbol;
            public String symbolName;
            public String status;
            public String expiryType;
            /**
             * Price, lots and deal price stay strings here, so any arithmetic or formatting must
             * parse them where they are used.
             */
            public String price;
            public String lots;
            public String dealPrice;
            /**
             * Time is the only field kept as a long, and nothing in this class converts it.
             */
            public long time;
            public int orderId;
            public int dealId;
            /**
             * Remark is typed Object, so a reader has to check its runtime type before using it.
             */
            public Object remark;

            public String getType() {
                return type;
            }

            public String getDirection() {
                return direction;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getSymbolName() {
                return symbolName;
            }

            public String getStatus() {
                return status;
            }

            public String getExpiryType() {
                return expiryType;
            }

            public String getPrice() {
                return price;
            }

            public String getLots() {
                return lots;
            }

            public String getDealPrice() {
                return dealPrice;
            }

            public long getTime() {
                return time;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getDealId() {
                return dealId;
            }

            public Object getRemark() {
                return remark;
            }
        }
    }
}
