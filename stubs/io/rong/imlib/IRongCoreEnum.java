// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// connection error and database status codes.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum ConnectionErrorCode {
        NOT_AVAILABLE(-1);

        public final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }
}
