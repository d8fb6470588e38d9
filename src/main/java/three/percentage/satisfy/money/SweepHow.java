/*
 * Holds a response payload for a customer's risk assessment: customer, app and product strings, a
 * risk level, an integer score and a tested flag, plus an extra field.
 */
package three.percentage.satisfy.money;

import effective.key.introduce.EnsureActivist;

public class SweepHow extends EnsureActivist {

    public DataBean data;
    /**
     * Declared as Object, so callers must check its runtime type before casting.
     */
    public Object ext;
    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        public String customerNo;
        public String appid;
        public String product;
        public String riskLevel;
        public int score;
        public boolean tested;

        public String getRiskLevel() {
            return riskLevel;
        }


        public boolean isTested() {
            return tested;
        }

        public int getScore() {
            return score;
        }

        public String getProduct() {
            return product;
        }
    }

}
