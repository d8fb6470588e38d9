/*
 * Models a paged notice-list reply: data carries paging counters and the notices on the current
 * page, each with its text, dates, link and read flag. Integer and Boolean fields are boxed and
 * may be null, so unboxing them needs a check.
 */
package law.write.resist.actor;

import effective.key.introduce.BaseResponse;

import java.util.List;

public class NoticeListResponse extends BaseResponse {

    public Data data;

    public static class Data {

        public Integer totalSize;
        public Integer totalPage;
        public Integer pageNo;
        public Integer pageSize;
        public List<Result> result;

    }

    public static class Result {

        public Integer id;
        public String createDate;
        public String updateDate;
        public Boolean isRead;
        public String title;
        public String content;
        public String url;
        public String symbolId;
        public String clickType;
    }
}
