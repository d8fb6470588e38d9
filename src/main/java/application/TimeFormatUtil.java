/*
 * Converts a timestamp string parsed in a fixed source time zone into the same pattern in the
 * device's default zone.
 */
package application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatUtil {

    public static String convertTime(String time){

        int index = time.indexOf(resemble.StringCipher.decrypt("",""));

        // Replaces the separator with a space and drops the last six characters. For a
        // 25-character input with the separator at 10, this keeps chars 0–9, a space, then chars
        // 11–18.
        String date = time.substring(0, index) + " " + time.substring(index + 1, time.length() - 6);
        String ret = time;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(resemble.StringCipher.decrypt("",""), Locale.ENGLISH);

        try{
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(resemble.StringCipher.decrypt("","")));
            Date ggg = simpleDateFormat.parse(date);
            long timestamp = ggg.getTime();

            // 客户端时区
            simpleDateFormat.setTimeZone(TimeZone.getDefault());

            ret = simpleDateFormat.format(timestamp);

        }catch (Exception ex){

            // A parse or format failure returns the input unchanged.
            ret = time;
        }

        return ret;
    }
}
