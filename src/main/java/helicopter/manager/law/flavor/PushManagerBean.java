/*
 * Holds the push-settings reply as plain public fields: data wraps one list, and each entry in it
 * has four strings. A new entry starts with empty strings and a new PushBean with an empty list,
 * so both read as empty rather than null; data itself has no initial value and is null until set.
 */
package helicopter.manager.law.flavor;

import java.util.ArrayList;
import java.util.List;

/** The server's push settings: each kind of push message with its id, name, type and whether it is on. */
public class PushManagerBean {
    public PushBean data;

    public static class PushBean {
        public List<DetailListBean> detailList = new ArrayList<>();

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {
            public String id = "";
            public String name = "";
            public String type = "";
            public String status = "";

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            /**
             * The only setter here, so an entry's status can be changed in place while it stays in
             * the list.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
