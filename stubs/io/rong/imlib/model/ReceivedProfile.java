// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// how a message was received.
package io.rong.imlib.model;

public class ReceivedProfile {
    public boolean offline;

    public boolean isOffline() {
        return offline;
    }
}
