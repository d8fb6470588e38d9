// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// a command message carrying data.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class CommandMessage extends MessageContent {
    public String data;

    public String getData() {
        return data;
    }
}
