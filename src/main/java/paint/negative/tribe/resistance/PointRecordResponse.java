/*
 * Holds one page of the points history answer: the BaseResponse fields plus data, which carries
 * the page's rows and the in and out totals as strings. Reaching a row takes getData().getData(),
 * since both levels use the name data.
 */
package paint.negative.tribe.resistance;

import effective.key.introduce.BaseResponse;

import java.util.List;

/** A page of the points history as the server answers it: the changes of the page and the range's totals in and out. */
public class PointRecordResponse extends BaseResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The inner data is the list of rows; it is null when the answer leaves it out.
         */
        public List<DataBean> data;
        public String totalIn;
        public String totalOut;

        public List<DataBean> getData() {
            return data;
        }

        public String getTotalIn() {
            return totalIn;
        }

        public String getTotalOut() {
            return totalOut;
        }

        public static class DataBean {

            public int type;
            public String description;
            /**
             * Before, change and after stay as text, as sent; nothing here checks that before plus
             * change equals after.
             */
            public String scoreBefore;
            public String scoreChange;
            public String scoreAfter;
            /**
             * Unlike the history rows, the time here is text, so it is shown or parsed as given.
             */
            public String time;

            public int getType() {
                return type;
            }

            public String getDescription() {
                return description;
            }

            public String getScoreBefore() {
                return scoreBefore;
            }

            public String getScoreChange() {
                return scoreChange;
            }

            public String getScoreAfter() {
                return scoreAfter;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
