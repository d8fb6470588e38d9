// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the connection status listener.
package io.rong.imlib;

public interface IRongCoreListener {
    interface ConnectionStatusListener {
        /**
         * Only six statuses exist in this stub; the RongCloud SDK's enum has more, such as
         * KICKED_OFFLINE_BY_OTHER_CLIENT.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "network unavailable"),
            CONNECTED(0, "connected"),
            CONNECTING(1, "connecting"),
            UNCONNECTED(2, "unconnected"),
            SIGN_OUT(12, "signed out"),
            TOKEN_INCORRECT(31004, "token incorrect");

            public final int value;
            public final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }
}
