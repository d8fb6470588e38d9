// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// a reply that quotes another message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ReferenceMessage extends MessageContent {
    public String editSendText;
    public MessageContent referenceContent;

    public String getEditSendText() {
        return editSendText;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }
}
