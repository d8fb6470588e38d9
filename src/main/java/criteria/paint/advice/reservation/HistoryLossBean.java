package criteria.paint.advice.reservation;

import effective.key.introduce.BaseResponse;

import java.util.List;

/** A page of a position's stop-loss and take-profit changes as the server answers it: each change's prices before and after, and its time. */
public class HistoryLossBean extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            public String lossPrice1;
            public String lossPrice2;
            public String winPrice1;
            public String winPrice2;
            public long time;

            public String getLossPrice1() {
                return lossPrice1;
            }

            public String getLossPrice2() {
                return lossPrice2;
            }

            public String getWinPrice1() {
                return winPrice1;
            }

            public String getWinPrice2() {
                return winPrice2;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
