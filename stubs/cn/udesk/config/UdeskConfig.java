// Stand-in for the Udesk customer-service SDK's chat settings (messaging service, not rebuilt here).
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public boolean userForm;
    public Map<String, String> defaultUserInfo;

    public static class Builder {
        public final UdeskConfig config = new UdeskConfig();

        public Builder setUserForm(boolean userForm) {
            config.userForm = userForm;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
