// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// it keeps the listeners it is given; with no server, connect reports NOT_AVAILABLE.
package io.rong.imlib;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongCoreClient {
    public static final RongCoreClient instance = new RongCoreClient();
    public static final List<IRongCoreListener.ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    public static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();

    public static RongCoreClient getInstance() {
        return instance;
    }

    public static void addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public static void removeConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        statusListeners.remove(listener);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /**
     * Fails at once, on the caller's thread, and no status listener hears of it; the RongCloud SDK
     * connects asynchronously, reports through the callback later and tells the status listeners
     * of each change.
     */
    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        callback.onError(IRongCoreEnum.ConnectionErrorCode.NOT_AVAILABLE);
    }

    public void disconnect() {
    }
}
