/*
 * Only the innermost class, FundingDetailsBean.DataBeanX.DataBean, carries values; the two outer
 * classes declare no fields.
 */
package helicopter.maybe.add.minor;

/** The funding details list as the server sends it: each entry's kind, product, prices, amounts and time. */
public class FundingDetailsBean {

    public static class DataBeanX {

        public static class DataBean {
            /**
             * No field has an initial value, so strings stay null and numbers 0 until filled.
             * Prices and amounts are kept as text and returned as they are. type and productId are
             * ints, and tradeTime is a long.
             */
            public int type;
            public int productId;
            public String pricePre;
            public String amount;
            public String secondaryAmount;
            public String tradePrice;
            public long tradeTime;

            public int getType() {
                return type;
            }

            public int getProductId() {
                return productId;
            }

            public String getPricePre() {
                return pricePre;
            }

            public String getAmount() {
                return amount;
            }

            public String getSecondaryAmount() {
                return secondaryAmount;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public long getTradeTime() {
                return tradeTime;
            }
        }
    }
}
