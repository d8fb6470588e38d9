/*
 * Builds one request per submit from the fixed fields set at construction plus the code, posts it
 * through HostFailover to the account/code path, and relays the outcome to the callback by posting
 * onto a handler on the main looper, so both callbacks run on the main thread.
 */
package table;

import java.util.HashMap;

import anger.ClientCallback;

/** Sends an account code to the server for this device, administrator and tenant; tells the caller whether it went through. */
public class AccountRequest {
    public final HashMap<String, String> fields = new HashMap<>();
    public final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    public interface Callback {
        void onFailure();

        void onSuccess();
    }

    public AccountRequest(String deviceType, String adminUserId, String tenantId, String auToken) {
        fields.put("deviceType", deviceType);
        fields.put("adminUserId", adminUserId);
        fields.put("tenantId", tenantId);
        fields.put("auToken", auToken);
    }

    public void submit(String code, Callback callback) {
        // Copied so that each submit's code never lands in the shared fields map.
        HashMap<String, String> request = new HashMap<>(fields);
        request.put("code", code);
        new anger.HostFailover("").postJson(art.ResUtils.getContext(), "account/code", request, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                main.post(callback::onSuccess);
            }

            @Override
            public void onFailure(String code, String msg) {
                main.post(callback::onFailure);
            }
        });
    }
}
