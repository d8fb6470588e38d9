package three.survive.involved;

import java.util.List;

import effective.key.introduce.BaseResponse;

/** One page of a trade record list as the server sends it: the sums of the kind asked for, and its records. */
public class RecordResponse extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public String total;
        public String income;
        public String expense;
        public List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public String getIncome() {
            return income;
        }

        public String getExpense() {
            return expense;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** One record: what it was, when, and the amount it moved. */
        public static class DataBean {
            public String title;
            public String time;
            public String amount;
        }
    }
}
