/*
 * Holds the parsed login reply: the account details and session token in data, and a separate ext
 * holder carrying the waring text.
 */
package accuse.bill.possess;

import effective.key.introduce.BaseResponse;

public class LoginResponse extends BaseResponse {

    public Data data;
    public Ext ext;

    public static class Ext {
        public String waring;
    }

    public static class Data {

        public String account;
        public String token;
        public String serverTime;
        public String username;
        public boolean hasDemoCustomer;
        public String password;

    }
}
