// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the command that recalls a message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RecallCommandMessage extends MessageContent {
    public boolean delete;

    public boolean isDelete() {
        return delete;
    }
}
