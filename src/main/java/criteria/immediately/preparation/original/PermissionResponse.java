/*
 * Holds the parsed permission reply. data starts as an empty DataBean with empty strings and an
 * empty list, so a reply that leaves fields out reads as empty rather than null. code comes from
 * BaseResponse.
 */
package criteria.immediately.preparation.original;

import java.util.ArrayList;
import java.util.List;

/** The answer to the device report: the account's permission (type, name, address, text) and its counts. */
public class PermissionResponse extends effective.key.introduce.BaseResponse {
    /**
     * Only a reply that explicitly carries a null data replaces this default with null.
     */
    public DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public static class DataBean {
        public String permissionType = "";
        public String permissionName = "";
        public String permissionUrl = "";
        public String permissionDesc = "";
        public List<DetailListBean> detailList = new ArrayList<>();

        public String getPermissionType() {
            return permissionType;
        }

        public String getPermissionName() {
            return permissionName;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getPermissionDesc() {
            return permissionDesc;
        }

        /**
         * Returns the raw List type, so callers must cast each item to DetailListBean themselves.
         */
        public List getDetailList() {
            return detailList;
        }

        public static class DetailListBean {
            /**
             * Reads 0 when the reply leaves the count out.
             */
            public int count;

            public int getCount() {
                return count;
            }
        }
    }
}
