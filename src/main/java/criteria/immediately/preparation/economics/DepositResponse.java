/*
 * Holds a deposit-configuration reply as plain public fields: a status code and message, an
 * untyped ext value, and a DataBean with the customer number, amount rules, recommendations and a
 * list of fixed deposit options. Each fixed option nests an ExchangedAmountBean with its value in
 * three currencies. Every amount is kept as a String, so callers parse numbers themselves.
 */
package criteria.immediately.preparation.economics;

import java.util.List;

public class DepositResponse {

    public String code;
    public String msg;
    /**
     * ext and recommendAmounts are typed Object, so their shape depends on whatever fills them and
     * callers must cast before use.
     */
    public Object ext;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int custNo;
        public List<RuleListBean> ruleList;
        public Object recommendAmounts;
        public List<FixedValueDepositListBean> fixedValueDepositList;

        public String markedWords;

        public List<FixedValueDepositListBean> getFixedValueDepositList() {
            return fixedValueDepositList;
        }


        public static class RuleListBean {

            /**
             * Bounds and amount of a rule are Strings, so any numeric comparison against them
             * needs parsing first.
             */
            public String gtBounds;
            public String ltBounds;
            public String amount;
            public String activeStatus;

        }

        public static class FixedValueDepositListBean {

            public ExchangedAmountBean exchangedAmount;
            public String grantAmount;
            public String defaultValue;
            public String fixedAmount;

            public ExchangedAmountBean getExchangedAmount() {
                return exchangedAmount;
            }

            public String getGrantAmount() {
                return grantAmount;
            }


            public String getDefaultValue() {
                return defaultValue;
            }

            public static class ExchangedAmountBean {

                /**
                 * The getters below return these uppercase fields unchanged; only the letter case
                 * of the names differs.
                 */
                public String USDT;
                public String CNY;
                public String USD;

                public String getUsd() {
                    return USD;
                }

                public String getUsdt() {
                    return USDT;
                }

                public String getCny() {
                    return CNY;
                }
            }
        }
    }
}
