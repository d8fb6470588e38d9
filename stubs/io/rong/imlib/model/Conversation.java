// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE,
        GROUP
    }
}
