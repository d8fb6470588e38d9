/*
 * Static helpers shared across the app: a login check that reads account preferences, date strings
 * and a date three months back, all built from today's midnight, log-date formatting, and two
 * debounce checks. Each debounce check keeps its last-call timestamp in its own public static
 * field. These fields are shared mutable state with no synchronization, so each check compares the
 * current call against whichever call came before it, from any caller.
 */
package assign;

import android.text.TextUtils;
import android.util.Log;

import anger.AccountPrefs;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {


    public static final String KEY = resemble.TextCodec.decode("", "");


    public static DecimalFormat formatter = new DecimalFormat();

    public static double ratio = 0;
    public static double offsetRatio = 0;
    public static double weight = 0;


    public static long lastTime = 0;


    public static long minInterval = 500;



    public static long lastAltTime = 0;


    public static long maxInterval = 1000;


    /**
     * Returns true only when the stored user id is nonzero and the token is non-empty; if either
     * is missing, the check fails.
     */
    public static boolean isLoggedIn() {
        shoe.DebugLog.log(KEY, resemble.TextCodec.decode("", "") + AccountPrefs.getInstance().getUserId() + resemble.TextCodec.decode("", "") + !TextUtils.isEmpty(AccountPrefs.getInstance().token));
        if (AccountPrefs.getInstance().getUserId() == 0 || TextUtils.isEmpty(AccountPrefs.getInstance().token)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Truncates now to midnight, then moves by type: 1 keeps today, 2 goes back six days (a
     * seven-day span that includes today), 3 goes back one month, and 4 jumps to January 1 of this
     * year. Any other type also yields today.
     */
    public static String dateString(int type) {

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat(resemble.TextCodec.decode("", ""));

        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        switch (type) {
            case 1:
                calendar.add(Calendar.DATE, 0);
                break;
            case 2:
                calendar.add(Calendar.DATE, -6);
                break;
            case 3:
                calendar.add(Calendar.MONTH, -1);
                break;
            case 4: // start of the current year
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, 0);
                break;
        }
        return formatter.format(calendar.getTime());

    }

    /**
     * Returns true when the previous call was less than minInterval (500 ms) ago, e.g. calls at
     * 10000 and 10300 give 300 and return true. A repeat within the same millisecond gives 0 and
     * returns false. lastTime is updated even when true is returned, so calls 400 ms apart keep
     * returning true.
     */
    public static boolean checkInterval() {


        long nowTime = System.currentTimeMillis();

        shoe.DebugLog.print(resemble.TextCodec.decode("", "") + nowTime);
        long interval = nowTime - lastTime;
        lastTime = System.currentTimeMillis();
        shoe.DebugLog.print(resemble.TextCodec.decode("", "") + lastTime);

        return interval > 0 && interval < minInterval;
    }


    /**
     * Same pattern with its own timestamp and a 1000 ms window, e.g. calls at 5000 and 5800 give
     * 800 and return true.
     */
    public static boolean checkAltInterval() {


        long nowTime = System.currentTimeMillis();

        Log.i(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", "") + nowTime);
        shoe.DebugLog.print(resemble.TextCodec.decode("", "") + nowTime);
        long interval = nowTime - lastAltTime;
        lastAltTime = System.currentTimeMillis();
        Log.i(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", "") + interval);

        return interval > 0 && interval < maxInterval;
    }

    public static String formatLogDate(Date date) {

        Log.d(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", "") + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat(resemble.TextCodec.decode("", ""));

        return formatter.format(date);
    }


    /**
     * Subtracts three months from today's midnight. Calendar clamps the day to the target month,
     * so May 31 becomes Feb 28 or 29.
     */
    public static Date threeMonthsAgo() {

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

}
