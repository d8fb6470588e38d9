package afternoon;

import android.content.Context;

import java.util.HashMap;

import anger.ClientCallback;
import anger.RequestCallback;
import anger.ResultCallback;

/**
 * The group chat's requests to the app's server: the chat account of the signed-in user, a group's
 * trade and group information, the group coupon and leaving the group. Each answer goes to the
 * caller's callback as the server sent it.
 */
public class ChatApi {
    public Context context;
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public ChatApi(Context context) {
        this.context = context;
    }

    /** The signed-in account the chat account belongs to; empty when no one is signed in. */
    public static String getIdentity() {
        return anger.AppState.getInstance().account;
    }

    public void requestChatAccount(Context ctx, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("account", getIdentity());
        send(ctx, "chat/account", fields, callback::onSuccess, callback::onFailure);
    }

    public void getTradeInfo(Context ctx, int groupId, ResultCallback callback) {
        sendGroup(ctx, "chat/group/trade", groupId, callback);
    }

    public void getGroupInfo(Context ctx, int groupId, ResultCallback callback) {
        sendGroup(ctx, "chat/group/info", groupId, callback);
    }

    public void claimCoupon(Context ctx, int groupId, ResultCallback callback) {
        sendGroup(ctx, "chat/group/coupon", groupId, callback);
    }

    public void reportExit(Context ctx, int groupId, ResultCallback callback) {
        sendGroup(ctx, "chat/group/exit", groupId, callback);
    }

    public final void sendGroup(Context ctx, String path, int groupId, ResultCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("groupId", "" + groupId);
        send(ctx, path, fields, callback::onSuccess, callback::onFailure);
    }

    public final void send(Context ctx, String path, HashMap<String, String> fields,
                           java.util.function.Consumer<Object> success,
                           java.util.function.BiConsumer<String, String> failure) {
        new anger.HostFailover("").postJson(ctx, path, fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                main.post(() -> success.accept(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                main.post(() -> failure.accept(code, msg));
            }
        });
    }
}
