package three.percentage.satisfy.money;

import effective.key.introduce.EnsureActivist;

/**
 * The server's answer to the risk check ({@link afternoon.RiskApi#check}): whether the account
 * already has an assessment (then its result is shown) and the risk type of that result.
 */
public class RiskCheckResponse extends EnsureActivist {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean risky;
        public int detail;

        public boolean isRisky() {
            return risky;
        }

        public int getDetail() {
            return detail;
        }
    }
}
