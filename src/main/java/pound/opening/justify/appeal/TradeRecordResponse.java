/*
 * Adapts a trade record to the inherited deal record. Most setters store their value in a field of
 * DealRecordBean.DataBeanX.DataBean under another name. The four values with no such field are
 * kept in this class's own public fields.
 */
package pound.opening.justify.appeal;

import effective.key.introduce.BaseBean;

/**
 * The name the deal list gives a deal record ({@link DealRecordBean}): a deal of the list is handed to the
 * deal's detail screen under the setters the list fills it by.
 */
public class TradeRecordResponse extends BaseBean {

    public static class DataBeanX {

        public static class DataBean extends DealRecordBean.DataBeanX.DataBean {

            /**
             * Open price, stop-loss, take-profit and profit have no inherited counterpart, so
             * readers must take them from these fields rather than from the parent's.
             */
            public String openPrice;
            public String stopLoss;
            public String takeProfit;
            public String profit;

            public void setTime(long time) {
                exectime = time;
            }

            public void setOrderId(String orderId) {
                // One order id fills both the deal id and the position id.
                dealId = orderId;
                positionId = orderId;
            }

            public void setProductName(String productName) {
                displayName = productName;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public void setClosePrice(String closePrice) {
                // The close price becomes the inherited execution price; the open price does not.
                execprice = closePrice;
            }

            public void setStopLoss(String stopLoss) {
                this.stopLoss = stopLoss;
            }

            public void setTakeProfit(String takeProfit) {
                this.takeProfit = takeProfit;
            }

            public void setOrderType(String orderType) {
                reportType = orderType;
            }

            public void setCmd(int cmd) {
                dealType = cmd;
            }

            public void setLots(String lots) {
                execvolume = lots;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }
        }
    }
}
