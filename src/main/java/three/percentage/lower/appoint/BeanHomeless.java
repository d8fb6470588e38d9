/*
 * Holds an app response of a code string plus a nested record of authorization, deposit and trade
 * flags with an event title and content; all fields are public, and the getters only return them.
 */
package three.percentage.lower.appoint;

import java.io.Serializable;

/**
 * APP审核信息
 */
public class BeanHomeless implements Serializable {

    /**
     * Keep this value unchanged, or previously serialized instances will fail to deserialize.
     */
    public static final long serialVersionUID = 663576039418234998L;

    public DataBean data;
    public String code;


    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }



    public static class DataBean {
        public boolean hasAuth;//是否审核
        public boolean hasDeposit;//开户
        public boolean hasTrade;
        public String eventTitle;
        public String eventContent;

        public boolean isDeposit() {
            return hasDeposit;
        }

        public boolean isTrade() {
            return hasTrade;
        }

        public boolean isAuth() {
            return hasAuth;
        }
    }
}
