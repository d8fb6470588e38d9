/*
 * Builds the app's menu and tab lists as MenuItem entries and routes taps on those entries to
 * screens, dialogs and tab switches. Some lists are read from JSON arrays in the RemoteConfig
 * singleton's config through parsePositions, which keeps only entries that pass a flag test and
 * picks text fields by the session language. Other lists are assembled in code from resource
 * strings and MenuIcons, and they vary with UserSession's account type, its simpleMode flag and
 * RemoteConfig's tracking switch. A tap enters dispatchItemAction, which throttles it, records the
 * host activity, and passes it either to handleAction's chain of action codes or to
 * handleModelAction. Most actions gate on account type, sending type 0 to
 * PageRouter.toLogin(activity, 202, 2) and type 2 to the upgrade dialog, and the instance keeps
 * one loading dialog for the status request.
 */
package train;

import activity.LoadingDialog;
import activity.OnDialogClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import anger.RequestCallback;
import anger.UserSession;
import anger.RemoteConfig;

import childbirth.digs.AppGlobals;

import helicopter.manager.form.lot.NewTypeActivity;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import three.percentage.satisfy.money.StatusResponse;

public class MenuHelper {
    /**
     * Written by dispatchItemAction on every tap that gets past the throttle, before any
     * branching; the routing methods here take the activity as a parameter and do not read this
     * field.
     */
    public FragmentActivity activity;
    /**
     * Set to true by showUpgrade and showTradeUpgrade. It is static, so it stays true across all
     * MenuHelper instances until other code resets it.
     */
    public static boolean dialogShown = false;
    /**
     * Guards the weekend cache in loadPositionWeekly. Once it is true, isWeekend is not consulted
     * again, so a process that first asks on a Friday keeps getting the weekday array after
     * midnight into Saturday.
     */
    public static boolean checked = false;
    /**
     * Cached result of isWeekend. It is false until loadPositionWeekly first runs, and it is read
     * only after checked has been set.
     */
    public static boolean weekend = false;
    /**
     * Loading dialog owned between showProgress and dismissProgress. It is null whenever no dialog
     * is held, and dismissProgress relies on that to be a no-op.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Reads one array from the remote config and parses it. When the key is missing or its value
     * is not an array, optJSONArray gives null; when the array has length 0, the prebuilt empty
     * group is returned. Callers therefore always get a non-null MenuGroup, never an exception.
     */
    public static position.MenuGroup loadPosition() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Same read, guard and parse as loadPosition: a null or zero-length config array yields a new
     * empty MenuGroup, and anything else goes through parsePositions.
     */
    public static position.MenuGroup loadPositionAlt() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Static variant with the same shape. loadPositionForMode calls it when weekend mode is on, so
     * its array supplies that method's weekend result.
     */
    public static position.MenuGroup loadPositionSecondary() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Instance method with the same null-or-empty guard as the static loaders. It reads no
     * instance fields, so the result depends only on the current RemoteConfig content.
     */
    public position.MenuGroup loadPositionBackup() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Static loader with the same guard. loadPositionByMode falls back to it whenever
     * RemoteConfig.isWeekendMode is false.
     */
    public static position.MenuGroup loadPositionFallback() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Picks the loader by RemoteConfig.isWeekendMode, which is read on every call. When it is
     * true, the day-dependent loadPositionWeekly decides; otherwise loadPositionFallback does.
     */
    public static position.MenuGroup loadPositionByMode() {
        if (RemoteConfig.getInstance().isWeekendMode()) {
            return loadPositionWeekly();
        }
        return loadPositionFallback();
    }

    /**
     * Chooses between two config arrays by whether the current day is Saturday or Sunday. It
     * applies the same empty-group fallback as the other loaders to whichever array is chosen.
     */
    public static position.MenuGroup loadPositionWeekly() {
        JSONArray optJSONArray;
        // The weekday is checked only once per process
        if (!checked) {
            // The flag is set before isWeekend runs, and both fields are static. Every later call
            // in the process, from any thread or caller, reuses the stored weekend value.
            checked = true;
            weekend = isWeekend();
        }
        // Built ahead of the lookup so it can be returned when the selected array is absent or
        // empty. A parsed group is a separate new object from parsePositions.
        position.MenuGroup self = new position.MenuGroup();
        // The true branch reads the weekend array and the false branch reads the weekday array.
        // Both go through the same null and length check below.
        if (weekend) {
            optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        } else {
            optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        }
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Takes the current wall-clock time and sets it on a Calendar from Calendar.getInstance(),
     * which uses the device's default time zone and locale. The day therefore flips at local
     * midnight. For example, a timestamp that falls on a local Sunday gives a field value of 1 and
     * returns true, while a Wednesday gives 4 and returns false.
     */
    public static boolean isWeekend() {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Logs the raw weekday number at info level on each call. Through loadPositionWeekly's
        // cache, that happens only once per process.
        Log.i(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "") + calendar.get(7));
        // Field 7 is DAY_OF_WEEK: 7 is Saturday, 1 is Sunday
        return calendar.get(7) == 7 || calendar.get(7) == 1;
    }

    /**
     * Reads the config on every call and stores nothing between calls. A config refresh is
     * therefore visible on the next call.
     */
    public position.MenuGroup loadPositionCached() {
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * In weekend mode this returns loadPositionSecondary's group outright. Otherwise it parses its
     * own config array with the same null-or-empty fallback to an empty group.
     */
    public position.MenuGroup loadPositionForMode() {
        if (RemoteConfig.getInstance().isWeekendMode()) {
            return loadPositionSecondary();
        }
        position.MenuGroup self = new position.MenuGroup();
        JSONArray optJSONArray = RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", ""));
        return (optJSONArray == null || optJSONArray.length() <= 0) ? self : parsePositions(optJSONArray);
    }

    /**
     * Plain delegation, so its result is always identical to loadPosition's.
     */
    public static position.MenuGroup loadPositionDefault() {
        return loadPosition();
    }

    // the menu groups that the remote config lists under the key, each an array of items as parsePositions reads
    // them; the source group when the config has none
    public static ArrayList<position.MenuGroup> loadGroups(position.MenuGroup source, String key) {
        ArrayList<position.MenuGroup> groups = new ArrayList<>();
        // optJSONArray returns null for a missing key or a non-array value. The null check sits in
        // the loop condition, so that case runs zero iterations instead of throwing.
        JSONArray array = RemoteConfig.getInstance().config.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // Entries that are not arrays come back null and are skipped. For example, an outer
            // array [[{…}], "x", [{…}]] yields two groups.
            JSONArray group = array.optJSONArray(i);
            if (group != null) {
                // An inner array whose objects all fail parsePositions' filter still adds an empty
                // group here. That entry makes the list non-empty and so blocks the source
                // fallback below.
                groups.add(parsePositions(group));
            }
        }
        // The fallback applies only when nothing was parsed and the source has items. With no
        // config and an empty source, the result is an empty list rather than a list holding one
        // empty group.
        if (groups.isEmpty() && source.size() > 0) {
            groups.add(source);
        }
        return groups;
    }

    public void openItem(FragmentActivity activity, for_.DataItem item, String backTitle) {
        // Forwards with finishOnSwitch false, so the tab-switch actions leave the calling activity
        // open. The cast throws ClassCastException for any DataItem that is not a MenuItem.
        dispatchItemAction(activity, (for_.MenuItem) item, false);
    }

    public void openMessages(Activity activity) {
        // Opens the messages page directly. Unlike taps routed through dispatchItemAction, this
        // path has no repeat-tap throttle and no account-type gate.
        anger.PageRouter.openMessages(activity);
    }

    /**
     * Turns a JSON array of objects into a MenuGroup, one MenuItem per accepted object, in array
     * order. Non-object elements give null from optJSONObject and are skipped. Missing fields read
     * through optString and optBoolean as "" or false, so malformed entries lose values instead of
     * raising JSONException.
     */
    public static position.MenuGroup parsePositions(JSONArray array) {
        position.MenuGroup self = new position.MenuGroup();
        for (int i = 0; i < array.length(); i++) {
            JSONObject optJSONObject = array.optJSONObject(i);
            if (optJSONObject != null) {
                // Read before the filter but used only when the entry is accepted.
                String optString = optJSONObject.optString(resemble.StringDecoder.decode("", ""));
                // An entry is kept when either its boolean flag is true or one of its string
                // fields equals a fixed value. An object with neither, for example one with the
                // flag absent and the string field empty, produces no item.
                if (optJSONObject.optBoolean(resemble.StringDecoder.decode("", "")) || resemble.StringDecoder.decode("", "").equals(optJSONObject.optString(resemble.StringDecoder.decode("", "")))) {
                    for_.MenuItem item = new for_.MenuItem();
                    // The first string read above is copied into the item. A second string
                    // follows, and then two booleans copied as they are, each false when absent
                    // from the JSON.
                    item.put(resemble.StringDecoder.decode("", ""), optString);
                    String optString2 = optJSONObject.optString(resemble.StringDecoder.decode("", ""));
                    item.put(resemble.StringDecoder.decode("", ""), optString2);
                    boolean optBoolean = optJSONObject.optBoolean(resemble.StringDecoder.decode("", ""));
                    item.putBoolean(resemble.StringDecoder.decode("", ""), optBoolean);
                    boolean optBoolean2 = optJSONObject.optBoolean(resemble.StringDecoder.decode("", ""));
                    item.putBoolean(resemble.StringDecoder.decode("", ""), optBoolean2);
                    // The title-like value depends on the session language. When getLanguage
                    // equals one fixed code, one JSON field is used, and otherwise another. This
                    // assumes getLanguage never returns null, since equals is called on its
                    // result.
                    if (UserSession.getInstance().getLanguage().equals(resemble.StringDecoder.decode("", ""))) {
                        item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    } else {
                        item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    }
                    // When this field is non-empty, a three-way choice follows. The fixed language
                    // takes one field; otherwise a second field is used when non-empty, and a
                    // third when it is empty. One more value is then copied. When the field is
                    // empty, a single field is copied instead.
                    if (optJSONObject.optString(resemble.StringDecoder.decode("", "")).length() > 0) {
                        if (UserSession.getInstance().getLanguage().equals(resemble.StringDecoder.decode("", ""))) {
                            item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                        } else if (optJSONObject.optString(resemble.StringDecoder.decode("", "")).length() > 0) {
                            item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                        } else {
                            item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                        }
                        // Written only when the guarding field above is non-empty, so items from
                        // entries lacking that field never get this value.
                        item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    } else {
                        item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    }
                    // These two strings are copied for every accepted entry. Absent fields become
                    // empty strings rather than missing values.
                    item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    item.put(resemble.StringDecoder.decode("", ""), optJSONObject.optString(resemble.StringDecoder.decode("", "")));
                    // Items are appended in JSON order, so the menu shows entries in the order the
                    // remote config lists them.
                    self.addItem(item);
                }
            }
        }
        return self;
    }

    /**
     * With extended false, this returns the flat account list instead. Otherwise it builds three
     * fixed items, then exactly two chosen by account type and simpleMode, then thirteen common
     * items. Every call returns 18 new MenuItems, none shared with earlier calls.
     */
    public List<for_.MenuItem> buildMainList(boolean extended) {
        if (!extended) {
            return buildAccountList();
        }
        ArrayList arrayList = new ArrayList();
        // Each item carries a string code, a title resolved from resources through ResUtils at
        // build time, a further string, and an icon from MenuIcons. A change of language needs a
        // rebuild to show new titles.
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.my_pending));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.myPending);
        arrayList.add(item);
        for_.MenuItem item2 = new for_.MenuItem();
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.deal_on_the_day));
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.dealToday);
        arrayList.add(item2);
        for_.MenuItem item3 = new for_.MenuItem();
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.profit_on_the_day));
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.profitToday);
        arrayList.add(item3);
        // Account type 1 gets calculator and deposit when simpleMode is off, and demo trading and
        // calculator when it is on.
        if (UserSession.getInstance().getAccountType() == 1) {
            if (!UserSession.getInstance().simpleMode) {
                for_.MenuItem item4 = new for_.MenuItem();
                item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item4.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
                item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item4.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
                arrayList.add(item4);
                for_.MenuItem item5 = new for_.MenuItem();
                item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item5.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.ut_depos));
                item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                // The deposit item also stores a value read from the remote config when the list
                // is built. A later config refresh does not reach lists that already exist.
                item5.put(resemble.StringDecoder.decode("", ""), RemoteConfig.getInstance().config.optString(resemble.StringDecoder.decode("", "")));
                item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item5.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.deposit);
                arrayList.add(item5);
            } else {
                for_.MenuItem item6 = new for_.MenuItem();
                item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                // In the demo-trading items the title is the third value set rather than the
                // second. This ordering recurs in each demo item below.
                item6.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.main_trade_demo_title));
                item6.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.tradeDemo);
                arrayList.add(item6);
                for_.MenuItem item7 = new for_.MenuItem();
                item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item7.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
                item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item7.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
                arrayList.add(item7);
            }
        } else if (UserSession.getInstance().simpleMode) {
            for_.MenuItem item8 = new for_.MenuItem();
            item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item8.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.main_trade_demo_title));
            item8.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.tradeDemo);
            arrayList.add(item8);
            for_.MenuItem item9 = new for_.MenuItem();
            item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item9.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
            item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item9.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
            arrayList.add(item9);
        } else {
            for_.MenuItem item10 = new for_.MenuItem();
            item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item10.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.account_update));
            item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item10.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.accountUpdate);
            arrayList.add(item10);
            for_.MenuItem item11 = new for_.MenuItem();
            item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item11.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.ut_depos));
            item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item11.put(resemble.StringDecoder.decode("", ""), RemoteConfig.getInstance().config.optString(resemble.StringDecoder.decode("", "")));
            item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item11.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.deposit);
            arrayList.add(item11);
        }
        // Everything from here to the end is appended whatever the account type and mode. This
        // fixes the list's tail at thirteen items, from history through user property.
        for_.MenuItem item12 = new for_.MenuItem();
        item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item12.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.title_activity_history));
        item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item12.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.history);
        arrayList.add(item12);
        for_.MenuItem item13 = new for_.MenuItem();
        item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item13.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.pendingDeal));
        item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item13.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.pendingDeal);
        arrayList.add(item13);
        for_.MenuItem item14 = new for_.MenuItem();
        item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item14.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.profitDeal));
        item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item14.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.profitDeal);
        arrayList.add(item14);
        for_.MenuItem item15 = new for_.MenuItem();
        item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item15.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.moneyDeal));
        item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item15.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.moneyDeal);
        arrayList.add(item15);
        for_.MenuItem item16 = new for_.MenuItem();
        item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item16.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.funding_details_2));
        item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item16.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.fundingDetails2);
        arrayList.add(item16);
        for_.MenuItem item17 = new for_.MenuItem();
        item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item17.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.funding_details_5));
        item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item17.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.fundingDetails5);
        arrayList.add(item17);
        for_.MenuItem item18 = new for_.MenuItem();
        item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item18.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.about_our));
        item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item18.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.aboutUs);
        arrayList.add(item18);
        for_.MenuItem item19 = new for_.MenuItem();
        item19.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item19.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.help_center));
        item19.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        // The help-centre item carries two more string entries than the usual four. Whatever opens
        // it can therefore rely on those extra values being present.
        item19.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item19.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item19.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.helpCenter);
        arrayList.add(item19);
        for_.MenuItem item20 = new for_.MenuItem();
        item20.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item20.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calendar_1));
        item20.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item20.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calendar);
        arrayList.add(item20);
        for_.MenuItem item21 = new for_.MenuItem();
        item21.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item21.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.flash));
        item21.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item21.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.flash);
        arrayList.add(item21);
        for_.MenuItem item22 = new for_.MenuItem();
        item22.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item22.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.verified));
        item22.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item22.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.verified);
        arrayList.add(item22);
        for_.MenuItem item23 = new for_.MenuItem();
        item23.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item23.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.risk_assessment));
        item23.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item23.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.riskAssessment);
        arrayList.add(item23);
        for_.MenuItem item24 = new for_.MenuItem();
        item24.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item24.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.user_property));
        item24.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item24.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.userProperty);
        arrayList.add(item24);
        return arrayList;
    }

    public List<for_.MenuItem> buildAccountList() {
        // Builds a fixed 18-item list with no account-type, mode or config condition. The only
        // config-dependent part is the deposit item's stored value.
        ArrayList arrayList = new ArrayList();
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.user_property));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.userProperty);
        arrayList.add(item);
        for_.MenuItem item2 = new for_.MenuItem();
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.verified));
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.verified);
        arrayList.add(item2);
        for_.MenuItem item3 = new for_.MenuItem();
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.risk_assessment));
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.riskAssessment);
        arrayList.add(item3);
        for_.MenuItem item4 = new for_.MenuItem();
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        // The warning item appears here and in the detail and side lists, each time with the
        // warning_title_type1 title and the warning icon.
        item4.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.warning_title_type1));
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item4.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.warning);
        arrayList.add(item4);
        for_.MenuItem item5 = new for_.MenuItem();
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item5.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.funding_details_2));
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item5.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.fundingDetails2);
        arrayList.add(item5);
        for_.MenuItem item6 = new for_.MenuItem();
        item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item6.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.funding_details_5));
        item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item6.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.fundingDetails5);
        arrayList.add(item6);
        for_.MenuItem item7 = new for_.MenuItem();
        item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item7.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.account_update));
        item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item7.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.accountUpdate);
        arrayList.add(item7);
        for_.MenuItem item8 = new for_.MenuItem();
        item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item8.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
        item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item8.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
        arrayList.add(item8);
        for_.MenuItem item9 = new for_.MenuItem();
        item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item9.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.title_activity_history));
        item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item9.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.history);
        arrayList.add(item9);
        for_.MenuItem item10 = new for_.MenuItem();
        item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item10.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.pendingDeal));
        item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item10.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.pendingDeal);
        arrayList.add(item10);
        for_.MenuItem item11 = new for_.MenuItem();
        item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item11.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.profitDeal));
        item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item11.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.profitDeal);
        arrayList.add(item11);
        for_.MenuItem item12 = new for_.MenuItem();
        item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item12.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.moneyDeal));
        item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item12.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.moneyDeal);
        arrayList.add(item12);
        for_.MenuItem item13 = new for_.MenuItem();
        item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        // The three daily items that open the extended main list come near the end here, in the
        // same relative order.
        item13.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.my_pending));
        item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item13.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.myPending);
        arrayList.add(item13);
        for_.MenuItem item14 = new for_.MenuItem();
        item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item14.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.deal_on_the_day));
        item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item14.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.dealToday);
        arrayList.add(item14);
        for_.MenuItem item15 = new for_.MenuItem();
        item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item15.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.profit_on_the_day));
        item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item15.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.profitToday);
        arrayList.add(item15);
        for_.MenuItem item16 = new for_.MenuItem();
        item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item16.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.position_my_title1));
        item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item16.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.myPosition);
        arrayList.add(item16);
        for_.MenuItem item17 = new for_.MenuItem();
        item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item17.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.invite_rebate));
        item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item17.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.inviteRebate);
        arrayList.add(item17);
        for_.MenuItem item18 = new for_.MenuItem();
        item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item18.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.ut_depos));
        item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        // The deposit item is last in this list. It reads its extra value from the config on each
        // build, so a config refresh is picked up the next time the list is rebuilt.
        item18.put(resemble.StringDecoder.decode("", ""), RemoteConfig.getInstance().config.optString(resemble.StringDecoder.decode("", "")));
        item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item18.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.deposit);
        arrayList.add(item18);
        return arrayList;
    }

    /**
     * Six fixed items, plus a real-time tracking item when RemoteConfig.isTrackingEnabled is true,
     * so it returns either 6 or 7 items. buildSideList returns this list whenever simpleMode is
     * on.
     */
    public List<for_.MenuItem> buildDetailList() {
        ArrayList arrayList = new ArrayList();
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.position_my_title1));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.myPosition);
        arrayList.add(item);
        for_.MenuItem item2 = new for_.MenuItem();
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.invite_rebate));
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.inviteRebate);
        arrayList.add(item2);
        for_.MenuItem item3 = new for_.MenuItem();
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.account_update));
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.accountUpdate);
        arrayList.add(item3);
        for_.MenuItem item4 = new for_.MenuItem();
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item4.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.ut_depos));
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item4.put(resemble.StringDecoder.decode("", ""), RemoteConfig.getInstance().config.optString(resemble.StringDecoder.decode("", "")));
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item4.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.deposit);
        arrayList.add(item4);
        for_.MenuItem item5 = new for_.MenuItem();
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item5.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.activity_index_app_title));
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item5.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.appIndex);
        arrayList.add(item5);
        for_.MenuItem item6 = new for_.MenuItem();
        item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item6.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.warning_title_type1));
        item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item6.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.warning);
        arrayList.add(item6);
        // The tracking switch is read at build time. Turning it on later adds the item only after
        // the list is rebuilt.
        if (RemoteConfig.getInstance().isTrackingEnabled()) {
            for_.MenuItem item7 = new for_.MenuItem();
            item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item7.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.real_time_tracking));
            item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item7.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.realTimeTracking);
            arrayList.add(item7);
        }
        return arrayList;
    }

    /**
     * When simpleMode is on, this returns the detail list and ignores expanded. Otherwise the list
     * starts with a demo-trading item and the rest depends on expanded. For example, expanded with
     * account type 2 and tracking off gives demo, calculator, app index, invite rebate, my
     * position and warning, which is 6 items.
     */
    public List<for_.MenuItem> buildSideList(boolean expanded) {
        if (UserSession.getInstance().simpleMode) {
            return buildDetailList();
        }
        ArrayList arrayList = new ArrayList();
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.main_trade_demo_title));
        item.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.tradeDemo);
        arrayList.add(item);
        if (expanded) {
            // Only account type 2 gets the calculator here; every other type, including 0, gets
            // account update.
            if (UserSession.getInstance().getAccountType() == 2) {
                for_.MenuItem item2 = new for_.MenuItem();
                item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
                item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item2.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
                arrayList.add(item2);
            } else {
                for_.MenuItem item3 = new for_.MenuItem();
                item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item3.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.account_update));
                item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item3.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.accountUpdate);
                arrayList.add(item3);
            }
            for_.MenuItem item4 = new for_.MenuItem();
            item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item4.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.activity_index_app_title));
            item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item4.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.appIndex);
            arrayList.add(item4);
            for_.MenuItem item5 = new for_.MenuItem();
            item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item5.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.invite_rebate));
            item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item5.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.inviteRebate);
            arrayList.add(item5);
            // Reads simpleMode again. The true branch adds warning, optional tracking, and account
            // update or calculator by type, while the false branch adds my position, warning and
            // optional tracking.
            if (UserSession.getInstance().simpleMode) {
                for_.MenuItem item6 = new for_.MenuItem();
                item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item6.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.warning_title_type1));
                item6.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item6.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.warning);
                arrayList.add(item6);
                if (RemoteConfig.getInstance().isTrackingEnabled()) {
                    for_.MenuItem item7 = new for_.MenuItem();
                    item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item7.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.real_time_tracking));
                    item7.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item7.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.realTimeTracking);
                    arrayList.add(item7);
                }
                // In this branch the type-2 choice is the reverse of the one above: type 2 gets
                // account update and other types get the calculator.
                if (UserSession.getInstance().getAccountType() == 2) {
                    for_.MenuItem item8 = new for_.MenuItem();
                    item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item8.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.account_update));
                    item8.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item8.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.accountUpdate);
                    arrayList.add(item8);
                } else {
                    for_.MenuItem item9 = new for_.MenuItem();
                    item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item9.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calculator));
                    item9.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item9.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calculator);
                    arrayList.add(item9);
                }
            } else {
                for_.MenuItem item10 = new for_.MenuItem();
                item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item10.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.position_my_title1));
                item10.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item10.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.myPosition);
                arrayList.add(item10);
                for_.MenuItem item11 = new for_.MenuItem();
                item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item11.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.warning_title_type1));
                item11.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item11.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.warning);
                arrayList.add(item11);
                if (RemoteConfig.getInstance().isTrackingEnabled()) {
                    for_.MenuItem item12 = new for_.MenuItem();
                    item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item12.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.real_time_tracking));
                    item12.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    item12.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.realTimeTracking);
                    arrayList.add(item12);
                }
            }
        } else {
            // The collapsed list adds about, app index, help centre, calendar and a news item,
            // giving 6 items, or 7 with tracking on.
            for_.MenuItem item13 = new for_.MenuItem();
            item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item13.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.about_our));
            item13.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item13.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.aboutUs);
            arrayList.add(item13);
            for_.MenuItem item14 = new for_.MenuItem();
            item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item14.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.activity_index_app_title));
            item14.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item14.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.appIndex);
            arrayList.add(item14);
            for_.MenuItem item15 = new for_.MenuItem();
            item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item15.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.help_center));
            item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item15.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item15.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.helpCenter);
            arrayList.add(item15);
            for_.MenuItem item16 = new for_.MenuItem();
            item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item16.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.calendar_1));
            item16.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item16.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.calendar);
            arrayList.add(item16);
            for_.MenuItem item17 = new for_.MenuItem();
            item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            // This item pairs the industry_news title with the flash icon that buildMainList uses
            // for its flash entry.
            item17.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.industry_news));
            item17.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            item17.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.flash);
            arrayList.add(item17);
            if (RemoteConfig.getInstance().isTrackingEnabled()) {
                for_.MenuItem item18 = new for_.MenuItem();
                item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item18.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.real_time_tracking));
                item18.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                item18.put(resemble.StringDecoder.decode("", ""), recent.MenuIcons.realTimeTracking);
                arrayList.add(item18);
            }
        }
        return arrayList;
    }

    /**
     * Returns a MenuGroup of five chart tabs in a fixed order, from K-line through question. Each
     * tab has three values and no icon, and its title is resolved from resources on every call.
     */
    public position.MenuGroup buildChartTabs() {
        position.MenuGroup self = new position.MenuGroup();
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.chart_tab_kline));
        item.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        self.addItem(item);
        for_.MenuItem item2 = new for_.MenuItem();
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.chart_tab_analysis));
        item2.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        self.addItem(item2);
        for_.MenuItem item3 = new for_.MenuItem();
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item3.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.chart_tab_data));
        item3.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        self.addItem(item3);
        for_.MenuItem item4 = new for_.MenuItem();
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item4.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.chart_tab_des));
        item4.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        self.addItem(item4);
        for_.MenuItem item5 = new for_.MenuItem();
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        item5.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.chart_tab_question));
        item5.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        self.addItem(item5);
        return self;
    }

    /**
     * Always contains the recommend tab with the int 16. A second tab with the int 14 is added
     * only when the account type is not 0 and ProductManager's localList has at least one product,
     * so the group has one or two items.
     */
    public static position.MenuGroup buildHomePosition() {
        position.MenuGroup self = new position.MenuGroup();
        for_.MenuItem item = new for_.MenuItem();
        item.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.home_recommend_text));
        item.putInt(resemble.StringDecoder.decode("", ""), 16);
        self.addItem(item);
        // The account-type test runs first, so with type 0 the product list size is not read.
        if (UserSession.getInstance().getAccountType() != 0 && glance.ProductManager.getInstance().localList.size() > 0) {
            for_.MenuItem item2 = new for_.MenuItem();
            item2.put(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.home_self_text));
            item2.putInt(resemble.StringDecoder.decode("", ""), 14);
            self.addItem(item2);
        }
        return self;
    }

    /**
     * When the item's string under one key differs from a fixed value, the whole item goes to
     * PageRouter.openMenuItem. Otherwise account type 2 gets the upgrade dialog, and every other
     * type, whether 0, 1 or any other value, opens the trade-account page with false.
     */
    public void handleModelAction(FragmentActivity activity, for_.MenuItem item, boolean finishOnSwitch) {
        if (!item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
            anger.PageRouter.openMenuItem(activity, item);
        } else if (UserSession.getInstance().getAccountType() != 1) {
            if (UserSession.getInstance().getAccountType() == 2) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.PageRouter.openTradeAccount(activity, false);
            }
        } else {
            anger.PageRouter.openTradeAccount(activity, false);
        }
    }

    public void dispatchItemAction(FragmentActivity activity, for_.MenuItem item, boolean finishOnSwitch) {
        // Ignore repeated taps
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        // Recorded before routing, so the field reflects the latest accepted tap even when the
        // type matches nothing below.
        this.activity = activity;
        // Both values come from getString under fixed keys. The equals calls below assume the type
        // string is not null.
        String type = item.getString(resemble.StringDecoder.decode("", ""));
        String action = item.getString(resemble.StringDecoder.decode("", ""));
        // One type value sends only the action string to handleAction. Three other type values
        // send the whole item to handleModelAction. Any other type string falls into the empty
        // branch and the tap does nothing.
        if (type.equals(resemble.StringDecoder.decode("", ""))) {
            handleAction(activity, action, finishOnSwitch);
        } else if (!type.equals(resemble.StringDecoder.decode("", "")) && !type.equals(resemble.StringDecoder.decode("", "")) && !type.equals(resemble.StringDecoder.decode("", ""))) {
        } else {
            handleModelAction(activity, item, finishOnSwitch);
        }
    }

    /**
     * Compares the action against fixed codes in order and runs the first match; an unknown action
     * does nothing. Most branches apply the same gate: account type 0 goes to
     * PageRouter.toLogin(activity, 202, 2), type 2 to showUpgrade, and other types reach the
     * target. A few branches skip the gate or re-read the account type themselves.
     */
    public void handleAction(final FragmentActivity activity, String action, boolean finishOnSwitch) {
        int accountType = UserSession.getInstance().getAccountType();
        boolean needsUpgrade = false;
        // Both flags come from the account type, read before any branch runs. Type 1 and any other
        // value leave both false and so pass every gate.
        boolean notLoggedIn = accountType == 0;
        if (UserSession.getInstance().getAccountType() == 2) {
            needsUpgrade = true;
        }
        // Fully gated: type 0 goes to login, type 2 to upgrade, and other types reach
        // JetSelf.openMixCan.
        if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.JetSelf.openMixCan(activity);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // This action has only the login gate. Type 2 accounts open the profile page without
            // seeing the upgrade dialog.
            if (!notLoggedIn) {
                anger.PageRouter.openProfile(activity, null);
            } else {
                anger.PageRouter.toLogin(activity, 202, 2);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // No gate, so even account type 0 reaches the messages page.
            anger.PageRouter.openMessages(activity);
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // The tab-switch actions find the running MainActivity by its simple class name plus
            // AppGlobals.mainNum. When none is found the switch is skipped, yet finishOnSwitch
            // still closes the calling activity. The return after toLogin keeps a type-0 tap from
            // finishing the caller.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
                return;
            }
            MainActivity mainActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (mainActivity != null) {
                mainActivity.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            if (finishOnSwitch) {
                activity.finish();
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
                return;
            }
            // Same lookup and finish rule as the previous tab switch. Only the two values passed
            // to switchTab differ.
            MainActivity mainActivity2 = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (mainActivity2 != null) {
                mainActivity2.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            if (finishOnSwitch) {
                activity.finish();
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
                return;
            }
            // Same pattern again. Type 0 returns early, before the activity can be finished.
            MainActivity mainActivity3 = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (mainActivity3 != null) {
                mainActivity3.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            if (finishOnSwitch) {
                activity.finish();
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
                return;
            }
            // Fourth tab-switch action. With finishOnSwitch true the caller is closed even when
            // MainActivity is missing, so the user falls back to whatever activity lies below.
            MainActivity mainActivity4 = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (mainActivity4 != null) {
                mainActivity4.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            if (finishOnSwitch) {
                activity.finish();
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Five actions share only the login gate and differ in the int passed to
            // openPowerNecessarily: 1, 2, 3, 4 and 8. Type 2 accounts pass straight through.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                anger.JetSelf.openPowerNecessarily(activity, 1);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                anger.JetSelf.openPowerNecessarily(activity, 2);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                anger.JetSelf.openPowerNecessarily(activity, 3);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                anger.JetSelf.openPowerNecessarily(activity, 4);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                anger.JetSelf.openPowerNecessarily(activity, 8);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // No gate; each tap creates a new CustomerService and opens it on the activity.
            new struggle.CustomerService().open(activity);
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // For account types other than 0, a confirm dialog is shown first. Its message and
            // button text come from needsUpgrade: the real-account strings for type 2 and the demo
            // strings otherwise.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else {
                // needsUpgrade is assigned twice, so it is not effectively final and the anonymous
                // listener cannot capture it. This final copy carries its value instead.
                final boolean upgrade = needsUpgrade;
                negative.DialogUtils.showConfirm(activity, art.ResUtils.getString(needsUpgrade ? R.string.change_real_account : R.string.change_demo_account), art.ResUtils.getString(needsUpgrade ? R.string.btn_change_trade_real : R.string.btn_change_trade_demo), new OnDialogClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The listener does not read which; it branches only on the captured flag.
                        // It then opens the type-1 upgrade dialog or the type-2 trade upgrade
                        // dialog.
                        if (upgrade) {
                            MenuHelper.this.showUpgrade(activity, resemble.StringDecoder.decode("", ""));
                        } else {
                            MenuHelper.this.showTradeUpgrade(activity);
                        }
                    }
                });
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Fully gated route to JetSelf.startAccountCheck.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.JetSelf.startAccountCheck(activity);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Fully gated route to the deposit page, always with an amount of 0.0.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.PageRouter.toDeposit(activity, 0.0d);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Fully gated route to JetSelf.openBasketballExpress with an empty string argument.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.JetSelf.openBasketballExpress(activity, "");
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Fully gated route to Navigator.openBackInfoPage with the int 0.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.Navigator.openBackInfoPage(activity, 0);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // No gate; every account type reaches openVacationIncluding with false and two empty
            // strings.
            anger.JetSelf.openVacationIncluding(activity, false, "", "");
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // These two actions open the same NewTypeActivity and differ only in the int extra, 2
            // here and 1 next. Neither has an account-type gate.
            activity.startActivity(new Intent(activity, NewTypeActivity.class).putExtra(resemble.StringDecoder.decode("", ""), 2));
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            activity.startActivity(new Intent(activity, NewTypeActivity.class).putExtra(resemble.StringDecoder.decode("", ""), 1));
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // After the gate, a loading dialog is shown and a status request with argument 0 is
            // sent. The payment page opens only when the response says it is enabled. Both
            // callbacks use the activity parameter captured as final, not the activity field.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
            } else if (needsUpgrade) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                showProgress(activity);
                new afternoon.ApiClient(activity).requestStatus(0, new RequestCallback() {
                    @Override
                    public void onFailure(String code, String message) {
                        // The error toast needs a BaseActivity; any other host gets no message,
                        // though the dialog is still dismissed.
                        FragmentActivity host = activity;
                        if (host instanceof conflict.BaseActivity) {
                            discussion.ToastUtils.show((conflict.BaseActivity) host, art.ResUtils.getString(R.string.no_network_error3));
                        }
                        MenuHelper.this.dismissProgress();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // Parses result.toString() with the shared Gson. A null result,
                            // malformed JSON or missing data throws inside the try and leads to
                            // the same toast as a network failure.
                            StatusResponse response = announce.JsonUtils.gson.fromJson(result.toString(), StatusResponse.class);
                            if (response.getData().isEnabled()) {
                                // An enabled response passes its content to
                                // PageRouter.openPayment. A disabled one shows the closed notice
                                // with false.
                                anger.PageRouter.openPayment(activity, response.getData().getContent());
                            } else {
                                anger.PageRouter.showPaymentClosed(activity, false);
                            }
                        } catch (Exception e) {
                            FragmentActivity host = activity;
                            if (host instanceof conflict.BaseActivity) {
                                discussion.ToastUtils.show((conflict.BaseActivity) host, art.ResUtils.getString(R.string.no_network_error3));
                            }
                        }
                        // Placed after the try/catch, so the loading dialog is dismissed after
                        // both a parsed response and a parse failure.
                        MenuHelper.this.dismissProgress();
                    }
                });
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // There is no login gate here: the account type is re-read, type 2 sees the upgrade
            // dialog, and type 0 passes through to openAssistanceParticipant.
            if (UserSession.getInstance().getAccountType() == 2) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else {
                anger.JetSelf.openAssistanceParticipant(activity);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // Login is checked with TimeUtil.isLoggedIn instead of account type 0, and only after
            // the type-2 upgrade check.
            if (UserSession.getInstance().getAccountType() == 2) {
                showUpgrade(activity, resemble.StringDecoder.decode("", ""));
            } else if (assign.TimeUtil.isLoggedIn()) {
                anger.PageRouter.openUserProperty(activity);
            } else {
                anger.PageRouter.toLogin(activity, 202, 2);
            }
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // No gate here; JetSelf.routeByStatus receives only the activity.
            anger.JetSelf.routeByStatus(activity);
        } else if (action.equals(resemble.StringDecoder.decode("", ""))) {
            // After the login gate, the current product from ProductManager is opened with two of
            // its values, its display name and one string. When there is no current product, a
            // MessageDialog with an empty title shows a tip string from RemoteConfig's tips.
            if (notLoggedIn) {
                anger.PageRouter.toLogin(activity, 202, 2);
                return;
            }
            for_.MenuItem product = glance.ProductManager.getInstance().getCurrentProduct();
            if (product != null) {
                anger.PageRouter.openProductDetail(activity, product.value(resemble.StringDecoder.decode("", "")), product.value(resemble.StringDecoder.decode("", "")), glance.ProductManager.getInstance().getProductName(product), product.getString(resemble.StringDecoder.decode("", "")));
            } else {
                slide.MessageDialog.create(activity, "", RemoteConfig.getInstance().getTips().optString(resemble.StringDecoder.decode("", ""))).show();
            }
        }
    }

    /**
     * The static flag is set before the dialog is built. It stays true even if show fails, and
     * each call creates a new UpgradeDialog in mode 1 with the caller's string.
     */
    public final void showUpgrade(Activity activity, String str) {
        dialogShown = true;
        new approval.UpgradeDialog(activity).show(1, str);
    }

    /**
     * Like showUpgrade, but in mode 2 with a fixed string. It also sets the static dialogShown
     * flag.
     */
    public final void showTradeUpgrade(Activity activity) {
        dialogShown = true;
        new approval.UpgradeDialog(activity).show(2, resemble.StringDecoder.decode("", ""));
    }

    /**
     * A new dialog is created only when none is held or the held one is no longer showing. Two
     * calls while one is showing therefore keep the first dialog, and a single dismissProgress
     * closes it. A held dialog that is not showing is replaced without a dismiss call.
     */
    public void showProgress(Context context) {
        LoadingDialog dialog = this.progressDialog;
        if (dialog == null || !dialog.isShowing()) {
            this.progressDialog = LoadingDialog.create(context, "", "");
            // Made non-cancelable, so the dialog stays up until a status callback calls
            // dismissProgress.
            this.progressDialog.setCancelable(false);
        }
    }

    /**
     * Null-safe and idempotent. Clearing the field means the next showProgress builds a fresh
     * dialog, and a second call does nothing.
     */
    public void dismissProgress() {
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Static forwarder that takes the helper explicitly. It has the same effects as calling
     * showTradeUpgrade, including setting dialogShown.
     */
    public static void callShowTradeUpgrade(MenuHelper helper, Activity activity) {
        helper.showTradeUpgrade(activity);
    }

    /**
     * Static forwarder to showUpgrade, passing the string through unchanged to the mode-1 dialog.
     */
    public static void callShowUpgrade(MenuHelper helper, Activity activity, String str) {
        helper.showUpgrade(activity, str);
    }
}
