/*
 * Keeps one chat session with the Rong IM SDK and forwards its events to a single
 * ConnectionListener. checkConnection drives setup in order: identity check, then a token from
 * ChatApi via login, then connect. Each missing step starts its own asynchronous work and returns
 * false, so the caller checks again or waits for onConnected. The SDK listeners registered in init
 * update the shared connected and syncCompleted flags and pass on only messages whose target
 * matches targetId. sendMessage posts text or images to that group, and release unregisters
 * everything, clears the session and drops the singleton.
 */
package thought;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import anger.RequestCallback;

import file.TaskExecutor;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import org.json.JSONObject;

import activity.ActivityStack;
import afternoon.ChatApi;
import art.MainApplication;
import conflict.BaseActivity;
import resemble.StringDecoder;

public class ChatManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance;
     * release sets it back to null so the next getInstance creates and registers a new manager.
     */
    public static volatile ChatManager instance;
    public ChatApi loginHelper;
    public String tag = StringDecoder.decode("", "");
    /**
     * Empty until login's success callback fills it. checkConnection treats empty as "not logged
     * in", and login clears it first, so a failed or incomplete account request leaves it empty.
     */
    public String token = "";
    /**
     * Group id used as the send destination and as the filter for received and recalled messages;
     * messages for any other target are not forwarded.
     */
    public String targetId = "";
    /**
     * Filled by login and attached, together with userPortrait, to every outgoing message's sender
     * info.
     */
    public String userName = "";
    public String userPortrait = "";
    /**
     * Set true by a successful connect and by CONNECTED or CONNECTING status events, and set false
     * on SIGN_OUT or release; checkConnection calls connect while it is false.
     */
    public boolean connected = false;

    /**
     * Set when the SDK reports that offline message sync has finished; only release resets it.
     */
    public boolean syncCompleted = false;

    /**
     * Single receiver of all events; every callback checks it for null, so events are dropped
     * while none is set.
     */
    public ConnectionListener listener;

    /**
     * init runs inside the lock right after construction, so listener registration is queued once
     * per instance.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                    instance.init();
                }
            }
        }
        return instance;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Registration is handed to TaskExecutor, so it happens after getInstance has returned; SDK
     * listeners are not in place until that task runs.
     */
    public final void init() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(tag, StringDecoder.decode("", ""));
                RongCoreClient.addConnectionStatusListener(connectionStatusListener);
                RongCoreClient.addOnReceiveMessageListener(receiveMessageListener);
                RongIMClient.setOnRecallMessageListener(recallListener);
            }
        });

    }

    /**
     * ctx must be a BaseActivity, and login casts it to Activity as well. Example: identity set
     * but no token gives login started, false returned; once the token arrives, connect runs and
     * onConnected fires from its success callback.
     */
    public boolean checkConnection(Context ctx, boolean isFirst) {
        BaseActivity chatActivity = (BaseActivity) ctx;
        // 检查身份标识
        if (TextUtils.isEmpty(ChatApi.getIdentity())) {
            Log.d(tag, StringDecoder.decode("", ""));
            // The toast is shown only when isFirst is set, so repeated checks stay silent.
            if(isFirst){
                chatActivity.showToast(StringDecoder.decode("", ""));
            }
            return false;
        }
        // 登录获取token
        if (TextUtils.isEmpty(token)) {
            Log.d(tag, StringDecoder.decode("", ""));
            // No token yet: login fetches one and then calls connect itself, so the caller only
            // needs to wait.
            login(ctx);
            return false;
        }
        // 连接融云
        if (!connected) {
            Log.d(tag, StringDecoder.decode("", ""));
            // A token exists but there is no connection: only the connect step is repeated,
            // reusing the stored token.
            connect();
            return false;
        }
        // Already connected: onConnected also fires here, synchronously, so a listener can receive
        // it both from this call and from connect's callback.
        if (listener != null) {
            listener.onConnected();
        }
        return true;
    }

    public final void login(Context ctx) {
        // Cleared before the request so checkConnection keeps seeing the session as logged out
        // until a new token arrives.
        token = "";
        // ChatApi is created once, with the first context passed in, and then reused.
        if (loginHelper == null) {
            loginHelper = new ChatApi(ctx);
        }
        loginHelper.requestChatAccount((Activity) ctx, new RequestCallback() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                Log.d(tag, StringDecoder.decode("", "") + errCode + StringDecoder.decode("", "")
                        + errMsg);
                if (listener != null) {
                    // State 1 per the listener's contract; the token stays empty, so the next
                    // checkConnection calls login again.
                    listener.onConnectionState(1);
                }
            }

            @Override
            public void onSuccess(Object data) {
                Log.d(tag, StringDecoder.decode("", ""));
                JSONObject json = (JSONObject) data;
                // If the response lacks the nested object, nothing is stored, connect is not
                // called, and the listener gets no callback.
                if (json.optJSONObject(StringDecoder.decode("", "")) != null) {
                    JSONObject chatJson = json.optJSONObject(StringDecoder.decode("", ""));
                    // Assembled from two fields of the nested object with fixed text around them;
                    // optString returns an empty string for missing keys, so the result is never
                    // null.
                    userName = chatJson.optString(StringDecoder.decode("", "")) + StringDecoder.decode("", "")
                            + chatJson.optString(StringDecoder.decode("", "")) + StringDecoder.decode("", "");
                    token = chatJson.optString(StringDecoder.decode("", ""));
                    userPortrait = chatJson.optString(StringDecoder.decode("", ""));
                    // A successful login leads straight into a connection attempt using the token
                    // just stored.
                    connect();
                }
            }
        });
    }

    /**
     * Uses whatever token the field holds, so it must run after login has filled it.
     */
    public final void connect() {
        Log.d(tag, StringDecoder.decode("", ""));
        RongCoreClient.connect(token, new IRongCoreCallback.ConnectCallback() {
            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode code) {
                Log.d(tag, StringDecoder.decode("", "") + code.getValue());
                if (listener != null) {
                    // State 2 marks a connect failure; connected stays false, so a later
                    // checkConnection tries connect again.
                    listener.onConnectionState(2);
                }
            }

            @Override
            public void onSuccess(String userId) {
                Log.d(tag, StringDecoder.decode("", "") + userId);
                connected = true;
                if (listener != null) {
                    listener.onConnected();
                }
                // Once connected, the SDK heartbeat is cancelled and the push channel is stopped.
                // An exception from cancelSDKHeartBeat is swallowed so the push calls below still
                // run.
                try {
                    RongIMClient.getInstance().cancelSDKHeartBeat();
                } catch (Exception e) {
                }
                RongPushClient.cancelPushHeartBeat(MainApplication.getInstance().getApplicationContext());
                RongPushClient.stopService(MainApplication.getInstance().getApplicationContext());
                RongPushClient.stopRongPush(MainApplication.getInstance().getApplicationContext());
            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code) {
                Log.d(tag, StringDecoder.decode("", "") + code.toString());
            }
        });
    }

    public IRongCoreListener.ConnectionStatusListener connectionStatusListener = new IRongCoreListener.ConnectionStatusListener() {
        @Override
        public void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Log.d(tag, StringDecoder.decode("", "") + connectionStatus.getValue() + StringDecoder.decode("", "") + connectionStatus.getMessage());
            // TOKEN_INCORRECT drops the connection and logs in again through the top activity,
            // which yields a new token and a new connect. If the stack is empty, nothing is
            // retried.
            if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT.getValue()) {
                RongCoreClient.getInstance().disconnect();
                // The top activity must be a BaseActivity for this cast to succeed.
                BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().top();
                if (baseActivity != null) {
                    login(baseActivity);
                }
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.SIGN_OUT.getValue()) {
                connected = false;
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
                connected = true;
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue()) {
                // CONNECTING also counts as connected, so checkConnection does not start a second
                // connect while one is in progress.
                connected = true;
            } else if (connectionStatus.getValue() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue()) {
            }
        }
    };

    public OnReceiveMessageWrapperListener receiveMessageListener = new OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            Log.d(tag, StringDecoder.decode("", "") + message.getObjectName() + StringDecoder.decode("", "") + message.getMessageId() + StringDecoder.decode("", "") + left + StringDecoder.decode("", "") + hasPackage + StringDecoder.decode("", "") + offline);
            // Both onReceived overloads only log and return the wrapper's default result.
            return super.onReceived(message, left, hasPackage, offline);
        }

        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            Log.d(tag, StringDecoder.decode("", "") + message.getObjectName() + StringDecoder.decode("", "") + message.getTargetId() + StringDecoder.decode("", "") + message.getMessageId() + StringDecoder.decode("", "") + message.getSenderUserId() + StringDecoder.decode("", "") + message.getSentTime() + StringDecoder.decode("", "") + targetId + StringDecoder.decode("", "") + profile.isOffline());
            // Only messages for the current target that arrive live reach the listener; offline
            // ones are skipped here.
            if (message.getTargetId().equals(targetId)) {
                if (!profile.isOffline()) {
                    if (listener != null) {
                        listener.onMessageReceived(message);
                    }
                }
            }
        }

        @Override
        public boolean onReceived(Message message, ReceivedProfile profile) {
            Log.d(tag, StringDecoder.decode("", "") + message.getObjectName() + StringDecoder.decode("", "") + message.getMessageId() + StringDecoder.decode("", "") + message.getSenderUserId() + StringDecoder.decode("", "") + message.getSentTime());
            return super.onReceived(message, profile);
        }

        @Override
        public void onOfflineMessageSyncCompleted() {
            Log.d(tag, StringDecoder.decode("", ""));
            // Set before notifying, so a listener that reads syncCompleted inside onSyncCompleted
            // sees true.
            syncCompleted = true;
            if (listener != null) {
                listener.onSyncCompleted();
            }
            super.onOfflineMessageSyncCompleted();
        }
    };

    public RongIMClient.OnRecallMessageListener recallListener = new RongIMClient.OnRecallMessageListener() {
        @Override
        public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
            Log.d(tag, StringDecoder.decode("", "") + message.getObjectName() + StringDecoder.decode("", "") + message.getTargetId() + StringDecoder.decode("", "") + message.getMessageId() + StringDecoder.decode("", "") + message.getSenderUserId() + StringDecoder.decode("", "") + message.getSentTime() + StringDecoder.decode("", "") + targetId);
            // Recalls for other targets are ignored, but the method still returns true for every
            // recall.
            if (message.getTargetId().equals(targetId)) {
                if (listener != null) {
                    listener.onMessageRecalled(message);
                }
            }
            return true;
        }
    };

    public void sendMessage(Uri path, String content) {
        Log.d(tag, StringDecoder.decode("", "") + targetId);
        // Every send goes to a group conversation with targetId as its id.
        Conversation.ConversationType type = Conversation.ConversationType.GROUP;
        UserInfo userInfo = new UserInfo(userName, userPortrait, null);
        // A null path sends content as text; otherwise content is ignored and path is sent as an
        // image.
        if (path == null) {
            MessageContent textMsg = TextMessage.obtain(content);
            textMsg.setUserInfo(userInfo);
            Message message = Message.obtain(targetId, type, textMsg);
            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                @Override
                public void onAttached(Message msg) {
                    Log.d(tag, StringDecoder.decode("", ""));
                }

                @Override
                public void onSuccess(Message msg) {
                    TextMessage textMessage = (TextMessage) msg.getContent();
                    Log.d(tag, StringDecoder.decode("", "") + msg.getMessageId() + StringDecoder.decode("", "") + msg.getSentTime() + StringDecoder.decode("", "") + textMessage.getContent());
                    UserInfo userInfo = textMessage.getUserInfo();
                    // onMessageSent fires only when the returned content carries sender info with
                    // a non-empty name; otherwise success is only logged.
                    if (listener != null && userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getName())) {
                            listener.onMessageSent(msg);
                        }
                    }
                }

                @Override
                public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                    Log.d(tag, StringDecoder.decode("", "") + errorCode.name() + StringDecoder.decode("", "") + errorCode.msg);
                    if (listener != null) {
                        // Failure is reported with a fixed message plus the SDK's error code.
                        listener.onSendFailed(StringDecoder.decode("", ""), errorCode);
                    }
                }
            });
        } else {
            // The same Uri is passed as both arguments to ImageMessage.obtain.
            MessageContent imgMsg = ImageMessage.obtain(path, path);
            imgMsg.setUserInfo(userInfo);
            Message message = Message.obtain(targetId, type, imgMsg);
            // The progress, cancel and attach callbacks of the media send do nothing, so the
            // listener hears only success or failure.
            RongIMClient.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message msg, int i) {
                }

                @Override
                public void onCanceled(Message msg) {
                }

                @Override
                public void onAttached(Message msg) {
                }

                @Override
                public void onSuccess(Message msg) {
                    ImageMessage message = (ImageMessage) msg.getContent();
                    Log.d(tag, StringDecoder.decode("", "") + msg.getMessageId() + StringDecoder.decode("", "") + msg.getSentTime() + StringDecoder.decode("", "") + message.getRemoteUri());
                    UserInfo userInfo = message.getUserInfo();
                    if (listener != null && userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getName())) {
                            listener.onMessageSent(msg);
                        }
                    }
                }

                @Override
                public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                    Log.d(tag, StringDecoder.decode("", "") + errorCode.name() + StringDecoder.decode("", "") + errorCode.msg);
                    if (listener != null) {
                        listener.onSendFailed(StringDecoder.decode("", ""), errorCode);
                    }
                }
            });
        }
    }

    public void release() {
        // The SDK listeners are removed only while a singleton exists; a second release skips this
        // and only clears the fields and disconnects.
        if (instance != null) {
            if (connectionStatusListener != null) {
                RongCoreClient.removeConnectionStatusListener(connectionStatusListener);
            }
            if (receiveMessageListener != null) {
                RongCoreClient.removeOnReceiveMessageListener(receiveMessageListener);
            }
            RongIMClient.setOnRecallMessageListener(null);
            // After this, getInstance builds and registers a new manager, while this object is
            // still reset below. Its listener field is not cleared.
            instance = null;
        }
        token = "";
        syncCompleted = false;
        userName = "";
        userPortrait = "";
        targetId = "";
        connected = false;
        // Disconnect runs unconditionally, even if no connection was ever made.
        RongCoreClient.getInstance().disconnect();
    }

    public interface ConnectionListener {
        void onConnected();

        void onSyncCompleted();

        void onMessageSent(Message message);

        void onMessageReceived(Message message);

        void onMessageRecalled(Message message);

        void onSendFailed(String errMsg, RongIMClient.ErrorCode errorCode);

        // 1: account request failed, 2: connect failed
        void onConnectionState(int type);
    }
}
