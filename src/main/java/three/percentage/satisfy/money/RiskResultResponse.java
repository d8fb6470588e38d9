package three.percentage.satisfy.money;

import effective.key.introduce.EnsureActivist;

/**
 * The server's answer to the risk result request: the assessed risk level and the ids of the
 * products recommended for it, joined in one string.
 */
public class RiskResultResponse extends EnsureActivist {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String level;
        public String productIds;

        public String getLevel() {
            return level;
        }

        public String getProductIds() {
            return productIds;
        }
    }
}
