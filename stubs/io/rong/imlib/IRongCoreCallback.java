// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// the connect callback.
package io.rong.imlib;

public interface IRongCoreCallback {
    abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(IRongCoreEnum.ConnectionErrorCode code);

        public abstract void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code);
    }
}
