// Stand-in for the RongCloud instant-messaging SDK (a messaging service that is not rebuilt here):
// with no server to reach, connecting, sending and fetching history report NOT_AVAILABLE.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RongIMClient {
    public enum ErrorCode {
        NOT_AVAILABLE(-1, "messaging service not available");

        public final int value;
        public final String msg;

        ErrorCode(int value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public static final RongIMClient instance = new RongIMClient();
    public static String appKey;
    public static OnRecallMessageListener recallListener;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public void cancelSDKHeartBeat() {
    }

    /**
     * Both callbacks run at once on the caller's thread, and no messageId is given to the message;
     * the RongCloud SDK stores the message before onAttached and reports the send's result later.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        callback.onAttached(message);
        callback.onError(message, ErrorCode.NOT_AVAILABLE);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        callback.onAttached(message);
        callback.onError(message, ErrorCode.NOT_AVAILABLE);
    }

    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, RemoteHistoryMsgOption option, ResultCallback<List<Message>> callback) {
        callback.onError(ErrorCode.NOT_AVAILABLE);
    }
}
