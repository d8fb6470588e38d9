// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the incoming message listener.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        return false;
    }

    public boolean onReceived(Message message, ReceivedProfile profile) {
        return false;
    }

    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);

    public void onOfflineMessageSyncCompleted() {
    }
}
