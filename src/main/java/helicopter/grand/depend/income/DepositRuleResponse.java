/*
 * Response model with public fields: data carries markedWords, custNo, a list of Rule entries (two
 * bounds, a status and an amount) and a list of FixedValueDeposit entries.
 */
package helicopter.grand.depend.income;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class DepositRuleResponse extends BaseResponse {

    public Data data;
    public Object ext;


    public static class Data {
        public String markedWords;
        public int custNo;
        public List<Rule> ruleList;
        public List<FixedValueDeposit> fixedValueDepositList;

        public static class Rule {
            public String ltBounds;
            public String gtBounds;
            public String activeStatus;
            /**
             * Amounts and bounds are kept as strings, so callers must parse them.
             */
            public String amount;
        }

        public static class FixedValueDeposit {
            public String fixedAmount;
            public String grantAmount;
            public String defaultValue;
        }

    }
}
