/*
 * Holds one page of the closed-position history answer: the BaseResponse fields plus data, which
 * carries the page's rows and the range totals. Fields are public and also readable through
 * getters. Nothing here computes or checks, so any field the answer leaves out keeps Java's
 * default: null for strings and lists, 0 for numbers.
 */
package paint.negative.tribe.resistance;

import effective.key.introduce.BaseResponse;

import java.util.List;

/**
 * A page of the closed-position history as the server answers it: the positions of the page and the
 * totals of the whole range (profit, lots, swap).
 */
public class HistoryResponse extends BaseResponse {

    /**
     * Null when the answer carries no data object, so callers of getData must check before
     * reaching the list or the totals.
     */
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The rows of this page only; it may be null or empty, and it keeps the order the answer
         * gives.
         */
        public List<DataBean> list;
        /**
         * The totals stay as text, as sent, so summing or comparing them needs parsing first.
         */
        public String totalProfit;
        public String totalLots;
        public String totalInterest;

        public List<DataBean> getList() {
            return list;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public String getTotalLots() {
            return totalLots;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public static class DataBean {

            /**
             * Prices, lot, winLoss and interest are strings, so their text reaches the screen
             * unchanged. The two times are longs whose unit is set by the answer.
             */
            public int orderType;
            public String direction;
            public int symbol;
            public String productName;
            public long tradeTime;
            public long openTime;
            public String openPrice;
            public String closePrice;
            public String lot;
            public String winLoss;
            public String interest;
            /**
             * Both ids are ints, so an id the answer leaves out reads as 0.
             */
            public int positionId;
            public int pendingId;

            public int getOrderType() {
                return orderType;
            }

            public String getDirection() {
                return direction;
            }

            public int getSymbol() {
                return symbol;
            }

            public String getProductName() {
                return productName;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public long getOpenTime() {
                return openTime;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public String getLot() {
                return lot;
            }

            public String getWinLoss() {
                return winLoss;
            }

            public String getInterest() {
                return interest;
            }

            public int getPositionId() {
                return positionId;
            }

            public int getPendingId() {
                return pendingId;
            }
        }
    }
}
