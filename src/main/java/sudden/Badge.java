/*
 * Static UI helpers that show a tab badge count, detect repeated clicks against a shared
 * lastClickTime, and test a string against fixed Cipher.decode values.
 */
package sudden;

import android.view.View;
import android.widget.TextView;

import shoe.Logger;

public class Badge {
    public static void setCount(int count, TextView tabBadgeLeft) {
        try {
            if (count > 0) {
                // Counts above 99 show a fixed Cipher.decode label instead of the number, so the
                // badge never shows three digits.
                if (count > 99) {
                    tabBadgeLeft.setText(resemble.Cipher.decode("", ""));
                } else {
                    tabBadgeLeft.setText(String.valueOf(count));
                }
                tabBadgeLeft.setVisibility(View.VISIBLE);
            } else {
                tabBadgeLeft.setVisibility(View.GONE);
            }
        } catch (Exception e){
            Logger.log(resemble.Cipher.decode("", ""));
            // On any exception the badge is hidden; the null check covers the case where the view
            // itself was null.
            if(tabBadgeLeft!=null) tabBadgeLeft.setVisibility(View.GONE);
        }
    }

    public static long intervalMs = 500;
    public static long lastClickTime;

    /**
     * Both click checks read and overwrite lastClickTime, so calling both for one click makes the
     * second see an interval near zero, which fails the greater-than-zero test; this one allows
     * intervalMs plus 500, 1000 ms by default, so clicks 700 ms apart count as rapid.
     */
    public static synchronized boolean isRapidClick() {
        long clickInterval = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        return clickInterval > 0 && clickInterval < intervalMs + 500;
    }
    public static boolean checkInterval() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.log(resemble.Cipher.decode("", "") + currentTimeMillis);
        long l = currentTimeMillis - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        Logger.log(resemble.Cipher.decode("", "") + lastClickTime);
        return l > 0 && l < intervalMs;
    }

    /**
     * Returns false for two exact matches, two more exact matches and two substring matches; null
     * skips every check and returns true.
     */
    public static boolean isExcluded(String s) {
        if (resemble.Cipher.decode("", "").equals(s)||
                resemble.Cipher.decode("", "").equals(s)){
            return false;
        }
        if (resemble.Cipher.decode("", "").equals(s)) return false;
        if (resemble.Cipher.decode("", "").equals(s)) return false;
        if (s != null && s.contains(resemble.Cipher.decode("", ""))) return false;
        if (s != null && s.contains(resemble.Cipher.decode("", ""))) return false;
        return s == null || !s.contains(resemble.Cipher.decode("", ""));
    }
}
