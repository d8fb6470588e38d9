/*
 * Holds account-wide state in one shared instance. The in-memory fields (typefaces, account type,
 * colour mode, state, switch target, "me" page head) are read and written directly by other code
 * and are not saved. Per-product trade choices are kept in the "AccountManager" preferences file.
 * Login status is not stored here; it is asked of UserManager.
 */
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
    public int accountType = 0;
    public String colorMode = "";
    public int state = 0;

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Keeps only the product last chosen under one fixed key, so each call overwrites the one
     * before.
     */
    public void saveLastProduct(int productId) {
        prefs().edit().putInt("lastProduct", productId).apply();
    }

    /**
     * Each product has its own key, so product 12's lot is stored as "lot_12". getLastLot(12, def)
     * reads it back and returns def until it has been saved.
     */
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

    // The account being switched to (approval.AccountSwitchHelper): its token and secret, the local account id,
    // and whether the switch went through
    public String localId = "";
    public String token = "";
    public String secret = "";
    public boolean switched = false;
    public String switchedToken = "";

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    // the "me" page's head: whether its deposit tips were closed, and the equity last shown
    public boolean depositTipsClosed = false;
    public String cachedEquity = "";
}
