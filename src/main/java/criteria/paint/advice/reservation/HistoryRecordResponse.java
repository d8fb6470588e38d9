/*
 * Parsed reply for one page of positions. The page's list sits one level down, in data.data. Each
 * DataBean holds a position's ids, product name, side, time and price fields, all as the server
 * sends them.
 */
package criteria.paint.advice.reservation;

import effective.key.introduce.BaseResponse;

import java.util.List;

/** A page of the stop-loss/take-profit history as the server answers it: the positions of the page. */
public class HistoryRecordResponse extends BaseResponse {

    /**
     * Has no default, so it is null when the reply has no data. Check it before calling
     * getData().getData().
     */
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Also null when the reply omits the inner list.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Both ids are ints and read 0 when absent from the reply.
             */
            public int positionId;
            public int productId;
            public String productName;
            public String direction;
            public long time;
            /**
             * Price, lot, stop-loss and take-profit are kept as the server's strings, not parsed
             * numbers, so their formatting comes from the server.
             */
            public String price;
            public String lot;
            public String stopLoss;
            public String takeProfit;

            public int getPositionId() {
                return positionId;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getDirection() {
                return direction;
            }

            public long getTime() {
                return time;
            }

            public String getPrice() {
                return price;
            }

            public String getLot() {
                return lot;
            }

            public String getStopLoss() {
                return stopLoss;
            }

            public String getTakeProfit() {
                return takeProfit;
            }
        }
    }
}
