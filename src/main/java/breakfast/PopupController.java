/*
 * Chooses and shows one popup dialog for a scene code on the host activity, then reacts to a click
 * on it. checkPopups stops if any dialog is already showing and runs a stored interval check
 * before fetching an id, which it hands to showPopups. For the two remote scene codes, tryRemote
 * may switch to an asynchronous network fetch; its callbacks end in showRemote (group, list or
 * mode dialog) or fall back to showLocal. Otherwise showLocal picks one stored entry by a saved
 * seat and showBean shows a single or confirm dialog. Both show paths save a time mark, the
 * entry's JSON and a seat under the serial key, which later calls read back.
 */
package breakfast;

import activity.ClickListener;

import android.app.Activity;
import android.util.Log;

import anger.AppPrefs;
import anger.RequestCallback;

import childbirth.digs.AppState;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import pant.TimeLimit;

import three.percentage.satisfy.money.StatusResponse;

/**
 * Each dialog type is kept in a field and reused, and a call with new data rebinds it.
 * hostActivity comes from the base class. showRemote and showBean cast it to
 * conflict.BaseActivity, so it must be one for anything to be shown.
 */
public class PopupController extends labor.BaseController implements AdSlot, Callback {

    /**
     * The connect callback in tryRemote reads this field when it fires, so it uses whichever
     * client was stored last.
     */
    public afternoon.ApiClient requester; // 客户端网络请求器

    /**
     * The activity given here owns the dialogs, the network client and the report calls made by
     * this controller.
     */
    public PopupController(Activity hostActivity) {
        super();
        this.hostActivity = hostActivity;
    }

    /**
     * Only loadValues fills this list; nothing else in this controller reads it.
     */
    public List<String> valueList = new ArrayList<>();
    /**
     * loadValues replaces this object with the store's main-scene result each time it runs.
     */
    public position.BeanList beanList = new position.BeanList();

    /**
     * Each of these dialog fields stays null until its show method first runs; isAnyDialogShowing
     * treats a null field as not showing.
     */
    public legacy.SingleDialog singleDialog = null;
    public attract.ConfirmDialog confirmDialog = null;
    public terror.ListDialog listDialog = null;
    public incident.GroupDialog groupDialog = null;
    public wonder.ModeDialog modeDialog = null;

    /**
     * Rebuilds valueList from the main-scene entries stored for serial. Each entry is kept only if
     * its value is non-null and non-empty, so values "a", "" and null give the list ["a"].
     */
    public void loadValues(String serial) {
        // Clearing first stops repeated calls from piling up duplicates.
        valueList.clear();
        beanList = chase.BeanStore.query(serial, nature.PopupType.SCENE_MAIN);
        if (beanList.count() > 0) {
            for (int i = 0; i < beanList.count(); i++) {
                if (beanList.itemAt(i).getValue(resemble.StringCodec.decode("", "")) != null && beanList.itemAt(i).getValue(resemble.StringCodec.decode("", "")).length() > 0) {
                    valueList.add(beanList.itemAt(i).getValue(resemble.StringCodec.decode("", "")));
                }
            }
        }
    }

    /**
     * Entry point once an id is known. token and fengding select the stored entries. An empty
     * result ends the call before any network work starts.
     */
    public void showPopups(String token, int fengding, final String serial) {
        position.BeanList list = chase.BeanStore.query(token, fengding);
        if (list.count() < 1) {
            return;
        }
        boolean isNetworkGuide = false;
        // Only the two remote scene codes can take the network path; every other code goes
        // straight to the local list.
        if (fengding == nature.PopupType.SCENE_REMOTE_ONE || fengding == nature.PopupType.SCENE_REMOTE_TWO) {
            isNetworkGuide = tryRemote(token, fengding, serial);
        }
        // A true result means the network callbacks now own the outcome, so nothing is shown here,
        // even if the request later fails.
        if (isNetworkGuide) {
            return;
        }
        // fromAll is false here, so showLocal keeps every entry, including those it would drop
        // after a failed remote attempt.
        showLocal(token, fengding, serial, false);
    }

    /**
     * Runs the gate and the fetch for one scene code. The key from PopupType.keyOf is used both as
     * the prefs key prefix and as the serial for every later record.
     */
    public void checkPopups(final int fengding) {
        // An open dialog of any of the five types blocks a new check, so popups never stack.
        if (isAnyDialogShowing()) {
            return;
        }
        final String t = nature.PopupType.keyOf(fengding);
        String fengkong = AppPrefs.getInstance().getString(t + resemble.StringCodec.decode("", ""));
        // With no valid stored JSON, isShowAllowed returns true, so the first check for a key
        // always goes on to fetch.
        boolean canScan = isShowAllowed(fengkong, t);
        if (canScan) {
            // The scene code is sent as its decimal string. A failure does nothing, so no popup
            // appears for this check.
            new take.ApiClient().fetchConfig(hostActivity, fengding + "", new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    String appId = "";
                    try {
                        // The result must be a String. Any other type throws ClassCastException,
                        // which is caught and ignored, so nothing is shown.
                        appId = (String) data;
                        showPopups(appId, fengding, t);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    // 检查是否有弹窗在展示
    public final boolean isAnyDialogShowing() {
        // Returns true as soon as any one dialog reports showing; the order of checks does not
        // change the result.
        if (groupDialog != null && groupDialog.isShowing()) {
            return true;
        } else if (listDialog != null && listDialog.isShowing()) {
            return true;
        } else if (modeDialog != null && modeDialog.isShowing()) {
            return true;
        } else if (singleDialog != null && singleDialog.isShowing()) {
            return true;
        } else if (confirmDialog != null && confirmDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 存在标记为 3 的项时，先请求网络数据
     *
     * @return TRUE 已转入网络流程
     * FALSE 未转入
     */
    public final boolean tryRemote(final String appId, final int fengding, final String serial) {
        // The store is queried again here, so an empty result returns false and the caller falls
        // back to showLocal.
        position.BeanList list = chase.BeanStore.query(appId, fengding);
        if (list.count() < 1) {
            return false;
        }
        boolean exist = false;
        int seat = 0;
        // Only the first entry whose number is 3 counts. With numbers [1, 3, 3], seat becomes 1
        // and the later match is ignored.
        for (int i = 0; i < list.count(); i++) {
            model.DataBean skill = list.itemAt(i);
            if (skill != null && skill.getNumber(resemble.StringCodec.decode("", "")) == 3) {
                exist = true;
                seat = i;
                break;
            }
        }
        if (exist) {
            // The scene code picks one of two request modes; the mode is fixed before the async
            // call so the callback can capture it.
            final String mode;
            if (fengding == nature.PopupType.SCENE_REMOTE_ONE) {
                mode = resemble.StringCodec.decode("", "");
            } else {
                mode = resemble.StringCodec.decode("", "");
            }
            // A fresh client is built for each remote attempt and kept in the field that the
            // connect callback reads.
            requester = new afternoon.ApiClient(hostActivity);
            // 请求网络数据，如果失败就走local弹框
            final model.DataBean candidate = list.itemAt(seat);
            final int finalSeat = seat;
            // prepare connects asynchronously. onConnected then issues the mode request, and the
            // raw response goes to handleRemoteResult as a string.
            requester.prepare(new treaty.ConnectListener() {
                @Override
                public void onConnected(int requestData) {
                    requester.requestByMode(mode, new RequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handleRemoteResult(candidate, appId, fengding, serial, data.toString(), finalSeat);
                        }

                        // An empty failure handler means a failed mode request shows nothing; only
                        // a connect error below reaches the local fallback.
                        @Override
                        public void onFailure(String code, String message) {

                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    // After a connect error, fromAll is true, so showLocal skips the entries whose
                    // number is 3.
                    showLocal(appId, fengding, serial, true);
                }
            });
        }
        // The result reports only that a number-3 entry exists, not that anything was shown; the
        // display happens later in the callbacks.
        return exist;
    }

    /**
     * 网络弹窗读取完毕
     */
    public final void handleRemoteResult(model.DataBean candidate, String appId, int fengding, String serial, String json, int seat) {
        // Invalid JSON is dropped with no fallback, and so is a root whose status field does not
        // match or that lacks the nested object.
        if (recording.JsonUtil.isValidJson(json)) {
            try {
                JSONObject root = new JSONObject(json);
                position.BeanList list = new position.BeanList();
                // The status string must equal the expected value exactly; optString gives an
                // empty string when the field is missing, so no exception is thrown.
                if (root.optString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    JSONObject jsonSkill = root.optJSONObject(resemble.StringCodec.decode("", ""));
                    if (jsonSkill != null) {
                        // One field of the nested object is copied into the list's extra map so
                        // the dialogs can read it with the items.
                        list.extra.put(resemble.StringCodec.decode("", ""), jsonSkill.optString(resemble.StringCodec.decode("", "")));
                        JSONArray array = jsonSkill.optJSONArray(resemble.StringCodec.decode("", ""));
                        // The nested array's elements are turned into beans in list. A missing
                        // array leaves the list empty, which leads to the local fallback below.
                        recording.JsonUtil.fillList(list, array);
                        // A non-empty remote list is shown with the local candidate and its seat.
                        // An empty list falls back to the stored entries, leaving out those whose
                        // number is 3.
                        if (list.count() > 0) {
                            showRemote(list, candidate, fengding, serial, seat);
                        } else {
                            showLocal(appId, fengding, serial, true);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 本地弹窗入口
     */
    public final void showLocal(String appId, int fengding, String serial, boolean fromAll) {
        // Queries the store again rather than taking a list from the caller, so each entry point
        // sees current stored data.
        position.BeanList list = chase.BeanStore.query(appId, fengding);
        if (list.count() < 1) {
            return;
        }
        position.BeanList localList = new position.BeanList();
        // fromAll true is used after remote failures and leaves out entries whose number is 3.
        // False keeps every entry. Seat indexes below refer to localList, not to the full query
        // result.
        if (fromAll) {
            for (int i = 0; i < list.count(); i++) {
                model.DataBean skill = list.itemAt(i);
                if (skill.getNumber(resemble.StringCodec.decode("", "")) != 3) {
                    localList.append(skill);
                }
            }
        } else {
            localList.appendAll(list);
        }
        // Nothing is shown if filtering removed every entry.
        if (localList.count() < 1) {
            return;
        }
        int seat = 0;
        // The stored seat is written by showBean as the shown index plus one, and by showRemote as
        // the raw index. Zero, the default, means no seat has been saved yet.
        int firstOnShowSeat = AppPrefs.getInstance().getInt(serial, 0);
        Log.e(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "") + serial + resemble.StringCodec.decode("", "") + firstOnShowSeat);
        // With no saved seat, the first entry whose flag is true and whose number is not 3 is
        // chosen. If none qualifies, seat stays 0 and entry 0 is shown anyway.
        if (firstOnShowSeat == 0) {
            // 认为没有已展示过，所以找第一个，可以展示的
            for (int i = 0; i < localList.count(); i++) {
                model.DataBean item = localList.itemAt(i);
                Log.e(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "") + i + resemble.StringCodec.decode("", "") + item.getFlag(resemble.StringCodec.decode("", "")));
                if (item.getFlag(resemble.StringCodec.decode("", "")) && item.getNumber(resemble.StringCodec.decode("", "")) != 3) {
                    seat = i;
                    // 当前可展示
                    break;
                }
            }
        } else if (firstOnShowSeat < localList.count()) {
            // A saved seat equal to or past the list size leaves seat at 0, so the rotation wraps
            // to the first entry without the flag check.
            seat = firstOnShowSeat;
        }
        // Passing seat + 1 makes the next call start one entry further on. With three entries,
        // index 0 stores 1, then index 1 stores 2, index 2 stores 3, and 3 is not below 3, so
        // index 0 is shown again.
        showBean(localList.itemAt(seat), serial, seat + 1);
    }

    /**
     * 按配置的间隔判断是否可以再次展示
     */
    public final boolean isIntervalPassed(model.DataBean list, String serial) {
        // A null entry never passes the interval check.
        if (list == null) {
            return false;
        }
        String strValue = list.getValue(resemble.StringCodec.decode("", ""));
        boolean showIt = false;
        // A null, empty or sentinel amount falls to the 2-hour default. Any other value must be
        // numeric, or parseInt throws NumberFormatException, which isShowAllowed does not catch.
        if (strValue != null && !strValue.equals("") && !strValue.equals(resemble.StringCodec.decode("", ""))) {
            // 有时间配置
            String type = list.getValue(resemble.StringCodec.decode("", ""));
            int value = Integer.parseInt(strValue);
            // Only one unit code means minutes; any other unit value is read as hours. With an
            // amount of 30 and the minute code, the result is the negation of TimeLimit.isWithin
            // for 30 minutes under serial.
            if (type.equals(resemble.StringCodec.decode("", ""))) {
                // 分钟
                showIt = !TimeLimit.isWithin(TimeUnit.MINUTES, value, serial);
            } else {
                // 小时
                showIt = !TimeLimit.isWithin(TimeUnit.HOURS, value, serial);
            }
        } else {
            // 没配置，默认2小时
            showIt = !TimeLimit.isWithin(TimeUnit.HOURS, 2, serial);
        }
        // The show paths mark serial with TimeLimit.mark, so the interval checked here runs from
        // the last display for that key.
        return showIt;
    }

    /**
     * Defaults to allowing a show. A missing or invalid stored JSON, or a JSONException while
     * parsing it, leaves canShow true.
     */
    public final boolean isShowAllowed(String localJson, String serial) {
        boolean canShow = true;
        if (recording.JsonUtil.isValidJson(localJson)) {
            model.DataBean one = new model.DataBean();
            try {
                // The stored JSON is loaded into a fresh bean so isIntervalPassed reads the same
                // getters it would read on a live entry.
                recording.JsonUtil.fillBean(one, new JSONObject(localJson));
                canShow = isIntervalPassed(one, serial);
            } catch (JSONException e) {

            }
        }
        return canShow;
    }

    /**
     * 从network获取到了数据
     */
    public final void showRemote(final position.BeanList list, final model.DataBean local, final int fengding, final String serial, final int seat) {
        // A null list shows nothing and records nothing.
        if (list == null) {
            return;
        }
        // The host must exist, must not be finishing and must have its foreground flag set.
        // Otherwise nothing is shown and no mark, JSON or seat is saved.
        if (hostActivity != null && !hostActivity.isFinishing() && (((conflict.BaseActivity) hostActivity).foreground)) {
            ((conflict.BaseActivity) hostActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The time mark, key, entry JSON and seat are saved before the dialog type
                        // is known, so they update even when no type matches.
                        TimeLimit.mark(serial);
                        AppPrefs.getInstance().recordKey(serial);
                        AppPrefs.getInstance().putString(serial + resemble.StringCodec.decode("", ""), local.toJson());
                        // This stores the raw index of the number-3 candidate, not index plus one
                        // as showBean does. A candidate at index 2 stores 2, so the next local
                        // pass starts at index 2 if localList has more than two entries.
                        AppPrefs.getInstance().putInt(serial, seat);
                        // Only the first remote item's type value picks the dialog; the whole list
                        // is bound to it.
                        model.DataBean bean = list.itemAt(0);
                        if (bean != null) {
                            // There are four type values; two of them open the mode dialog with
                            // different mode strings. An unmatched type opens no dialog, but the
                            // report below is still sent.
                            if (bean.getValue(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                                showGroupDialog(list);
                            } else if (bean.getValue(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                                showListDialog(list);
                            } else if (bean.getValue(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                                showModeDialog(list, resemble.StringCodec.decode("", ""));
                            } else if (bean.getValue(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                                showModeDialog(list, resemble.StringCodec.decode("", ""));
                            }
                            // The report carries the local candidate's id, not any remote item's
                            // id.
                            int saleBeanId = local.getNumber(resemble.StringCodec.decode("", ""));
                            new take.ApiClient().report(hostActivity, saleBeanId, resemble.StringCodec.decode("", ""));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Shows one local entry on the UI thread, where seat is the 1-based position that showLocal
     * passed in.
     */
    public final void showBean(final model.DataBean local, final String serial, final int seat) {
        if (local == null) {
            return;
        }
        // Same host check as showRemote: if it fails, nothing is shown and none of the records
        // below are written.
        if (hostActivity != null && !hostActivity.isFinishing() && (((conflict.BaseActivity) hostActivity).foreground)) {
            ((conflict.BaseActivity) hostActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TimeLimit.mark(serial);
                        AppPrefs.getInstance().recordKey(serial);
                        AppPrefs.getInstance().putString(serial + resemble.StringCodec.decode("", ""), local.toJson());
                        AppPrefs.getInstance().putInt(serial, seat);
                        // A number of exactly 1 picks the single dialog, and any other value picks
                        // the confirm dialog.
                        if (local.getNumber(resemble.StringCodec.decode("", "")) == 1) {
                            showSingleDialog(local);
                        } else {
                            showConfirmDialog(local);
                        }
                        // The report is sent after the show call, whether or not that dialog
                        // actually became visible.
                        int saleBeanId = local.getNumber(resemble.StringCodec.decode("", ""));
                        new take.ApiClient().report(hostActivity, saleBeanId, resemble.StringCodec.decode("", ""));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * 单条弹窗
     */
    public final void showSingleDialog(model.DataBean bean) {
        // The dialog is built once and reused; later calls only rebind it.
        if (singleDialog == null) {
            singleDialog = new legacy.SingleDialog(hostActivity);
            singleDialog.setCancelable(false);
            singleDialog.setCanceledOnTouchOutside(true);
        }
        // Binding happens before the visibility check, so the dialog holds the newest bean even
        // when it is not shown now.
        singleDialog.bindBean(bean, this);
        // Visibility depends on the activity ActivityTracker reports as current, not on
        // hostActivity. It shows only when that activity is a MainActivity.
        conflict.BaseActivity ac = (conflict.BaseActivity) activity.ActivityTracker.getInstance().currentActivity();
        if (ac != null && !ac.isFinishing()
                && !singleDialog.isShowing() && ac instanceof MainActivity) {
            singleDialog.show();
        }
    }

    /**
     * Unlike the other dialogs, a new confirm dialog is built on each call and replaces the field.
     */
    public void showConfirmDialog(final model.DataBean bean) {
        final conflict.BaseActivity ac = (conflict.BaseActivity) activity.ActivityTracker.getInstance().currentActivity();
        // Title and body come from two entry values; the positive button uses must_look and the
        // negative uses btn_close.
        confirmDialog = attract.ConfirmDialog.create(ac, true, bean.getValue(resemble.StringCodec.decode("", "")), bean.getValue(resemble.StringCodec.decode("", "")), art.ResUtil.getString(R.string.must_look)
                , art.ResUtil.getString(R.string.btn_close), new ClickListener() {
            @Override
            public void onClick(int viewId) {
                try {
                    // The dialog is dismissed and the field cleared on either button, so
                    // isAnyDialogShowing stops blocking once it closes.
                    confirmDialog.dismiss();
                    if (confirmDialog != null) {
                        confirmDialog = null;
                    }
                    // Only the positive button runs the entry's action, using the activity
                    // captured when the dialog was built.
                    if (viewId == R.id.action_btn_pos) {
                        handleAction(ac, bean);
                    }
                } catch (Exception e) {

                }
            }
        });
        if (ac != null && !ac.isFinishing()
                && !confirmDialog.isShowing() && ac instanceof MainActivity) {
            confirmDialog.show();
        }
    }

    /**
     * Carries out the clicked entry's action and then reports the click. act is where pages open;
     * the report is tied to hostActivity.
     */
    public void handleAction(final Activity act, model.DataBean bean) {
        // When TimeUtil.checkInterval returns true the click is dropped entirely, report included.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        String role = bean.getValue(resemble.StringCodec.decode("", ""));
        // An empty action string falls back to shopType. A null or empty shopType does nothing but
        // still reaches the report.
        if (role.equals("")) {
            String shopType = bean.getValue(resemble.StringCodec.decode("", ""));
            if (shopType != null && !"".equals(shopType)) {
                // For a shopType containing either marker, login state 2 shows a prompt and any
                // state other than 1 opens the risk test; both then return without reporting. Only
                // state 1 opens the risk test and goes on to the report.
                if (shopType.contains(resemble.StringCodec.decode("", "")) || shopType.contains(resemble.StringCodec.decode("", ""))) {
                    if (anger.UserSession.getInstance().getLoginState() != 1) {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            anger.Navigator.startRiskTest(act, false);
                        }
                        return;
                    } else {
                        anger.Navigator.startRiskTest(act, false);
                    }
                } else {
                    // Any other non-empty shopType opens a web page built from five fields, with
                    // shopType passed as the last field.
                    model.DataBean de = new model.DataBean();
                    de.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    de.put(resemble.StringCodec.decode("", ""), bean.getValue(resemble.StringCodec.decode("", "")));
                    de.put(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    de.put(resemble.StringCodec.decode("", ""), "");
                    de.put(resemble.StringCodec.decode("", ""), shopType);
                    anger.Navigator.openWeb(act, de);
                }
            }
        } else {
            // 先按哈希值，再按内容确定动作
            int action = -1;
            // The hash only narrows the case and equals confirms it. A string that shares a hash
            // but differs leaves action at -1. Action numbers do not follow hash order: 1567 maps
            // to 13 and 1568 to 9.
            switch (role.hashCode()) {
                case 49:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 0;
                    }
                    break;
                case 50:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 1;
                    }
                    break;
                case 51:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 2;
                    }
                    break;
                case 52:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 3;
                    }
                    break;
                case 53:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 4;
                    }
                    break;
                case 54:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 5;
                    }
                    break;
                case 55:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 6;
                    }
                    break;
                case 56:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 7;
                    }
                    break;
                case 57:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 8;
                    }
                    break;
                case 1567:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 13;
                    }
                    break;
                case 1568:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 9;
                    }
                    break;
                case 1570:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 10;
                    }
                    break;
                case 1571:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 11;
                    }
                    break;
                case 1572:
                    if (role.equals(resemble.StringCodec.decode("", ""))) {
                        action = 12;
                    }
                    break;
                default:
                    break;
            }
            // action -1 matches no case below, so nothing opens, but the click is still reported.
            switch (action) {
                case 0:
                    // Cases 0 and 1 act only for login state 0; any other state does nothing.
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.JetSelf.openPsychologyPant(act, resemble.StringCodec.decode("", ""));
                    }
                    break;
                case 1:
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    }
                    break;
                case 2:
                    // Cases 2, 3, 7, 12 and 13 share one pattern: state 0 opens login, state 2
                    // shows a prompt, and any other state opens the target.
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    } else {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            anger.JetSelf.openFarmerDramatic(act, 1, 10);
                        }
                    }
                    break;
                case 3:
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    } else {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            anger.Navigator.openRecharge(act, 0d);
                        }
                    }
                    break;
                case 4: {
                    // Cases 4, 6, 9 and 10 look up the main activity by its simple name plus
                    // AppState.mainNum. If it is not registered, nothing happens.
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + AppState.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(resemble.StringCodec.decode("", ""), "");
                    }
                    break;
                }
                case 5:
                    anger.Navigator.openTask(act);
                    break;
                case 6: {
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + AppState.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(resemble.StringCodec.decode("", ""), "");
                    }
                    break;
                }
                case 7:
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    } else {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            anger.JetSelf.checkKycSilently(act, null, null);
                        }
                    }
                    break;
                case 8:
                    // Case 8 does not need a login: only state 2 is stopped with a prompt.
                    if (anger.UserSession.getInstance().getLoginState() == 2) {
                        new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                    } else {
                        anger.Navigator.openService(act);
                    }
                    break;
                case 9: {
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + AppState.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    }
                    break;
                }
                case 10: {
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + AppState.mainNum);
                    if (mainActivity != null) {
                        mainActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                    }
                    break;
                }
                case 11:
                    anger.JetSelf.openLimitAt(act, false);
                    break;
                case 12:
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    } else {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            anger.Navigator.openBackInfoPage(act, 0);
                        }
                    }
                    break;
                case 13:
                    if (anger.UserSession.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(act, 200, 1);
                    } else {
                        if (anger.UserSession.getInstance().getLoginState() == 2) {
                            new approval.Prompt(act).show(1, resemble.StringCodec.decode("", ""));
                        } else {
                            // act must be a conflict.BaseActivity here for the loading and toast
                            // calls.
                            final conflict.BaseActivity ac = (conflict.BaseActivity) act;
                            ac.showLoading();
                            new afternoon.ApiClient(act).requestStatus(0, new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Loading is hidden before parsing, so a parse failure still
                                    // clears it. A null response, missing data or malformed JSON
                                    // all end in the same network-error toast.
                                    ac.hideLoading();
                                    StatusResponse response;
                                    try {
                                        response = gson.fromJson(data.toString(), StatusResponse.class);
                                        // The enabled flag picks between the payment page with the
                                        // returned content and the closed-payment page.
                                        if (response.getData().isEnabled()) {
                                            anger.PageRouter.openPayment(act, response.getData().getContent());
                                        } else {
                                            anger.PageRouter.showPaymentClosed(act, false);
                                        }
                                    } catch (Exception e) {
                                        ac.showToast(art.ResUtil.getString(R.string.no_network_error3));
                                    }
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    ac.showToast(art.ResUtil.getString(R.string.no_network_error3));
                                    ac.hideLoading();
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Every path that does not return early, including no match, ends with this report for the
        // entry's id.
        int saleBeanId = bean.getNumber(resemble.StringCodec.decode("", ""));
        new take.ApiClient().report(hostActivity, saleBeanId, resemble.StringCodec.decode("", ""));
    }

    /**
     * 分组列表弹窗
     */
    public final void showGroupDialog(position.BeanList list) {
        // Built once and reused, like the other reusable dialogs.
        if (groupDialog == null) {
            groupDialog = new incident.GroupDialog(hostActivity);
            groupDialog.setCancelable(false);
            groupDialog.setCanceledOnTouchOutside(true);
        }
        // The list is bound before the checks, so the group dialog holds the newest data even when
        // the page check blocks showing it.
        groupDialog.bindGroup(list, this);
        conflict.BaseActivity ac = (conflict.BaseActivity) activity.ActivityTracker.getInstance().currentActivity();
        if (ac != null && !ac.isFinishing()) {
            // The group dialog checks the page tag before the showing state, and a wrong tag
            // returns without showing. The list and mode dialogs fold the same tag test into one
            // condition.
            if (!ac.pageTag.equals(resemble.StringCodec.decode("", ""))) {
                return;
            }
            // A dialog that is already showing is not shown again; its contents were still rebound
            // above.
            if (!groupDialog.isShowing() && ac instanceof MainActivity) {
                groupDialog.show();
            }
        }
    }

    /**
     * 多条列表弹窗
     */
    public final void showListDialog(position.BeanList list) {
        if (listDialog == null) {
            listDialog = new terror.ListDialog(hostActivity);
            listDialog.setCancelable(false);
            listDialog.setCanceledOnTouchOutside(true);
        }
        // The list dialog needs a current MainActivity whose pageTag equals the expected value
        // before it is shown.
        listDialog.bindList(list, this);
        conflict.BaseActivity ac = (conflict.BaseActivity) activity.ActivityTracker.getInstance().currentActivity();
        if (ac != null && !ac.isFinishing()
                && !listDialog.isShowing() && ac instanceof MainActivity
                && ac.pageTag.equals(resemble.StringCodec.decode("", ""))) {
            listDialog.show();
        }
    }

    /**
     * 按模式展示的列表弹窗
     */
    public final void showModeDialog(position.BeanList list, String mode) {
        if (modeDialog == null) {
            modeDialog = new wonder.ModeDialog(hostActivity);
            modeDialog.setCancelable(false);
            modeDialog.setCanceledOnTouchOutside(true);
        }
        // The mode string from showRemote is passed to the dialog with the list. The two remote
        // types differ only in this value.
        modeDialog.bindModeList(list, mode, this);
        // Uses the same current-activity, MainActivity and page-tag checks as the list dialog.
        conflict.BaseActivity ac = (conflict.BaseActivity) activity.ActivityTracker.getInstance().currentActivity();
        if (ac != null && !ac.isFinishing()
                && !modeDialog.isShowing() && ac instanceof MainActivity
                && ac.pageTag.equals(resemble.StringCodec.decode("", ""))) {
            modeDialog.show();
        }
    }

}
