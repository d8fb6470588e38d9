/*
 * Holds one page of order records as public fields: the outer object wraps DataBeanX, which
 * carries paging counts and the list of DataBean rows. Each DataBean keeps one order's values,
 * mostly as strings, and exposes only some of them through getters, so the rest must be read as
 * fields.
 */
package law.response.struggle.glad;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class OrderListResponse extends BaseResponse {

    /**
     * Page wrapper; as a public object field it stays null until something assigns it.
     */
    public DataBeanX data;
    /**
     * Typed as Object, so any value is kept here without a fixed structure.
     */
    public Object ext;
    public DataBeanX getData() {
        return data;
    }
    public static class DataBeanX {

        /**
         * Paging counts are plain ints and are not checked against each other or against the size
         * of data.
         */
        public int total;
        public int totalPage;
        public int pageSize;
        public int pageNo;
        public List<DataBean> data;
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            public Object commentReason;
            /**
             * Held as long, so times beyond the int range fit; exectime below is also long.
             */
            public long requesttime;
            public int orderid;
            /**
             * Volume and price values stay strings, so this class does no numeric parsing or
             * rounding.
             */
            public String requestvolume;
            public String name;
            public String tickNo;
            public String direction;
            public int dealid;
            public String requestprice;
            public String expiretype;
            /**
             * stoploss, takeprofit, kind, digits and exectime have no getters and are read only by
             * direct field access.
             */
            public String stoploss;
            public String takeprofit;
            public int digits;
            public String type;
            public String kind;
            public String execprice;
            public long exectime;
            public String status;

            public String getRequestvolume() {
                return requestvolume;
            }

            public String getRequestprice() {
                return requestprice;
            }

            public String getName() {
                return name;
            }

            public int getDealid() {
                return dealid;
            }

            public String getExecprice() {
                return execprice;
            }


            public String getExpiretype() {
                return expiretype;
            }

            public String getStatus() {
                return status;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getDirection() {
                return direction;
            }

            public String getTickNo() {
                return tickNo;
            }

            public long getRequesttime() {
                return requesttime;
            }

            public String getType() {
                return type;
            }

            public Object getCommentReason() {
                return commentReason;
            }



        }
    }
}
