package helicopter.grand.particularly.distinction;

import java.util.List;

/** The amounts the server recommends for a pay method whose amount is entered freely, each with the label of the level it reaches. */
public class RecommendAmountResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecommendAmountsBean> recommendAmounts;

        public List<RecommendAmountsBean> getRecommendAmounts() {
            return recommendAmounts;
        }

        public static class RecommendAmountsBean {
            public String amount;
            public String label;
            public String bonus;

            public String getAmount() {
                return amount;
            }

            public String getLabel() {
                return label;
            }

            public String getBonus() {
                return bonus;
            }
        }
    }
}
