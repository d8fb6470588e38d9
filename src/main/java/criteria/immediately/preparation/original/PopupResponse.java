/*
 * Holds a popup reply: a code and message plus a DataBean with the popup's id, title, content and
 * link, and a list of per-type detail entries with counts, latest message data and sort order.
 * Fields are public and each getter returns its field unchanged, so readers can use either.
 */
package criteria.immediately.preparation.original;

import java.util.List;

public class PopupResponse {

    public DataBean data;
    public String msg;
    public String code;

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {

        public String pushMessageId;
        public String popContent;
        public String popTitle;
        public String popUrl;

        public List<DetailListBean> detailList;

        public String getPopContent() {
            return popContent;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public String getPushMessageId() {
            return pushMessageId;
        }


        public String getPopTitle() {
            return popTitle;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }
        public static class DetailListBean {

            /**
             * count, latestId, sort and statusCount are ints, so an unset value stays 0 rather
             * than null, unlike the String fields.
             */
            public int count;
            public String frontManage;
            public String iconUrl;
            public String latestContent;
            public int latestId;
            public String latestTime;
            public int sort;
            public String status;
            public int statusCount;
            public String typeCode;
            public String typeName;

            public int getCount() {
                return count;
            }

        }
    }


}
