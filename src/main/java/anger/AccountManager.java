package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;

public class AccountManager {
    public static AccountManager instance = new AccountManager();

    public Typeface numberTypeface = null;
    public boolean orderPending = false;
    public Typeface priceTypeface = null;
    public boolean hasLimitedTimeTask = false;
    public String assetValue = "";
    public boolean loggedIn = false;
    public int accountType = 0;
    public String colorMode = "";
    public int state = 0;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public int getAccountType() {
        return accountType;
    }

    public void saveLastProduct(int productId) {
        prefs().edit().putInt("lastProduct", productId).apply();
    }

    public void saveLastLot(int productId, String lot) {
        prefs().edit().putString("lot_" + productId, lot).apply();
    }

    public String getLastLot(int productId, String defValue) {
        return prefs().getString("lot_" + productId, defValue);
    }

    public String getLastOffset(int productId, String defValue) {
        return prefs().getString("offset_" + productId, defValue);
    }

    public String getColorMode() {
        return colorMode;
    }

    public void login(android.app.Activity activity, String mobile, String password, boolean update, RequestCallback<Object> callback) {
        prefs().edit().putString("mobile", mobile).putBoolean("update", update).apply();
        leaf.AuthApi.INSTANCE.loginWithPassword(activity instanceof constant.JetSelf ? (constant.JetSelf) activity : null, mobile, password, new tie.JetSelf() {
            @Override
            public void hula(com.mimedor.mktapp.model.response.XHSBResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void ventrodorsal(int code, String message) {
                callback.onFailure(String.valueOf(code), message);
            }
        });
    }

    public void openRegister(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, com.mimedor.mktapp.ui.activity.XHSBLoginActivity.class);
        intent.putExtra(com.mimedor.mktapp.ui.activity.XHSBLoginActivity.KEY_INIT_PAGE_VALUE, com.mimedor.mktapp.ui.activity.XHSBLoginActivity.KEY_REGISTER_VALUE);
        activity.startActivity(intent);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getState() {
        return state;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AccountManager", 0);
    }
}
