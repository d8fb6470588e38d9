/*
 * Keeps a per-day JSON record of task states and text entries in UserSession, starts tasks through
 * afternoon.TaskRunner, and builds display data such as a Monday-to-Sunday week strip, countdown
 * text, level labels and type images. Every daily read and write goes through UserSession's
 * dailyKey, which initDailyKey builds, so it has to run before those calls to reach the current
 * day's record. The start methods check a done flag, run the task, and on success or on one
 * decoded error code write the flag back, either into the daily record via markDone or as a
 * lasting UserSession boolean. Each daily write re-reads the stored string, changes one entry and
 * stores the whole object again.
 */
package addition;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import anger.DataCache;
import anger.ResultCallback;
import anger.UserSession;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and keep no state of their own; the shared state lives in UserSession and
 * DataCache.
 */
public class TaskHelper {

    /**
     * Keys for entries in the daily record, decoded once when the class loads; startSpecialTask
     * checks FIRST_TASK_KEY with isDone.
     */
    public static final String FIRST_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String SECOND_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String THIRD_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String FOURTH_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String FIFTH_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String SIXTH_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String SEVENTH_TASK_KEY = resemble.StringDecoder.decode("", "");
    public static final String EIGHTH_TASK_KEY = resemble.StringDecoder.decode("", "");

    /**
     * 生成当天数据的存储键
     */
    public static void initDailyKey(){
        long currentTime=System.currentTimeMillis();
        String sdf=persuade.DateFormatter.getInstance().formatDate(currentTime);
        // The key joins the formatted current time, a decoded separator and the user id, so each
        // user gets a separate record and the record in use changes whenever the formatted value
        // does.
        UserSession.getInstance().dailyKey = sdf + resemble.StringDecoder.decode("", "") + UserSession.getInstance().userId ;
        shoe.Logger.log(resemble.StringDecoder.decode("", "") + UserSession.getInstance().dailyKey);
    }

    /**
     * Read-modify-write of the daily record: starts from an empty object when nothing is stored,
     * sets key to true and saves the whole object. If the stored text does not parse, the
     * JSONException is swallowed and nothing is written, so the flag is not recorded.
     */
    public static void markDone(String key) {
        String data = UserSession.getInstance().getString(UserSession.getInstance().dailyKey);
        try {
            JSONObject obj;
            if (TextUtils.isEmpty(data)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(data);
            }
            // put replaces any earlier value, so marking the same key twice leaves one true entry.
            obj.put(key, true);
            UserSession.getInstance().putString(UserSession.getInstance().dailyKey, obj.toString());
        } catch (JSONException e) {

        }
    }

    /**
     * Returns false when nothing is stored, when the stored text fails the isJson check or does
     * not parse, or when the key is missing; optBoolean also reads a stored "true" string as true.
     */
    public static boolean isDone(String key) {
        String data = UserSession.getInstance().getString(UserSession.getInstance().dailyKey);
        try {
            if (!TextUtils.isEmpty(data)) {
                if (recording.JsonHelper.isJson(data)) {
                    JSONObject obj = new JSONObject(data);
                    return obj.optBoolean(key);
                }
            }
        } catch (JSONException e) {

        }
        return false;
    }

    /**
     * Adds value to key's text in the daily record: a missing key gets value as is, while an
     * existing one gets its old text, a decoded separator and then value. Returns the whole saved
     * object as JSON text, not just this entry, and an empty string when the stored text fails to
     * parse, in which case nothing is saved.
     */
    public static String appendRecord(String key,String value){
        String data = UserSession.getInstance().getString(UserSession.getInstance().dailyKey);
        try {
            JSONObject obj;
            if (TextUtils.isEmpty(data)) {
                obj = new JSONObject();
                obj.put(key, value);
            } else {
                obj = new JSONObject(data);
                if(obj.has(key)){
                    String lastStr=obj.optString(key);
                    String newStr=lastStr+ resemble.StringDecoder.decode("", "") +value;
                    obj.put(key,newStr);
                }else {
                    obj.put(key,value);
                }
            }
            UserSession.getInstance().putString(UserSession.getInstance().dailyKey, obj.toString());
            return obj.toString();
        } catch (JSONException e) {

        }
        return "";
    }

    /**
     * Returns key's text from today's record, or an empty string when nothing is stored, the data
     * is not JSON, or the key is missing.
     */
    public static String getRecord(String key){
        String data = UserSession.getInstance().getString(UserSession.getInstance().dailyKey);
        try {
            if (!TextUtils.isEmpty(data)) {
                if (recording.JsonHelper.isJson(data)) {
                    JSONObject obj = new JSONObject(data);
                    return obj.optString(key);
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }


    /**
     * Builds a new DataModel filled with constant decoded entries, so each caller gets its own
     * instance to change.
     */
    public static for_.DataModel createFirstItem() {
        for_.DataModel bean = new for_.DataModel();
        bean.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        bean.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        bean.putInt(resemble.StringDecoder.decode("", ""), 1);
        bean.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        return bean;
    }

    /**
     * Like createFirstItem, a fresh DataModel with constant entries, but its first entry is an int
     * set to 0 rather than a string.
     */
    public static for_.DataModel createSecondItem() {
        for_.DataModel bean = new for_.DataModel();
        bean.putInt(resemble.StringDecoder.decode("", ""), 0);
        bean.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        bean.putInt(resemble.StringDecoder.decode("", ""), 1);
        bean.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        return bean;
    }

    /**
     * Runs a task at most once per key across days, because the flag is a plain UserSession
     * boolean stored under key itself rather than an entry in the daily record. An empty key
     * always runs and never records anything. A null activity returns before any task starts.
     */
    public static void startOnceTask(Activity activity, final String key, final int level) {
        boolean isCharge = TextUtils.isEmpty(key) ? true : !UserSession.getInstance().getBoolean(key, false);
        if (isCharge) {
            if (activity == null) {
                return;
            }
            // The callback may run after this method returns, so key and level are captured as
            // finals; this path uses startAlternate, while startTask and startRecordedTask use
            // start.
            new afternoon.TaskRunner(activity).startAlternate(level, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    String result = (String)data;
                    if(!TextUtils.isEmpty(key)){
                        UserSession.getInstance().putBoolean(key,true);
                    }
                    shoe.Logger.log(resemble.StringDecoder.decode("", "") + level + resemble.StringDecoder.decode("", "") + result);
                }

                @Override
                public void onError(String code, String error) {
                    // One decoded error code also counts as finished, so the task is not offered
                    // again; any other error leaves the flag unset and the next call retries.
                    if(code.equals(resemble.StringDecoder.decode("", ""))){
                        if(!TextUtils.isEmpty(key)){
                            UserSession.getInstance().putBoolean(key, true);
                        }
                    }
                }
            });
        }
    }

    public static void startSpecialTask(Activity activity) {
        boolean completeHelix=UserSession.getInstance().getBoolean(resemble.StringDecoder.decode("", ""),false);
        boolean helixResult=isDone(FIRST_TASK_KEY);
        // Runs only when today's health index is 2 and the task is not finished on both records.
        // For example, with the lasting flag true but the daily FIRST_TASK_KEY entry false, the
        // condition holds and the task runs again.
        if (UserSession.getInstance().getTodayHealthIndex() ==2&&(!completeHelix||!helixResult)) {
            if (activity == null) {
                return;
            }
            new afternoon.TaskRunner(activity).startSpecial(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    String result = (String) data;
                    UserSession.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
                    markDone(resemble.StringDecoder.decode("", ""));
                    shoe.Logger.log(resemble.StringDecoder.decode("", "") + result);

                }

                // Errors are ignored and nothing is written, so a later call can try again.
                @Override
                public void onError(String code, String error) {
                }
            });
        }
    }

    /**
     * Runs the task on every call with no done check; each success appends title to key's entry in
     * today's record.
     */
    public static void startRecordedTask(Activity activity, final String key, final int level,final String title) {
        if (activity == null) {
            return;
        }
        new afternoon.TaskRunner(activity).start(level, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String result = (String) data;
                shoe.Logger.log(resemble.StringDecoder.decode("", "") + level + resemble.StringDecoder.decode("", "") + result);
                String resultStr=appendRecord(key,title);
                // resultStr is the whole saved daily object, so the separator test and split look
                // at all of its text, not only key's entry. When the split gives three or more
                // parts and level is 52, a daily entry is marked done.
                if(resultStr.contains(resemble.StringDecoder.decode("", ""))){
                    String[] datas=resultStr.split(resemble.StringDecoder.decode("", ""));
                    if(datas.length>=3){
                        if(level==52){
                            markDone(resemble.StringDecoder.decode("", ""));
                        }
                    }
                }

            }

            @Override
            public void onError(String code, String error) {
                shoe.Logger.log(resemble.StringDecoder.decode("", "") + code + resemble.StringDecoder.decode("", "") + error);
                // For level 52, one decoded error code also marks that daily entry; title is not
                // appended on any error.
                if (level== 52&&code.equals(resemble.StringDecoder.decode("", ""))) {
                    markDone(resemble.StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * Like startOnceTask, but the done flag lives in today's record via isDone and markDone, so
     * the task can run again once the daily key changes. An empty key always runs and records
     * nothing.
     */
    public static void startTask(Activity activity, final String key, final int level) {
        boolean isCharge = TextUtils.isEmpty(key) ? true : !isDone(key);
        if (isCharge) {
            if (activity == null) {
                return;
            }
            new afternoon.TaskRunner(activity).start(level, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    String result = (String)data;
                    if(!TextUtils.isEmpty(key)){
                        markDone(key);
                    }
                    shoe.Logger.log(resemble.StringDecoder.decode("", "") + level + resemble.StringDecoder.decode("", "") + result);

                }

                @Override
                public void onError(String code, String error) {
                    // A matching error code is treated as done as well; other errors leave the key
                    // unmarked for a retry.
                    if (code.equals(resemble.StringDecoder.decode("", ""))) {
                        if(!TextUtils.isEmpty(key)){
                            markDone(key);
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies a cached JSON array from DataCache into answer through JsonHelper.fillList; a missing
     * or empty array leaves answer untouched. loadSecondRecords and loadThirdRecords take the same
     * steps with their own decoded keys.
     */
    public static void loadFirstRecords(position.ModelList answer) {
        DataCache result=DataCache.getInstance();
        JSONArray array = result.json.optJSONArray(resemble.StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            recording.JsonHelper.fillList(answer, array);
        }
    }

    public static void loadSecondRecords(position.ModelList answer) {
        DataCache result=DataCache.getInstance();
        JSONArray array = result.json.optJSONArray(resemble.StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            recording.JsonHelper.fillList(answer, array);
        }
    }

    public static void loadThirdRecords(position.ModelList answer) {
        DataCache result=DataCache.getInstance();
        JSONArray array = result.json.optJSONArray(resemble.StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            recording.JsonHelper.fillList(answer, array);
        }
    }

    /**
     * 生成本周七天的数据
     */
    public static void buildWeek(position.ModelList answer, JSONArray array) {
        Calendar calendar = Calendar.getInstance();
        int todayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        long millitime = calendar.getTimeInMillis();
        shoe.Logger.log(resemble.StringDecoder.decode("", "") + todayWeek);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and weekStart steps back to Monday
        // of this week at the current time of day. Sunday (1) steps back 6 days and any other day
        // steps back todayWeek minus 2, e.g. Wednesday (4) steps back 2 days.
        long weekStart = todayWeek == 1 ? millitime - 1000 * 60 * 60 * 24 * 6 : millitime - 1000 * 60 * 60 * 24 * (todayWeek - 2);

        Calendar diffcalendar;

        // Produces seven entries in order Monday to Sunday, each 24 hours after the one before.
        for (int i = 0; i < 7; i++) {
            diffcalendar = Calendar.getInstance();
            diffcalendar.setTimeInMillis(weekStart + 1000 * 60 * 60 * 24 * i);
            int diffday = diffcalendar.get(Calendar.DAY_OF_MONTH);
            for_.DataModel bean = new for_.DataModel();
            bean.putInt(resemble.StringDecoder.decode("", ""), diffday);
            // Stores DAY_OF_WEEK minus 1, so Sunday becomes 0 and Monday to Saturday become 1 to
            // 6.
            bean.putInt(resemble.StringDecoder.decode("", ""), diffcalendar.get(Calendar.DAY_OF_WEEK) - 1);
            bean.putInt(resemble.StringDecoder.decode("", ""), 0);
            // Only today's entry reflects the health index: an index of 0 gives 0 and any other
            // value gives 1, while every other day gets 0.
            if (diffcalendar.get(Calendar.DAY_OF_WEEK) == todayWeek) {
                int todayHealthIndex = UserSession.getInstance().getTodayHealthIndex();
                if (todayHealthIndex == 0) {
                    bean.putInt(resemble.StringDecoder.decode("", ""), 0);
                } else {
                    bean.putInt(resemble.StringDecoder.decode("", ""), 1);
                }
            } else {
                bean.putInt(resemble.StringDecoder.decode("", ""), 0);
            }
            // Scans the records for one whose date falls on this day; each date is normalised by
            // TimeFormatter and parsed with a decoded pattern. Records that are null, lack the
            // date, or fail to parse are skipped.
            if (array != null && array.length() > 0) {
                for (int k = 0; k < array.length(); k++) {
                    JSONObject jsonObject = array.optJSONObject(k);
                    if (jsonObject == null || jsonObject.isNull(resemble.StringDecoder.decode("", "")))
                        continue;
                    String date=jsonObject.optString(resemble.StringDecoder.decode("", ""));
                    date=application.TimeFormatter.format(date);
                    shoe.Logger.log(resemble.StringDecoder.decode("", "") + date);
                    SimpleDateFormat simpleDate = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
                    try {
                        Date res=simpleDate.parse(date);
                        Calendar scoreCalendar = Calendar.getInstance();
                        scoreCalendar.setTime(res);
                        int eatDay = scoreCalendar.get(Calendar.DAY_OF_MONTH);
                        // The comparison uses the day of month only; the first match sets the flag
                        // to 1 and ends the scan for this day.
                        if (diffday == eatDay) {
                            bean.putInt(resemble.StringDecoder.decode("", ""), 1);
                            break;
                        }
                    }catch (ParseException e){

                    }

                }
            }
            // addDay is called exactly seven times per call, once for each day of the week.
            answer.addDay(bean);
        }
    }

    /**
     * 计算距给定时间的剩余时间文本
     */
    public static String getRemainingTime(String time){
        // Returns an empty string when formatting or parsing fails, because every exception is
        // caught before timeStr is set.
        String timeStr="";
        time=application.TimeFormatter.format(time);
        SimpleDateFormat simpleDate = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
        try {
            long eatTime=simpleDate.parse(time).getTime();
            long systemTime=System.currentTimeMillis();
            String dayStr="";
            String clockStr;
            // A target time that is now or already past gives a fixed decoded text instead of a
            // countdown.
            if(eatTime<=systemTime){
                clockStr=resemble.StringDecoder.decode("", "");
            }else {
                long lastTime=eatTime-systemTime;
                // Splits the gap by whole-unit division minus the larger parts. For example,
                // 90,061,000 ms gives day 1, hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1 and
                // second 90061 - 86400 - 3600 - 60 = 1.
                long day=lastTime/(1000*60*60*24);
                long hour=lastTime/(1000*60*60)-day*24;
                long minute=lastTime/(1000*60)-day*24*60-hour*60;
                long second=lastTime/(1000)-day*24*60*60-hour*60*60-minute*60;
                // The day part appears only when at least one full day remains.
                if(day>0){
                    dayStr=day+ resemble.StringDecoder.decode("", "");
                }
                String hourStr;
                // Hours of 9 or less get a decoded prefix before the number; larger hours are
                // shown as they are.
                if(hour>9){
                    hourStr=""+hour;
                }else {
                    hourStr=resemble.StringDecoder.decode("", "")+hour;
                }
                String minuteStr;
                if(minute>9){
                    minuteStr=hourStr+ resemble.StringDecoder.decode("", "")+minute;
                }else {
                    minuteStr=hourStr+ resemble.StringDecoder.decode("", "")+minute;
                }
                if(second>9){
                    clockStr=minuteStr+ resemble.StringDecoder.decode("", "")+second;
                }else {
                    clockStr=minuteStr+ resemble.StringDecoder.decode("", "")+second;
                }
            }
            // The result joins the optional day part, the clock text and a decoded suffix.
            timeStr=dayStr+clockStr+ resemble.StringDecoder.decode("", "");
        }catch (Exception e){

        }

        return timeStr;
    }

    /**
     * Levels 1 to 5 map to their own string resource; any other value falls back to the level-1
     * text.
     */
    public static String getLevelText(int level) {
        String leveltext;
        switch (level) {
            case 1:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type1);
                break;
            case 2:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type2);
                break;
            case 3:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type3);
                break;
            case 4:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type4);
                break;
            case 5:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type5);
                break;
            default:
                leveltext = art.ResourceHelper.getString(R.string.activity_index_level_type1);
                break;
        }
        return leveltext;
    }

    /**
     * Returns 0 for any level outside 1 to 5 instead of a mipmap id.
     */
    public static int getLevelIcon(int level) {
        switch (level) {
            case 1:
                return R.mipmap.rt_activity_level_1;
            case 2:
                return R.mipmap.rt_activity_level_2;
            case 3:
                return R.mipmap.rt_activity_level_3;
            case 4:
                return R.mipmap.rt_activity_level_4;
            case 5:
                return R.mipmap.rt_activity_level_5;
            default:
                return 0;
        }
    }


    /**
     * Maps task types 1 to 27, 50 to 62 and 72 to asset names from ImageNames; any other type
     * passes an empty name on to decodeAsset.
     */
    public static Bitmap getTypeImage(int type) {
        String name;
        switch (type) {
            case 1:
                name = recent.ImageNames.imageType1;
                break;
            case 2:
                name = recent.ImageNames.imageType2;
                break;
            case 3:
                name = recent.ImageNames.imageType3;
                break;
            case 4:
                name = recent.ImageNames.imageType4;
                break;
            case 5:
                name = recent.ImageNames.imageType5;
                break;
            case 6:
                name = recent.ImageNames.imageType6;
                break;
            case 7:
                name = recent.ImageNames.imageType7;
                break;
            case 8:
                name = recent.ImageNames.imageType8;
                break;
            case 9:
                name = recent.ImageNames.imageType9;
                break;
            case 10:
                name = recent.ImageNames.imageType10;
                break;
            case 11:
                name = recent.ImageNames.imageType11;
                break;
            case 12:
                name = recent.ImageNames.imageType12;
                break;
            case 13:
                name = recent.ImageNames.imageType13;
                break;
            case 14:
                name = recent.ImageNames.imageType14;
                break;
            case 15:
                name = recent.ImageNames.imageType15;
                break;
            case 16:
                name = recent.ImageNames.imageType16;
                break;
            case 17:
                name = recent.ImageNames.imageType17;
                break;
            case 18:
                name = recent.ImageNames.imageType18;
                break;
            case 19:
                name = recent.ImageNames.imageType19;
                break;
            case 20:
                name = recent.ImageNames.imageType20;
                break;
            case 21:
                name = recent.ImageNames.imageType21;
                break;
            case 22:
                name = recent.ImageNames.imageType22;
                break;
            case 23:
                name = recent.ImageNames.imageType23;
                break;
            case 24:
                name = recent.ImageNames.imageType24;
                break;
            case 25:
                name = recent.ImageNames.imageType25;
                break;
            case 26:
                name = recent.ImageNames.imageType26;
                break;
            case 27:
                name = recent.ImageNames.imageType27;
                break;
            case 50:
                name = recent.ImageNames.imageType50;
                break;
            case 51:
                name = recent.ImageNames.imageType51;
                break;
            case 52:
                name = recent.ImageNames.imageType52;
                break;
            case 53:
                name = recent.ImageNames.imageType53;
                break;
            case 54:
                name = recent.ImageNames.imageType54;
                break;
            case 55:
                name = recent.ImageNames.imageType55;
                break;
            case 56:
                name = recent.ImageNames.imageType56;
                break;
            case 57:
                name = recent.ImageNames.imageType57;
                break;
            case 58:
                name = recent.ImageNames.imageType58;
                break;
            case 59:
                name = recent.ImageNames.imageType59;
                break;
            case 60:
                name = recent.ImageNames.imageType60;
                break;
            case 61:
                name = recent.ImageNames.imageType61;
                break;
            case 62:
                name = recent.ImageNames.imageType62;
                break;
            case 72:
                name = recent.ImageNames.imageType72;
                break;
            default:
                name = "";
                break;
        }
        // The bitmap is decoded from the app's assets on each call, and this method keeps no copy
        // of it.
        Bitmap gradient = three.ImageLoader.decodeAsset(art.ResourceHelper.getAssets(), name);
        return gradient;
    }
}
