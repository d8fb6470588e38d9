/*
 * Reads and writes user flags in the "UserPrefs" preferences file and keeps a few in-memory
 * values: notice closed, verified, account type and pay way. The account type it reports comes
 * from AccountManager, not from its own accountType field. getBoolean and hasFlag are the same
 * read, and putBoolean and setFlag are the same write, so either name sees the other's keys.
 */
package anger;

import android.content.SharedPreferences;

public class UserPrefs {
    public static UserPrefs instance = new UserPrefs();

    public boolean noticeClosed = false;
    public boolean verified = false;
    public int accountType = 0;
    public int payWay = 0;

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static UserPrefs getInstance() {
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean hasFlag(String key) {
        return hasFlag(key, false);
    }

    public boolean hasFlag(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public int getPayWay() {
        return payWay;
    }

    public static void saveRiskScore(android.content.Context context, int score) {
        // Writes through the shared instance's file under "riskScore", applied asynchronously; the
        // context parameter takes no part in the write.
        instance.prefs().edit().putInt("riskScore", score).apply();
    }

    public static void setAssessmentCancelled(android.content.Context context, boolean cancelled) {
        instance.prefs().edit().putBoolean("assessmentCancelled", cancelled).apply();
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("UserPrefs", 0);
    }
}
