/*
 * Builds the rows of several settings screens and carries out what happens when a row is tapped or
 * switched. Each builder returns a list of item groups and adds one header item to the group
 * passed in as listener for each group it fills, so headers and groups line up by position;
 * buildGroups does the same from arrays in the remote config. onItemClick reads a row's type and
 * action and routes it to one of the handle methods, which open pages, show dialogs, write
 * AppConfig values or start the customer service chat. hostActivity, set by onItemClick, is later
 * read by unlock's callbacks, while requestTask and loadingDialog stop a second request or loading
 * dialog from starting while one is active.
 */
package struggle;

import activity.PermissionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import anger.AppConfig;
import anger.RemoteConfig;

import childbirth.digs.AppState;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.MsgNotice;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;
import paint.negative.tribe.irish.ColorTestActivity;

import pound.preparation.last.SkinWildActivity;

import resemble.StringCipher;

/**
 * Builds the setting item groups and dispatches the actions of setting items.
 */
public class SettingModel {

    /**
     * Log tag passed to the Logger calls in unlock and requestChat.
     */
    public String tag = StringCipher.decode("", "");
    /**
     * Screen the current row was tapped on; onItemClick sets it on every tap, and unlock casts it
     * to BaseActivity and finishes it when its request succeeds, so it must be set before unlock
     * runs.
     */
    public FragmentActivity hostActivity;
    public boolean enabled = false;
    /**
     * Loading dialog handled by showLoading and dismissLoading; null means none is tracked, and
     * showLoading keeps the tracked one while it is still showing.
     */
    public activity.LoadingDialog loadingDialog;
    /**
     * Request started by unlock; while it runs a second unlock only logs, and both callbacks
     * cancel it, drop its callback and set this back to null so the next unlock can start a new
     * one.
     */
    public doubt.RequestTask requestTask = null;
    /**
     * hostActivity as a BaseActivity, captured at the start of unlock so the request callbacks can
     * hide its loading view.
     */
    public conflict.BaseActivity baseActivity;

    /**
     * Opens the customer service chat; with checkFirst set it first asks UserState.isBlocked and
     * returns silently when that is true. The context is cast to Activity, so an application or
     * service context throws ClassCastException here.
     */
    public void openChat(Context context, boolean checkFirst) {
        if (checkFirst) {
            if (assign.UserState.isBlocked()) {
                return;
            }
        }
        requestChat((Activity) context);
    }

    /**
     * Variant that always applies the blocked check; handleNavigation and handleAppItem call
     * openChat(host, false) instead and skip it.
     */
    public void openChatIfAllowed(Context context) {
        openChat(context, true);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Builds one group with two rows whose titles come from the two stop title resources; the
     * listener gets one header with an empty text, so the result holds one group and the listener
     * one more item.
     */
    public ArrayList<position.ItemGroup> stopGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem vertical = new for_.SettingItem();
        // The header goes to listener, not to group, so the returned list and the listener grow
        // side by side.
        vertical.put(StringCipher.decode("", ""), "");
        listener.addItem(vertical);

        // Each row takes three pairs: a constant key and value, the localized title under its key,
        // and a third constant pair; every hand-built row in this class uses this shape.
        for_.SettingItem share = new for_.SettingItem();
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        share.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_stop_title1));
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(share);

        for_.SettingItem phone = new for_.SettingItem();
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        phone.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_stop_title2));
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(phone);

        groups.add(group);
        return groups;
    }

    /**
     * Same shape as stopGroups with the greenUp and redUp titles; applySelectedValue shows these
     * same two strings as the chosen colour on the main screen row.
     */
    public ArrayList<position.ItemGroup> colorGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem header = new for_.SettingItem();
        header.put(StringCipher.decode("", ""), "");
        listener.addItem(header);

        for_.SettingItem share = new for_.SettingItem();
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        share.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.greenUp));
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(share);

        for_.SettingItem phone = new for_.SettingItem();
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        phone.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.redUp));
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(phone);

        groups.add(group);
        return groups;
    }

    /**
     * One group of three rows from the about and privacy title resources; unlike the other
     * builders the header here gets a constant text instead of an empty one.
     */
    public ArrayList<position.ItemGroup> aboutGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem vertical = new for_.SettingItem();
        vertical.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        listener.addItem(vertical);

        for_.SettingItem share = new for_.SettingItem();
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        share.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_app_des_title));
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(share);

        for_.SettingItem phone = new for_.SettingItem();
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        phone.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_privacy_clause_title));
        phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(phone);

        for_.SettingItem phone2 = new for_.SettingItem();
        phone2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        phone2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_privacy_clause_title2));
        phone2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(phone2);

        groups.add(group);
        return groups;
    }

    /**
     * Builds the main screen as three groups with one header each, and the user type picks which
     * rows appear. Counting rows per group: type 0 gets 2, 2 and 5; type 1 gets 5, 3 and 9 when
     * backstairs is enabled in the remote config, or 8 when not; any other non-zero type, such as
     * 2, gets 4, 3 and 7.
     */
    public ArrayList<position.ItemGroup> mainGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem vertical = new for_.SettingItem();
        vertical.put(StringCipher.decode("", ""), "");
        listener.addItem(vertical);

        for_.SettingItem share = new for_.SettingItem();
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        share.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_network_title));
        share.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        // Loads the switch's on/off state from AppConfig before the row is added, so the row shows
        // the stored value.
        applySwitchState(StringCipher.decode("", ""), share);
        group.addItem(share);

        // Rows inside this check exist only for non-zero user types; the password row is limited
        // further to type 1.
        if (anger.UserSession.getInstance().getUserType() != 0) {
            if (anger.UserSession.getInstance().getUserType() == 1) {
                for_.SettingItem num = new for_.SettingItem();
                num.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                num.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_update_password_title));
                num.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                group.addItem(num);
            }

            for_.SettingItem phone = new for_.SettingItem();
            phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            phone.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_auto_login_title));
            phone.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            applySwitchState(StringCipher.decode("", ""), phone);
            group.addItem(phone);

            for_.SettingItem ascii = new for_.SettingItem();
            ascii.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            ascii.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_upload_title));
            ascii.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            group.addItem(ascii);
        }

        for_.SettingItem phone2 = new for_.SettingItem();
        phone2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        phone2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_upload_config_title));
        phone2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(phone2);

        // Each group is added to the list before the variable is pointed at a new group; moving
        // this line below the reassignment would lose the group.
        groups.add(group);


        group = new position.ItemGroup();
        for_.SettingItem mark1 = new for_.SettingItem();
        mark1.put(StringCipher.decode("", ""), "");
        listener.addItem(mark1);

        for_.SettingItem mark2 = new for_.SettingItem();
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_color_set_title));
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        // Fills the row's subtitle with the current choice, here the colour mode read by
        // applySelectedValue.
        applySelectedValue(StringCipher.decode("", ""), mark2);
        group.addItem(mark2);

        for_.SettingItem mark3 = new for_.SettingItem();
        mark3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark3.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_sound_set_title));
        mark3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark3);

        // The stop row is left out for user type 0, like the other account rows of this screen.
        if (anger.UserSession.getInstance().getUserType() != 0) {
            for_.SettingItem stop = new for_.SettingItem();
            stop.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            stop.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_stop_set_title));
            stop.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            applySelectedValue(StringCipher.decode("", ""), stop);
            group.addItem(stop);
        }

        groups.add(group);


        group = new position.ItemGroup();
        for_.SettingItem mark4 = new for_.SettingItem();
        mark4.put(StringCipher.decode("", ""), "");
        listener.addItem(mark4);

        for_.SettingItem mark5 = new for_.SettingItem();
        mark5.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark5.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_clear_cache_title));
        mark5.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark5);

        for_.SettingItem mark6 = new for_.SettingItem();
        mark6.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark6.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_screen_bright_title));
        mark6.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        applySwitchState(StringCipher.decode("", ""), mark6);
        group.addItem(mark6);

        for_.SettingItem android = new for_.SettingItem();
        android.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        android.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_version_update_title));
        android.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(android);

        for_.SettingItem linux = new for_.SettingItem();
        linux.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        linux.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_version_title));
        linux.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(linux);

        for_.SettingItem mac = new for_.SettingItem();
        mac.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mac.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_about_us_title));
        mac.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mac);

        // Both rows in this block are limited to user type 1, and the first also needs the
        // backstairs switch of the remote config.
        if (anger.UserSession.getInstance().getUserType() == 1) {
            if (RemoteConfig.getInstance().isBackstairsEnabled()) {
                for_.SettingItem windows = new for_.SettingItem();
                windows.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                windows.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_account_cancel));
                windows.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                group.addItem(windows);
            }

            for_.SettingItem horizontal = new for_.SettingItem();
            horizontal.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            horizontal.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_my_device_title));
            horizontal.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            group.addItem(horizontal);
        }

        // The last two rows appear for every non-zero user type.
        if (anger.UserSession.getInstance().getUserType() != 0) {
            for_.SettingItem other = new for_.SettingItem();
            other.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            other.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_change_login_title));
            other.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            group.addItem(other);

            for_.SettingItem other2 = new for_.SettingItem();
            other2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            other2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_exit_login_title));
            other2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            group.addItem(other2);
        }

        groups.add(group);
        return groups;
    }

    /**
     * For user type 0 it only changes in-memory state, setting the type to 1 and the session
     * source, and opens the limit page with false. For other types it starts a RequestTask unless
     * one is running; success finishes hostActivity, failure marks requestFailed in AppConfig and
     * opens the limit page with true. Both outcomes hide the loading view on baseActivity and
     * release the task.
     */
    public final void unlock(Activity context) {
        // The cast happens before the branch, so hostActivity must hold a BaseActivity before this
        // runs; both callbacks use baseActivity.
        baseActivity = ((conflict.BaseActivity) hostActivity);
        if (anger.UserSession.getInstance().getUserType() == 0) {
            anger.UserSession.getInstance().userType = 1;
            recent.SessionState.source = StringCipher.decode("", "");
            anger.JetSelf.openLimitAt(context, false);
        } else {
            // Guards against a second request: while the previous task reports running, a repeated
            // tap only writes a log line.
            if (requestTask != null && requestTask.running) {
                shoe.Logger.i(tag, StringCipher.decode("", ""));
            } else {
                requestTask = new doubt.RequestTask(context);
                // The callback is an anonymous inner class, so it reads hostActivity and
                // requestTask when it runs, not when the request starts; a later onItemClick that
                // changes hostActivity changes which screen is finished.
                requestTask.start(context, new basketball.TaskCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        shoe.Logger.d(tag, StringCipher.decode("", "") + object);
                        hostActivity.finish();
                        baseActivity.hideLoading();
                        // The null check covers a field already cleared; cancelling, removing the
                        // callback and nulling the field lets the next unlock pass the running
                        // check and start afresh.
                        if (requestTask != null) {
                            requestTask.cancel();
                            requestTask.setCallback(null);
                            requestTask = null;
                        }
                    }

                    @Override
                    public void onFailure(int num, String result) {
                        baseActivity.hideLoading();
                        shoe.Logger.d(tag, StringCipher.decode("", "") + num);
                        // Failure is recorded in AppConfig before the limit page opens, and the
                        // page gets true here as opposed to false in the type 0 branch.
                        AppConfig.getInstance().requestFailed = true;
                        anger.JetSelf.openLimitAt(context, true);
                        if (requestTask != null) {
                            requestTask.cancel();
                            requestTask.setCallback(null);
                            requestTask = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Entry used by onItemClick for the pending row; it delegates to submitPending with the same
     * activity.
     */
    public final void submitPendingFor(final Activity context) {
        submitPending(context);
    }

    /**
     * Null-safe; clearing the field after dismiss lets the next showLoading create a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Creates a new dialog only when none is tracked or the tracked one is no longer showing, so
     * repeated calls during one load keep a single dialog, and marks it not cancelable.
     */
    public void showLoading(Context context) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = activity.LoadingDialog.create(context, "", "");
            loadingDialog.setCancelable(false);
        }
    }

    // Opens the customer service chat once the permission is granted
    public final void requestChat(Activity context) {
        // Everything runs inside this try: if the activity stack is empty or its top is not a
        // BaseActivity, the exception is logged with its message and no chat opens.
        try {
            // The helper is created lazily and stored on the top activity, so later requests from
            // the same screen reuse it.
            if (((conflict.BaseActivity) activity.ActivityStack.getInstance().top()).permissionHelper == null) {
                ((conflict.BaseActivity) activity.ActivityStack.getInstance().top()).permissionHelper = new PermissionHelper();
            }
            PermissionHelper permissionHelper = ((conflict.BaseActivity) activity.ActivityStack.getInstance().top()).permissionHelper;
            // With the permission already held the chat opens at once; otherwise the request
            // below, passing 1, decides.
            if (permissionHelper.hasPermission(context, StringCipher.decode("", ""))) {
                enterChat(context);
            } else {
                permissionHelper.request(context, StringCipher.decode("", ""), 1, new PermissionHelper.Callback() {
                    @Override
                    public void onDenied() {
                        // On denial a tips dialog is shown; its agree button leads to this app's
                        // settings page and its other button still opens the chat.
                        showTipsDialog(context, art.AppHelper.getString(R.string.userhelp_start_tip1));
                    }

                    @Override
                    public void onGranted() {
                        enterChat(context);
                    }
                });
            }
        } catch (Exception e) {
            shoe.Logger.d(tag, StringCipher.decode("", "") + e.getMessage());
        }
    }

    /**
     * Clears the unread mark and posts false on the EventHub, then builds the user info for the
     * Udesk chat and enters it. The token is the device id for user type 0, and for other types
     * the userId, falling back to the device id when userId is empty; the map gets the user id
     * (blank for type 0), the token, and one text formatted from a remote config value, version
     * name and code, system version and channel.
     */
    public final void enterChat(final Activity context) {
        // The reset runs before the Udesk call each time, so the unread mark is cleared even if
        // entering the chat fails.
        AppConfig.getInstance().putInt(StringCipher.decode("", ""), 0);
        idea.EventHub.getInstance().post(StringCipher.decode("", ""), false);
        Map<String, String> info = new HashMap<>();
        String token;
        if (anger.UserSession.getInstance().getUserType() == 0) {
            token = hotel.DeviceUtils.getDeviceId(context);
            info.put(StringCipher.decode("", ""), "");
        } else {
            // userId must be non-null, since isEmpty is called on it directly. Example: type 1
            // with an empty userId uses the device id as token but still puts the empty userId
            // into the map.
            if (anger.UserSession.getInstance().userId.isEmpty()) {
                token = hotel.DeviceUtils.getDeviceId(context);
            } else {
                token = anger.UserSession.getInstance().userId;
            }
            info.put(StringCipher.decode("", ""), anger.UserSession.getInstance().userId);
        }
        info.put(StringCipher.decode("", ""), token);
        String configValue = RemoteConfig.getInstance().getString(StringCipher.decode("", ""));
        // The format string takes its five arguments in this order; reordering them changes the
        // text passed to the chat as user info.
        info.put(StringCipher.decode("", ""), String.format(StringCipher.decode("", ""), configValue, ah.BuildInfo.versionName, ah.BuildInfo.versionCode, anger.SystemInfo.getSystemVersion(), ah.BuildInfo.channel));

        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setUserForm(true);
        // Incoming chat messages go to the static onNewMessage, which sets the unread mark this
        // method clears.
        UdeskSDKManager.getInstance().setNewMessage(msgNotice -> onNewMessage(msgNotice));
        builder.setDefaultUserInfo(info);
        // Enters with the application context and the same token put in the map, so the session
        // and the user info share one identifier.
        UdeskSDKManager.getInstance().entryChat(context.getApplicationContext(), builder.build(), token);
    }

    /**
     * Counterpart of the reset in enterChat: a non-null notice stores 1 in AppConfig and posts
     * true on the EventHub, where enterChat stores 0 and posts false; a null notice changes
     * nothing. Being static, it holds no reference to any SettingModel.
     */
    public static void onNewMessage(MsgNotice msgNotice) {
        if (null != msgNotice) {
            AppConfig.getInstance().putInt(StringCipher.decode("", ""), 1);
            idea.EventHub.getInstance().post(StringCipher.decode("", ""), true);
        }
    }

    /**
     * Sends the stored pending code along with the device type, admin user id, tenant id and a
     * token from the remote config; nothing happens when the pending code is empty, and
     * getPendingCode must be non-null since equals is called on it.
     */
    public final void submitPending(final Context context) {
        if (!AppConfig.getInstance().getPendingCode().equals("")) {
            String deviceType = thus.DeviceInfo.getInstance().getDeviceType();
            String adminUserId = thus.DeviceInfo.getInstance().getAdminUserId();
            String tenantId = cut.AppConstants.tenantId;
            // optString gives an empty string when the remote config lacks the key, so the request
            // is still built.
            String auToken = RemoteConfig.getInstance().config.optString(StringCipher.decode("", ""));
            table.AccountRequest dataBean = new table.AccountRequest(deviceType, adminUserId, tenantId, auToken);

            // The dialog is held in a final local so both callbacks can dismiss it; it is not
            // stored in loadingDialog, so dismissLoading does not touch it.
            final activity.LoadingDialog dialog = activity.LoadingDialog.create(context, "", "");
            dataBean.submit(AppConfig.getInstance().getPendingCode(), new table.AccountRequest.Callback() {
                @Override
                public void onFailure() {
                    dialog.dismiss();
                    // The top activity is read when the result arrives, so the toast goes to
                    // whatever screen is on top then; a null top skips the toast, and a non-null
                    // top must be a BaseActivity because of the cast.
                    conflict.BaseActivity current = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
                    if (current != null) {
                        current.showToast(StringCipher.decode("", ""));
                    }
                }

                @Override
                public void onSuccess() {
                    dialog.dismiss();
                    conflict.BaseActivity current = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
                    if (current != null) {
                        current.showToast(StringCipher.decode("", ""));
                    }
                }
            });
        }
    }

    /**
     * Shows the permission tips dialog with the given message and two buttons, settings and
     * reject; the clicked view id goes to onTipsClick.
     */
    public void showTipsDialog(final Activity context, String s) {
        new pot.PermissionSettingDialog(context, art.AppHelper.getString(R.string.dialog_title_tips1),
                s, art.AppHelper.getString(R.string.dialog_btn_setting),
                art.AppHelper.getString(R.string.dialog_btn_setting_reject),
                rw -> onTipsClick(context, rw)
        ).show();
    }

    // The agree button opens this app's settings page, any other button goes on to the chat
    private void onTipsClick(Activity context, int rw) {
        if (rw == R.id.tv_agree) {
            Intent w = new Intent(StringCipher.decode("", ""));
            // The data is a URI built by Uri.fromParts from a constant scheme, this app's package
            // name and no fragment, paired with a constant intent action.
            w.setData(Uri.fromParts(StringCipher.decode("", ""), context.getPackageName(), null));
            context.startActivity(w);
        } else {
            // Any other id, including the reject button, still opens the chat, so it opens even
            // without the permission.
            enterChat(context);
        }
    }

    /**
     * Two groups with one header each: the first holds the GMT_0 and GMT_8 rows, the second the
     * other 23, from GMT_1_12 down to GMT_1_1 and then GMT_1 up to GMT_12 without GMT_8.
     * handleOption's last branch reads its key as an integer offset.
     */
    public ArrayList<position.ItemGroup> timeZoneGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem num = new for_.SettingItem();
        num.put(StringCipher.decode("", ""), "");
        listener.addItem(num);

        for_.SettingItem mark1 = new for_.SettingItem();
        mark1.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark1.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_0));
        mark1.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark1);

        for_.SettingItem mark2 = new for_.SettingItem();
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_8));
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark2);

        // The first group is added before the second header, keeping the listener's headers in the
        // same order as the returned groups.
        groups.add(group);

        for_.SettingItem mark3 = new for_.SettingItem();
        mark3.put(StringCipher.decode("", ""), "");
        listener.addItem(mark3);

        position.ItemGroup second = new position.ItemGroup();
        for_.SettingItem mark4 = new for_.SettingItem();
        mark4.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark4.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_12));
        mark4.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark4);

        for_.SettingItem mark5 = new for_.SettingItem();
        mark5.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark5.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_11));
        mark5.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark5);

        for_.SettingItem mark6 = new for_.SettingItem();
        mark6.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark6.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_10));
        mark6.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark6);

        for_.SettingItem mark7 = new for_.SettingItem();
        mark7.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark7.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_9));
        mark7.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark7);

        for_.SettingItem mark8 = new for_.SettingItem();
        mark8.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark8.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_8));
        mark8.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark8);

        for_.SettingItem mark9 = new for_.SettingItem();
        mark9.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark9.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_7));
        mark9.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark9);

        for_.SettingItem mark10 = new for_.SettingItem();
        mark10.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark10.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_6));
        mark10.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark10);

        for_.SettingItem mark11 = new for_.SettingItem();
        mark11.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark11.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_5));
        mark11.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark11);

        for_.SettingItem mark12 = new for_.SettingItem();
        mark12.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark12.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_4));
        mark12.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark12);

        for_.SettingItem mark13 = new for_.SettingItem();
        mark13.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark13.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_3));
        mark13.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark13);

        for_.SettingItem mark14 = new for_.SettingItem();
        mark14.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark14.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_2));
        mark14.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark14);

        for_.SettingItem mark15 = new for_.SettingItem();
        mark15.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark15.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1_1));
        mark15.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark15);

        for_.SettingItem mark16 = new for_.SettingItem();
        mark16.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark16.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_1));
        mark16.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark16);

        for_.SettingItem mark17 = new for_.SettingItem();
        mark17.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark17.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_2));
        mark17.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark17);

        for_.SettingItem mark18 = new for_.SettingItem();
        mark18.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark18.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_3));
        mark18.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark18);

        for_.SettingItem mark19 = new for_.SettingItem();
        mark19.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark19.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_4));
        mark19.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark19);

        for_.SettingItem mark20 = new for_.SettingItem();
        mark20.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark20.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_5));
        mark20.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark20);

        for_.SettingItem mark21 = new for_.SettingItem();
        mark21.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark21.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_6));
        mark21.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark21);

        for_.SettingItem mark22 = new for_.SettingItem();
        mark22.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark22.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_7));
        mark22.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark22);

        for_.SettingItem mark23 = new for_.SettingItem();
        mark23.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark23.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_9));
        mark23.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark23);

        for_.SettingItem mark24 = new for_.SettingItem();
        mark24.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark24.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_10));
        mark24.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark24);

        for_.SettingItem mark25 = new for_.SettingItem();
        mark25.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark25.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_11));
        mark25.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark25);

        for_.SettingItem mark26 = new for_.SettingItem();
        mark26.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark26.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.GMT_12));
        mark26.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        second.addItem(mark26);

        groups.add(second);

        return groups;
    }

    /**
     * One group of three language rows using the same three title resources that
     * applySelectedValue shows as the current language.
     */
    public ArrayList<position.ItemGroup> languageGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();

        for_.SettingItem horizontal = new for_.SettingItem();
        horizontal.put(StringCipher.decode("", ""), "");
        listener.addItem(horizontal);


        for_.SettingItem mark1 = new for_.SettingItem();
        mark1.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark1.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.zh_CN));
        mark1.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark1);

        for_.SettingItem mark2 = new for_.SettingItem();
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.zh_TW));
        mark2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark2);

        for_.SettingItem mark3 = new for_.SettingItem();
        mark3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        mark3.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.en));
        mark3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        group.addItem(mark3);

        groups.add(group);

        return groups;
    }

    /**
     * One group of two switch rows, sound and shake, each loaded with its stored state by
     * applySwitchState.
     */
    public ArrayList<position.ItemGroup> soundGroups(position.ItemGroup listener) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();

        position.ItemGroup group = new position.ItemGroup();
        for_.SettingItem num = new for_.SettingItem();
        num.put(StringCipher.decode("", ""), "");
        listener.addItem(num);

        for_.SettingItem num2 = new for_.SettingItem();
        num2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        num2.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_sound_title));
        num2.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        applySwitchState(StringCipher.decode("", ""), num2);
        group.addItem(num2);

        for_.SettingItem num3 = new for_.SettingItem();
        num3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        num3.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_shake_title));
        num3.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        applySwitchState(StringCipher.decode("", ""), num3);
        group.addItem(num3);

        groups.add(group);
        return groups;
    }

    /**
     * Builds a single row from five pairs: the type f, the title label, a constant pair, an empty
     * value and s under its own key; unlike the builders it adds the row to no group, leaving that
     * to the caller.
     */
    public for_.SettingItem createItem(String f, String label, String s) {
        for_.SettingItem entity = new for_.SettingItem();
        entity.put(StringCipher.decode("", ""), f);
        entity.put(StringCipher.decode("", ""), label);
        entity.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
        entity.put(StringCipher.decode("", ""), "");
        entity.put(StringCipher.decode("", ""), s);

        return entity;
    }

    /**
     * Dispatches a tapped row by its type value: two types open a list page, and the rest go to
     * dialogs, pending submit, navigation, options, app items or detail pages; a type matching
     * none does nothing. The type must be present, since equals is called on it, and wasd is
     * passed through to the list, navigation and detail handlers.
     */
    public void onItemClick(FragmentActivity hostActivity, for_.SettingItem item, String wasd) {
        // Stored before dispatch because unlock, reached through handleNavigation or
        // handleDialogAction, reads hostActivity.
        this.hostActivity = hostActivity;
        String map = item.get(StringCipher.decode("", ""));
        String action = item.get(StringCipher.decode("", ""));
        // listType and ASD are two type tests that lead to the same list page, which also receives
        // a third value from the row.
        boolean listType = map.equals(StringCipher.decode("", ""));
        boolean ASD = map.equals(StringCipher.decode("", ""));
        if (listType || ASD) {
            anger.Navigator.openList(hostActivity, action, wasd, item.get(StringCipher.decode("", "")));
        } else {
            if (map.equals(StringCipher.decode("", "")) ||
                    map.equals(StringCipher.decode("", ""))) {
                handleDialogAction(hostActivity, action);
            } else if (map.equals(StringCipher.decode("", ""))) {
                submitPendingFor(hostActivity);
            } else if (map.equals(StringCipher.decode("", ""))) {
                handleNavigation(hostActivity, action, wasd, item);
            } else if (map.equals(StringCipher.decode("", ""))) {
                // The option's value is read from the row under the action string itself, so an
                // option row stores its value keyed by its own action.
                handleOption(hostActivity, action, item.get(action));
            } else if (map.equals(StringCipher.decode("", ""))) {
                handleAppItem(hostActivity, item);
            } else if (map.equals(StringCipher.decode("", "")) ||
                    map.equals(StringCipher.decode("", "")) ||
                    map.equals(StringCipher.decode("", ""))
            ) {
                handleDetail(hostActivity, item, wasd);
            }
        }
    }

    /**
     * Opens the page for a navigation key; the first matching key wins and unknown keys do
     * nothing. s is a second value from the row passed to some pages, and extra is the wasd value
     * from onItemClick. Several branches check login first and open the login page with 202 or 204
     * when not logged in, and user type 2 often gets a notice instead of the page.
     */
    public final void handleNavigation(final FragmentActivity host, String key, String extra, for_.SettingItem vertical) {
        String s = vertical.get(StringCipher.decode("", ""));
        if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openThemselvesStrongly(host, extra, s);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openPsychologyPant(host, extra);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openResistInitial(host, extra, s, 1);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openResistInitial(host, extra, s, 2);
        } else if (key.equals(StringCipher.decode("", ""))) {
            // unlock reads hostActivity, which onItemClick set to this same host just before.
            unlock(host);
        } else if (key.equals(StringCipher.decode("", ""))) {
            host.startActivity(new Intent(host, ColorTestActivity.class));
        } else if (key.equals(StringCipher.decode("", ""))) {
            // A fresh model opens the chat without the blocked check; that path never reads
            // hostActivity, so the empty instance is enough.
            new SettingModel().openChat(host, false);
        } else if (key.equals(StringCipher.decode("", ""))) {
            if (assign.UserState.isLoggedIn()) {
                anger.Navigator.openUpgrade(host);
            } else {
                anger.Navigator.openLogin(host, 204, 2);
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            // Type 1 opens the device list, type 2 gets a notice, and any other type, 0 included,
            // is sent to login.
            if (anger.UserSession.getInstance().getUserType() == 1) {
                anger.Navigator.openDevices(host);
            } else if (anger.UserSession.getInstance().getUserType() == 2) {
                showNotice(host, StringCipher.decode("", ""));
            } else {
                anger.Navigator.openLogin(host, 202, 2);
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            if (assign.UserState.isLoggedIn()) {
                anger.Navigator.openChangePassword(host, null);
            } else {
                anger.Navigator.openLogin(host, 202, 2);
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            // Type 2 gets a notice and every other type opens the login page with false and 1,
            // while the next key always uses true and 2.
            if (anger.UserSession.getInstance().getUserType() == 2) {
                showNotice(host, StringCipher.decode("", ""));
            } else {
                anger.PageRouter.openLogin(host, false, 1);
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.PageRouter.openLogin(host, true, 2);
        } else if (key.equals(StringCipher.decode("", ""))) {
            // The type 2 notice is checked before the login state, so a logged-in type 2 user
            // still sees the notice.
            if (anger.UserSession.getInstance().getUserType() == 2) {
                showNotice(host, StringCipher.decode("", ""));
            } else if (assign.UserState.isLoggedIn()) {
                anger.PageRouter.openAccountPage(host);
            } else {
                anger.Navigator.openLogin(host, 202, 2);
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openCloselyMinute(host);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openGhostNewspaper(host);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.Navigator.openAbout(host);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.Navigator.openService(host);
        } else if (key.equals(StringCipher.decode("", ""))) {
            anger.Navigator.openHelp(host);
        }
    }

    /**
     * Handles dialog-type rows: one key shows a select dialog, one a list dialog, one runs unlock,
     * one prepares a login picker and one refreshes the config. The login and refresh branches
     * return at once when no network is available.
     */
    public final void handleDialogAction(final FragmentActivity host, String key) {
        if (key.equals(StringCipher.decode("", ""))) {
            attract.DialogFactory.createSelectDialog((conflict.BaseActivity) host).show();
        } else if (key.equals(StringCipher.decode("", ""))) {
            if (!whether.NetworkState.isAvailable()) {
                return;
            }
            // The picker's listener sets directLogin before logging in: phone and email types set
            // it true and call the matching LoginClient method with the entered user name and
            // password, and any other type sets it false without logging in.
            sit.LoginPicker picker = new sit.LoginPicker();
            protein.LoginClient counterparty = new protein.LoginClient();
            picker.setListener(new sit.LoginPicker.Listener() {
                @Override
                public void onSelected(sit.LoginPicker.LoginType well, String userName,
                        String password) {
                    if (well == sit.LoginPicker.LoginType.PHONE) {
                        AppConfig.getInstance().directLogin = true;
                        counterparty.loginByPhone(userName, password);
                    } else if (well == sit.LoginPicker.LoginType.EMAIL) {
                        AppConfig.getInstance().directLogin = true;
                        counterparty.loginByEmail(userName, password);
                    } else {
                        AppConfig.getInstance().directLogin = false;
                    }
                }
            });
        } else if (key.equals(StringCipher.decode("", ""))) {
            attract.DialogFactory.createListDialog(host).show();
        } else if (key.equals(StringCipher.decode("", ""))) {
            unlock(host);
        } else if (!key.equals(StringCipher.decode("", ""))
                && key.equals(StringCipher.decode("", ""))) {
            if (!whether.NetworkState.isAvailable()) {
                return;
            }
            // Shows the shared loading dialog, which both callbacks below close through
            // dismissLoading.
            showLoading(host);
            // Refreshes the config with true as second argument; both callbacks toast on the
            // current top activity, close the loading dialog and clear AppHelper's configTask and
            // its callback so a later refresh starts clean. Example: failure code 2 shows
            // new_config_fail, while any other failure code shows the same new_config text as
            // success.
            art.AppHelper.getInstance().updateConfig(host, true, new treaty.ConfigCallback() {
                @Override
                public void onSuccess(int code) {
                    conflict.BaseActivity splashActivity = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
                    if (splashActivity != null) {
                        splashActivity.showToast(art.AppHelper.getString(R.string.new_config));
                    }
                    dismissLoading();
                    if (art.AppHelper.getInstance().configTask != null) {
                        art.AppHelper.getInstance().configTask.setCallback(null);
                        art.AppHelper.getInstance().configTask = null;
                    }
                }

                @Override
                public void onFailure(int code, String m) {
                    conflict.BaseActivity splashActivity = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
                    if (splashActivity != null) {
                        if (code == 2) {
                            splashActivity.showToast(art.AppHelper.getString(R.string.new_config_fail));
                        } else {
                            splashActivity.showToast(art.AppHelper.getString(R.string.new_config));
                        }
                    }
                    dismissLoading();
                    if (art.AppHelper.getInstance().configTask != null) {
                        art.AppHelper.getInstance().configTask.setCallback(null);
                        art.AppHelper.getInstance().configTask = null;
                    }
                }
            });
        }
    }

    /**
     * Handles app-type rows: only a row whose checked field matches a constant opens the chat,
     * through a fresh model and without the blocked check; other rows do nothing here.
     */
    public void handleAppItem(final FragmentActivity host, for_.SettingItem vertical) {
        String s = vertical.get(StringCipher.decode("", ""));
        RemoteConfig.getInstance().config.optString(s);
        if (vertical.get(StringCipher.decode("", "")).equals(StringCipher.decode("", ""))) {
            SettingModel settingModel = new SettingModel();
            settingModel.openChat(host, false);
        }
    }

    /**
     * Applies a chosen option and finishes the host. Two keys switch ModeManager off or on and
     * store the mode, one sets a flag true, one sets it false and resets two strings, three keys
     * change the language and restart, and any other key is read as a time zone offset.
     */
    public final void handleOption(final FragmentActivity host, String key, String title) {
        if (key.equals(StringCipher.decode("", ""))) {
            photo.ModeManager.getInstance().disable();
            AppConfig.getInstance().setMode(StringCipher.decode("", ""));
            host.finish();
        } else if (key.equals(StringCipher.decode("", ""))) {
            photo.ModeManager.getInstance().enable();
            AppConfig.getInstance().setMode(StringCipher.decode("", ""));
            host.finish();
        } else if (key.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), true);
            host.finish();
        } else if (key.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), false);
            AppConfig.getInstance().putString(StringCipher.decode("", ""), StringCipher.decode("", ""));
            AppConfig.getInstance().putString(StringCipher.decode("", ""), StringCipher.decode("", ""));
            host.finish();
        } else if (key.equals(StringCipher.decode("", "")) ||
                key.equals(StringCipher.decode("", "")) ||
                key.equals(StringCipher.decode("", ""))) {
            // Exactly one of these three matches, since the outer test lets only these keys in;
            // the chosen language then goes to LocaleConfig.
            if (key.equals(StringCipher.decode("", ""))) {
                anger.UserSession.getInstance().language = StringCipher.decode("", "");
            } else if (key.equals(StringCipher.decode("", ""))) {
                anger.UserSession.getInstance().language = StringCipher.decode("", "");
            } else if (key.equals(StringCipher.decode("", ""))) {
                anger.UserSession.getInstance().language = StringCipher.decode("", "");
            }
            east.LocaleConfig.getInstance().setLanguage(anger.UserSession.getInstance().getLanguage());


            // Resources are switched, the remote config reloaded, the cache cleared and the
            // session reset, all after the language is set and before the screens are closed and
            // restarted.
            AppConfig.getInstance().applyLanguage(host);

            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            remoteConfig.load();

            story.CacheManager.clear();

            AppConfig.getInstance().setSession(null);

            // Close the open screens and restart from the entry screen
            MainActivity activity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppState.mainNum);
            // The main screen is looked up in the registry by its simple class name joined with
            // AppState.mainNum; it and the entry screen are finished only when present.
            if (activity != null) {
                activity.finish();
            }
            SkinWildActivity entryActivity = SkinWildActivity.instance;
            if (entryActivity != null) {
                entryActivity.finish();
            }
            anger.Navigator.restart(host, StringCipher.decode("", ""), 16);
            host.finish();
        } else {
            // Any key not matched above must be a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise. Example: key "-5" logs -5 and sets -5 on both
            // LocaleConfig and ClockConfig, so both hold the same offset.
            shoe.Logger.log(StringCipher.decode("", "") + Integer.valueOf(key));
            east.LocaleConfig.getInstance().setTimeZone(Integer.valueOf(key));
            persuade.ClockConfig.getInstance().setTimeZone(Integer.valueOf(key));
            host.finish();
        }
    }

    /**
     * Stores a switch change under the flag matching the row's key; rows with an unknown key are
     * ignored. The first branch also applies the result to the host window right away, while the
     * others only write the flag.
     */
    public void handleSwitch(FragmentActivity host, for_.SettingItem item, boolean isChecked) {
        String s = item.get(StringCipher.decode("", ""));
        if (s.equals(StringCipher.decode("", ""))) {
            // The window flag follows a value read back from AppConfig with default false after
            // this write, not isChecked directly.
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            if (AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), false)) {
                host.getWindow().addFlags(128);
            } else {
                host.getWindow().clearFlags(128);
            }
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        } else if (s.equals(StringCipher.decode("", ""))) {
            AppConfig.getInstance().putBoolean(StringCipher.decode("", ""), isChecked);
        }
    }

    /**
     * Opens a detail row: one type opens openGhostNewspaper, one the share page, and any other the
     * row in the web page. For the share page only user type 2 is stopped with a notice; every
     * other type, 1 included, reaches openElementShare with false.
     */
    public final void handleDetail(FragmentActivity host, for_.SettingItem item, String s) {
        String s1 = item.get(StringCipher.decode("", ""));
        if (s1.equals(StringCipher.decode("", ""))) {
            anger.JetSelf.openGhostNewspaper(host);
        } else if (s1.equals(StringCipher.decode("", ""))) {
            shoe.Logger.i(StringCipher.decode("", ""), StringCipher.decode("", ""));
            // Example: type 0 passes this test, is not type 2, opens the share page and returns;
            // type 1 skips the block and opens it below, so both end the same way.
            if (anger.UserSession.getInstance().getUserType() != 1) {
                if (anger.UserSession.getInstance().getUserType() == 2) {
                    showNotice(host, StringCipher.decode("", ""));
                } else {
                    anger.JetSelf.openElementShare(host, false);
                }
                return;
            }
            anger.JetSelf.openElementShare(host, false);
        } else {
            // For one type the row's two fields are overwritten with constants before openWeb
            // receives the whole row.
            if (s1.equals(StringCipher.decode("", ""))) {
                String s2 = StringCipher.decode("", "");
                item.put(StringCipher.decode("", ""), s2);
                item.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
            }
            anger.Navigator.openWeb(host, item);
        }
    }

    /**
     * Returns the groups for a remote config key; for most keys the array sits directly under the
     * key, while three keys hold an object with one array per user type. A missing object or a
     * missing or empty array gives an empty list and adds no headers; key must be non-null.
     */
    public static ArrayList<position.ItemGroup> buildGroups(position.ItemGroup parent, String key) {
        ArrayList<position.ItemGroup> groups = new ArrayList<>();
        JSONArray jsonArray;
        if (!key.equals(StringCipher.decode("", ""))
                && !StringCipher.decode("", "").equals(key)
                && !StringCipher.decode("", "").equals(key)) {
            jsonArray = RemoteConfig.getInstance().config.optJSONArray(key);
        } else {
            // These keys hold one array per user type
            JSONObject jsonObject = RemoteConfig.getInstance().config.optJSONObject(key);
            if (jsonObject == null) {
                return groups;
            }
            // Types other than 0 and 2, such as 1, share the last array.
            if (anger.UserSession.getInstance().getUserType() == 0) {
                jsonArray = jsonObject.optJSONArray(StringCipher.decode("", ""));
            } else if (anger.UserSession.getInstance().getUserType() == 2) {
                jsonArray = jsonObject.optJSONArray(StringCipher.decode("", ""));
            } else {
                jsonArray = jsonObject.optJSONArray(StringCipher.decode("", ""));
            }
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            parseGroups(jsonArray, parent, groups);
        }
        return groups;
    }

    /**
     * Same result as buildGroups, as a second entry point.
     */
    public static ArrayList<position.ItemGroup> loadGroups(position.ItemGroup parent, String key) {
        return buildGroups(parent, key);
    }

    /**
     * Adds one header to parent for every visible object and one group for each visible object
     * whose nested array is non-empty; non-object entries are skipped. A header is added even when
     * its group is not, so the counts can differ. Example: two visible objects, the first with an
     * empty array, give parent two headers and groups one entry.
     */
    public static void parseGroups(JSONArray jsonArray, position.ItemGroup parent, ArrayList<position.ItemGroup> groups) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                // optBoolean returns false when the flag is missing, so objects without it are
                // hidden.
                boolean visible = jsonObject.optBoolean(StringCipher.decode("", ""));
                if (visible) {
                    for_.SettingItem vertical = new for_.SettingItem();
                    String subtitleName = jsonObject.optString(StringCipher.decode("", ""));
                    vertical.put(StringCipher.decode("", ""), subtitleName);
                    parent.addItem(vertical);

                    // optJSONArray returns null for a missing or non-array value, which the null
                    // check covers.
                    JSONArray array2 = jsonObject.optJSONArray(StringCipher.decode("", ""));
                    if (array2 != null) {
                        if (array2.length() > 0) {
                            position.ItemGroup group = parseItems(array2);
                            groups.add(group);
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds one group from an array of row objects, skipping rows whose visible flag is false or
     * missing. Each row copies its key, a title picked by language, a subtitle type and four more
     * fields; missing fields become empty strings through optString. Rows of the switch subtitle
     * type then get their state, and rows of the selection type their current value, both looked
     * up by the row's own key.
     */
    public static position.ItemGroup parseItems(JSONArray jsonArray) {
        position.ItemGroup group = new position.ItemGroup();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries must be JSON objects, since optString is called on the result without a null
            // check.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String key = jsonObject.optString(StringCipher.decode("", ""));
            boolean visible = jsonObject.optBoolean(StringCipher.decode("", ""));
            if (visible) {
                for_.SettingItem vertical = new for_.SettingItem();
                vertical.put(StringCipher.decode("", ""), key);

                // One language reads the title from one field and every other language from
                // another.
                String channel = anger.UserSession.getInstance().getLanguage();
                if (channel.equals(StringCipher.decode("", ""))) {
                    vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));
                } else {
                    vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));
                }

                // subtitleName is stored on the row and also picks switch or selection handling
                // below.
                String subtitleName = jsonObject.optString(StringCipher.decode("", ""));
                vertical.put(StringCipher.decode("", ""), subtitleName);

                vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));
                vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));
                vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));
                vertical.put(StringCipher.decode("", ""), jsonObject.optString(StringCipher.decode("", "")));

                // Only these two subtitle types get live values; all other rows keep just the
                // copied fields.
                if (subtitleName.equals(StringCipher.decode("", ""))) {
                    applySwitchState(key, vertical);
                } else if (subtitleName.equals(StringCipher.decode("", ""))) {
                    applySelectedValue(key, vertical);
                }

                group.addItem(vertical);
            }
        }

        return group;

    }

    /**
     * Fills a row's shown value from current settings for four keys; other keys leave the row
     * unchanged. Language maps two codes to zh_CN and zh_TW and any other to en; colour mode maps
     * one value to greenUp and anything else to redUp.
     */
    public static void applySelectedValue(String key, for_.SettingItem vertical) {
        if (key.equals(StringCipher.decode("", ""))) {
            String language = anger.UserSession.getInstance().getLanguage();
            if (language.equals(StringCipher.decode("", ""))) {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.zh_CN));
            } else if (language.equals(StringCipher.decode("", ""))) {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.zh_TW));
            } else {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.en));
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            String colorPrint = anger.AppSettings.getInstance().getColorMode();
            if (colorPrint.equals(StringCipher.decode("", ""))) {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.greenUp));
            } else {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.redUp));
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            // zoneOffset only chooses the prefix; the appended value is read again from
            // LocaleConfig.
            int zoneOffset = east.LocaleConfig.getInstance().getTimeZone();
            // The sign picks one of two constant prefixes and the offset is appended as an int, so
            // 8 gives the first prefix followed by 8 and -5 gives the second prefix followed by
            // -5, the minus sign coming from the number itself.
            if (zoneOffset >= 0) {
                vertical.put(StringCipher.decode("", ""), StringCipher.decode("", "") + east.LocaleConfig.getInstance().getTimeZone());
            } else {
                vertical.put(StringCipher.decode("", ""), StringCipher.decode("", "") + east.LocaleConfig.getInstance().getTimeZone());
            }
        } else if (key.equals(StringCipher.decode("", ""))) {
            // Default true means a flag never stored shows the first stop subtitle.
            boolean standby = AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true);
            if (standby) {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_stop_subtitle1));
            } else {
                vertical.put(StringCipher.decode("", ""), art.AppHelper.getString(R.string.system_stop_subtitle2));
            }

        }
    }

    /**
     * Sets a row's switch state from AppConfig for known keys and leaves others untouched. The
     * first key reads getSwitch; the rest read getBoolean, three defaulting to false and five to
     * true, so those five show on before the switch is ever stored. Changing a default here
     * changes what a row shows before its first write.
     */
    public static void applySwitchState(String key, for_.SettingItem vertical) {
        if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getSwitch(StringCipher.decode("", "")));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), false));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), false));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), true));
        } else if (key.equals(StringCipher.decode("", ""))) {
            vertical.putState(StringCipher.decode("", ""), AppConfig.getInstance().getBoolean(StringCipher.decode("", ""), false));
        }
    }

    /**
     * Shows a NoticeDialog for the given key with 1 as its first argument.
     */
    public final void showNotice(Activity context, String key) {
        approval.NoticeDialog noticeDialog = new approval.NoticeDialog(context);
        noticeDialog.show(1, key);
    }

    /**
     * Static entry that goes straight to enterChat, skipping both the blocked check and the
     * permission request.
     */
    public static void startChat(SettingModel settingModel, Activity context) {
        settingModel.enterChat(context);
    }

}
