/*
 * Builds the deposit page's request fields and sends each request through one DepositApi, under a
 * fixed relative path. That DepositApi is built from the activity at construction. Most answers go
 * straight to the caller's callback, but report drops its answer and requestAmountConfig parses
 * its answer into a JSONObject first. setPayChannel sends nothing and only stores the channel in
 * the shared app settings.
 */
package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.RequestCallback;

import conference.medication.enterprise.electionclimb.WalletInfo;

/** The deposit page's requests to the app's server; each answer goes to the callback as the server's JSON text. */
public class WalletApi {
    public DepositApi api;

    public WalletApi(Activity activity) {
        api = new DepositApi(activity);
    }

    public void getPayMethods(WalletInfo.WalletType type, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        // The wallet type is sent as its enum constant's name.
        fields.put("walletType", type.name());
        api.send("deposit/methods", fields, callback);
    }

    public void getAmounts(Activity activity, int payId, int amountType, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("payId", "" + payId);
        // Ids and counts are sent as text, so a payId of 12 goes as "12".
        fields.put("amountType", "" + amountType);
        api.send("deposit/amounts", fields, callback);
    }

    public void getCoupons(int page, String status, int pageSize, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("page", "" + page);
        fields.put("status", status);
        fields.put("pageSize", "" + pageSize);
        api.send("deposit/coupons", fields, callback);
    }

    public void getCountdown(RequestCallback callback) {
        api.send("deposit/countdown", new HashMap<>(), callback);
    }

    public void deposit(WalletInfo.WalletType type, String payId, String amount, Long couponId, String bankCode, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("walletType", type.name());
        fields.put("payId", payId);
        fields.put("amount", amount);
        // When there is no coupon, the couponId field is left out entirely instead of being sent
        // empty.
        if (couponId != null) {
            fields.put("couponId", "" + couponId);
        }
        fields.put("bankCode", bankCode);
        api.send("deposit/submit", fields, callback);
    }

    // reports a step of the deposit page; its answer is not needed
    public void report(int eventId) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("event", "" + eventId);
        // The callback is empty, so the event is sent and whatever the server answers is ignored,
        // failures included.
        api.send("deposit/event", fields, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    // deletes one of the account's withdrawal addresses
    public void deleteAddress(Activity activity, String addressId, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("addressId", addressId);
        api.send("withdraw/address/delete", fields, callback);
    }

    // the amounts that a pay channel recommends, with the one picked before; the answer as a JSON object
    public void requestAmountConfig(android.content.Context context, String payCode, String selectedId, RequestCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("payCode", payCode);
        fields.put("selectedId", selectedId);
        api.send("deposit/recommend", fields, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The answer is turned into text with toString and then parsed. A body that is
                    // not a JSON object reaches the caller as a failure with an empty code and the
                    // parser's message.
                    callback.onSuccess(new org.json.JSONObject(data.toString()));
                } catch (org.json.JSONException e) {
                    callback.onFailure("", e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    // the pay channel that the next deposit goes through
    public void setPayChannel(int channel) {
        // No request is made here; only the shared AppSettings instance's value changes.
        anger.AppSettings.getInstance().payChannel = channel;
    }
}
