package addition;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Flags that hold for one day: a flag counts as set only on the day it was set. */
public class DailyFlags {

    public static boolean isSet(String key) {
        String day = art.ResUtil.getContext().getSharedPreferences("daily_flags", Context.MODE_PRIVATE).getString(key, "");
        return day.equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
