// Stand-in for the Udesk customer-service SDK's manager, a messaging service that is not rebuilt
// here: it keeps the keys and the new-message listener and opens no chat.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;
import cn.udesk.model.MsgNotice;

public class UdeskSDKManager {
    public interface NewMessageListener {
        void onNewMessage(MsgNotice notice);
    }

    public static final UdeskSDKManager instance = new UdeskSDKManager();

    public String domain;
    public String appKey;
    public String appId;
    public NewMessageListener newMessageListener;

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public void setNewMessage(NewMessageListener listener) {
        newMessageListener = listener;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
    }
}
