// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the base of message contents, with the sender's user info.
package io.rong.imlib.model;

public abstract class MessageContent {
    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
