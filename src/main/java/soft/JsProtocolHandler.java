/*
 * Dispatches JSON messages sent from web page script to native actions. Each entry point logs the
 * raw payload, returns when there is no activity, parses the payload as a JSON object and reads an
 * action name. It maps that name through a String.hashCode switch plus an equals check to a local
 * index, then runs the branch for that index. handleProtocol and handleWebProtocol follow the same
 * path, but the second adds branches and numbers its indices differently, and branches gate pages
 * on login state and the AppSettings mode, drive WebView back navigation, or change fields on the
 * SysWebFragment. The share fields and actionFlag persist on the instance between calls, so the
 * latest message wins, and any exception raised while handling is caught and logged, never
 * rethrown.
 */
package soft;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import anger.AppSettings;

import democratic.SysWebFragment;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

import org.json.JSONObject;

import struggle.PageCloser;

/**
 * Keeps no activity, view or fragment between calls: those arrive as arguments on every call, and
 * only the share fields and actionFlag outlive a single message.
 */
public class JsProtocolHandler {
    /**
     * Set from a boolean in the share-configuration branch of either handler; it stays false until
     * such a message arrives, and nothing in this class resets it.
     */
    public boolean shareEnabled = false;
    /**
     * This field and the three below are filled by that same share-configuration branch, each
     * through getString in payload order. A missing key throws partway, so earlier fields keep
     * their new values and later ones keep the old. For example, a message that carries a title
     * but no description updates shareTitle, then throws, leaving shareDesc, shareLink and
     * shareImage from the previous message.
     */
    public String shareTitle = "";
    public String shareDesc = "";
    public String shareLink = "";
    public String shareImage = "";
    /**
     * Set true by one action in each handler; no code in this class sets it back to false, so once
     * set it stays true for the life of this instance.
     */
    public boolean actionFlag = false;

    /**
     * 处理js协议，基本功能
     */
    public void handleProtocol(Activity activity, String url, SysWebFragment jsCallHandler, WebView webView, String data) {
        // The payload is logged before the activity check, so messages that are dropped for lack
        // of an activity are still recorded; the payload text is concatenated between two other
        // strings.
        shoe.Logger.log(resemble.StringCipher.decrypt("", ""), resemble.StringCipher.decrypt("", "") + data + resemble.StringCipher.decrypt("", ""));
        // With no activity, every branch would be unusable, so the method returns before parsing
        // and nothing else is logged.
        if (activity == null)
            return;
        try {
            // A payload that is not a JSON object makes this constructor throw a JSONException;
            // the catch at the end logs its message and no action runs.
            JSONObject parser = new JSONObject(data);
            // getString throws when the action key is absent, so such a message is logged as an
            // error rather than treated as an unknown action. Android's JSONObject coerces a
            // non-string value to text here, so a numeric action still reaches the switch.
            String action = parser.getString(resemble.StringCipher.decrypt("", ""));
            // Stays -1 when no case confirms the name; -1 falls to the default of the second
            // switch, so an unrecognised action does nothing and logs nothing.
            int actionIndex = -1;
            // Starts at 4 and is read only by the page-opening branch, which keeps 4 when the url
            // matches its decoded value and switches to 8 otherwise.
            int pageType = 4;
            // 根据action名称确定分支
            switch (action.hashCode()) {
                // hashCode only narrows the choice to one candidate; the equals check inside each
                // case confirms it, so a different string with a colliding hash leaves actionIndex
                // at -1. These index numbers belong to this method and differ from
                // handleWebProtocol's for the same hash.
                case -1719825424:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 2;
                    break;
                case -1629586251:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 8;
                    break;
                case -1515114922:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 13;
                    break;
                case -1496529217:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 25;
                    break;
                case -1164851287:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 15;
                    break;
                case -1081306052:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 5;
                    break;
                case -1012413922:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 11;
                    break;
                case -995427962:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 18;
                    break;
                case -910572428:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 16;
                    break;
                case -869293886:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 10;
                    break;
                case -773124672:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 22;
                    break;
                case -690213213:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 0;
                    break;
                case -284155597:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 28;
                    break;
                case 71949403:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 12;
                    break;
                case 103149417:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 1;
                    break;
                case 260127119:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 26;
                    break;
                case 276077724:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 14;
                    break;
                case 463981685:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 20;
                    break;
                case 606175198:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 9;
                    break;
                case 661973582:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 21;
                    break;
                case 954925063:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 6;
                    break;
                case 1155378948:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 17;
                    break;
                case 1185563289:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 23;
                    break;
                case 1488889058:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 27;
                    break;
                case 1554454174:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 3;
                    break;
                case 1707293810:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 19;
                    break;
                case 1968600364:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 4;
                    break;
                case 2036233184:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 7;
                    break;
                case 2143922007:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 24;
                    break;
                default:
                    break;
            }
            // Branches that depend on login call UserState.isLoggedIn at the moment the message is
            // handled, so the result follows the current session and is not cached here.
            switch (actionIndex) {
                case 0:
                    // Acts only when logged out: a logged-in user gets no response at all for this
                    // action.
                    if (!assign.UserState.isLoggedIn()) {
                        anger.JetSelf.openPsychologyPant(activity, resemble.StringCipher.decrypt("", ""));
                    }
                    break;
                case 1:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    }
                    break;
                case 2:
                    if (!assign.UserState.isLoggedIn()) {
                        // This action goes through Navigator's three-argument openLogin instead of
                        // PageRouter's; the two numeric arguments are passed as they stand.
                        anger.Navigator.openLogin(activity, 200, 5);
                    }
                    break;
                case 3:
                    // A logged-out user is sent to login and the mode check is skipped; only a
                    // logged-in user reaches it.
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        // Mode 2 shows a type-1 NoticeDialog in place of the page; any other mode
                        // value opens recharge with 0.0 as the second argument.
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            anger.Navigator.openRecharge(activity, 0.0);
                        }
                    }
                    break;
                case 4:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            // Same login and mode gating as the recharge branch above, with an
                            // empty string passed to openBasketballExpress.
                            anger.JetSelf.openBasketballExpress(activity, "");
                        }
                    }
                    break;
                case 5:
                    // These three actions each open a page by a decoded name with 0 as the third
                    // argument, with no login or mode check.
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 6:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 7:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 8:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        // Same gate as the recharge branch: logged-out users go to login, mode 2
                        // shows a notice, and otherwise checkKycSilently runs with both extra
                        // arguments null.
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            anger.JetSelf.checkKycSilently(activity, null, null);
                        }
                    }
                    break;
                case 9:
                    // PageCloser runs for every message of this action; the activity itself is
                    // finished only when the optional key holds "1". Because getString coerces
                    // numbers, a JSON 1 also matches, while "true" or 2 leave the activity open.
                    new PageCloser().close(activity);
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getString(resemble.StringCipher.decrypt("", "")).equals("1")) {
                        activity.finish();
                    }
                    break;
                case 10:
                    // Finishes the activity unconditionally, without looking at any web history.
                    activity.finish();
                    break;
                case 11:
                    // A fragment is required even when an Android WebView is passed; with no
                    // fragment the message is ignored. When both views exist, the passed Android
                    // WebView is the one navigated.
                    if (jsCallHandler != null) {
                        if (webView != null) {
                            // Goes back one history entry when one exists; on the first page the
                            // activity is finished instead, so the user leaves the screen.
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                activity.finish();
                            }
                        } else {
                            // Falls back to the fragment's own com.tencent.smtt.sdk WebView; when
                            // that is null too, nothing happens and the activity stays open.
                            com.tencent.smtt.sdk.WebView tbsWebView = jsCallHandler.webView;
                            if (tbsWebView != null) {
                                if (tbsWebView.canGoBack()) {
                                    jsCallHandler.webView.goBack();
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                    }
                    break;
                case 12:
                    // The refresh runs only when the top-level value contains a decoded substring.
                    // The activity is cast to FragmentActivity, so a plain Activity throws
                    // ClassCastException, which the outer catch logs.
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getString(resemble.StringCipher.decrypt("", "")).contains(resemble.StringCipher.decrypt("", ""))) {
                        new ingredient.AccountRefresher((androidx.fragment.app.FragmentActivity) activity).refresh(true);
                    }
                    break;
                case 13:
                    // Only the platform string reaches ShareDialog, but three further values are
                    // read with getString, so any of them missing throws and the dialog is never
                    // shown.
                    if (parser.has(resemble.StringCipher.decrypt("", ""))) {
                        String platform = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        new normal.ShareDialog(activity, platform).show();
                    }
                    break;
                case 14:
                    // All three conditions must hold: the nested object exists, it has the flag
                    // key, and that flag is true; otherwise nothing is shared and the branch ends
                    // quietly.
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getBoolean(resemble.StringCipher.decrypt("", ""))) {
                        String imagePath = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // Joins two fields with a newline, so a first value "A" and a second "B"
                        // give "A\nB", which both sharing routes below receive.
                        String shareText = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", "")) + "\n"
                                + parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // A non-empty image path takes priority: that path is shared with the
                        // joined text and the method returns at once, skipping the Base64 route
                        // entirely.
                        if (!TextUtils.isEmpty(imagePath)) {
                            researcher.ImageShare.shareText(activity, imagePath, shareText);
                            return;
                        }
                        String imageBase64 = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        String shareContent = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        Bitmap bitmap = among.collapse.coffee.Base64Bitmaps.decodeBase64Bitmap(imageBase64);
                        // postShare receives the decoded bitmap, the content and the joined text,
                        // and runs only when neither the Base64 string nor the content is empty.
                        if (!TextUtils.isEmpty(imageBase64) && !TextUtils.isEmpty(shareContent)) {
                            researcher.ImageShare.postShare(activity, bitmap, shareContent, shareText);
                        }
                    }
                    break;
                case 15:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 16:
                    anger.JetSelf.openElementShare(activity, false);
                    break;
                case 17:
                    anger.Navigator.openTask(activity);
                    break;
                case 18:
                    // Changes only the fragment's mode field, and only when a fragment is present
                    // and the nested object holds the key; otherwise the message is ignored.
                    if (parser.has(resemble.StringCipher.decrypt("", "")) && jsCallHandler != null
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        jsCallHandler.mode = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                    }
                    break;
                case 19: {
                    parser.has(resemble.StringCipher.decrypt("", ""));
                }
                break;
                case 20:
                    // Unlike most branches there is no has() guard here: getJSONObject and
                    // getBoolean throw when the nested object or flag is missing, and the outer
                    // catch absorbs it after the flag may already be set.
                    shareEnabled = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getBoolean(resemble.StringCipher.decrypt("", ""));
                    shoe.Logger.print(resemble.StringCipher.decrypt("", ""));
                    shareTitle = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareDesc = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareLink = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareImage = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    break;
                case 21:
                    // Only mode 1 opens a page; every other mode value makes this action do
                    // nothing.
                    if (AppSettings.getInstance().getMode() == 1) {
                        String pageName;
                        // The current url picks the page: an exact match opens one name with
                        // pageType still 4, any other url opens another with pageType 8. A null
                        // url makes equals throw NullPointerException, which is logged, and no
                        // page opens.
                        if (url.equals(resemble.StringCipher.decrypt("", ""))) {
                            pageName = resemble.StringCipher.decrypt("", "");
                        } else {
                            pageName = resemble.StringCipher.decrypt("", "");
                            pageType = 8;
                        }
                        anger.PageRouter.openWebPage(activity, pageName, pageType);
                    }
                    break;
                case 22:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        // Android's getInt accepts a number or a numeric string, so an id sent as
                        // "42" resolves the same as 42.
                        int id = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                        // The cached entry must exist and hold a non-zero value for its key; that
                        // value goes to openQuoteDetail with 0 and null. Otherwise a toast is
                        // shown, which needs the activity to be a BaseActivity, or the cast throws
                        // and only a log line remains.
                        for_.ParamMap params = glance.SymbolCache.getInstance().findById(id);
                        if (params != null && params.getInt(resemble.StringCipher.decrypt("", "")) != 0)
                            anger.Navigator.openQuoteDetail(activity, id, params.getInt(resemble.StringCipher.decrypt("", "")), 0, null);
                        else {
                            ((conflict.BaseActivity) activity).showToast(art.ResUtils.getString(R.string.bulletin_quote_tips));
                        }
                    }
                    break;
                case 23:
                    actionFlag = true;
                    break;
                case 24:
                    // Both strings come from the same nested object, but only the first key is
                    // checked with has(), so a missing second key throws before the page opens.
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        String paramValue = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        String extraValue = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // The two values go into a fresh for_.JetSelf under decoded keys and are
                        // handed to openScaleOrigin with true.
                        for_.JetSelf params = new for_.JetSelf();
                        params.putString(resemble.StringCipher.decrypt("", ""), paramValue);
                        params.putString(resemble.StringCipher.decrypt("", ""), extraValue);
                        anger.JetSelf.openScaleOrigin(activity, params, true);
                    }
                    break;
                case 25: {
                    anger.JetSelf.openConditionImagination(activity);
                }
                break;
                case 26: {
                    if (parser.has(resemble.StringCipher.decrypt("", "")) && jsCallHandler != null
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                    }
                }
                break;
                case 27: {
                    if (jsCallHandler != null) {
                        // Only switches the fragment's chooserEnabled flag on; no action in this
                        // class switches it off, and without a fragment the message is ignored.
                        jsCallHandler.chooserEnabled = true;
                    }
                }
                break;
                case 28:
                    // Mode 2 shows the text through showTitle; every other mode value opens
                    // openMixCan.
                    if (AppSettings.getInstance().getMode() == 2) {
                        showTitle(activity, resemble.StringCipher.decrypt("", ""));
                    } else {
                        anger.JetSelf.openMixCan(activity);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Every failure inside the try ends here, whether bad JSON, a missing key, a wrong
            // value type or a failed cast, and is reduced to its message in the log; the caller
            // gets no result or signal back.
            shoe.Logger.log(resemble.StringCipher.decrypt("", ""), resemble.StringCipher.decrypt("", "") + e.getMessage());
        }
    }

    /**
     * 更新TitleBar
     */
    public final void showTitle(Activity activity, String title) {
        // Despite its name, shows a type-1 NoticeDialog with the given text; the last branch of
        // each handler uses it as the mode-2 alternative to opening a page.
        new approval.NoticeDialog(activity).show(1, title);
    }

    /**
     * 处理js协议，基本功能
     */
    public void handleWebProtocol(Activity activity, String url, democratic.SysWebFragment jsCallHandler, WebView webView, String data) {
        // Follows the same log, null check and parse steps as handleProtocol; what differs is the
        // set of recognised actions and how they are numbered.
        shoe.Logger.log(resemble.StringCipher.decrypt("", ""), resemble.StringCipher.decrypt("", "") + data + resemble.StringCipher.decrypt("", ""));
        if (activity == null)
            return;
        try {
            JSONObject parser = new JSONObject(data);
            String action = parser.getString(resemble.StringCipher.decrypt("", ""));
            int actionIndex = -1;
            int pageType = 4;
            // 根据action名称确定分支
            switch (action.hashCode()) {
                // Most hash constants match handleProtocol's but the indices are renumbered:
                // -1629586251 maps to 9 here and to 8 there, so an index cannot be copied between
                // the two switches. Three hashes are recognised only here, mapping to 8, 27 and
                // 31.
                case -1719825424:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 2;
                    break;
                case -1629586251:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 9;
                    break;
                case -1515114922:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 14;
                    break;
                case -1496529217:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 26;
                    break;
                case -1164851287:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 16;
                    break;
                case -1081306052:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 5;
                    break;
                case -1012413922:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 12;
                    break;
                case -995427962:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 19;
                    break;
                case -910572428:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 17;
                    break;
                case -869375885:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 27;
                    break;
                case -869293886:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 11;
                    break;
                case -773124672:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 23;
                    break;
                case -690213213:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 0;
                    break;
                case -284155597:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 30;
                    break;
                case 71949403:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 13;
                    break;
                case 103149417:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 1;
                    break;
                case 260127119:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 28;
                    break;
                case 276077724:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 15;
                    break;
                case 423095771:
                    // Maps to 8, which shares its branch with 7 below, so this name and the one
                    // hashing to 2036233184 open the same page.
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 8;
                    break;
                case 463981685:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 21;
                    break;
                case 606175198:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 10;
                    break;
                case 661973582:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 22;
                    break;
                case 954925063:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 6;
                    break;
                case 1155378948:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 18;
                    break;
                case 1185563289:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 24;
                    break;
                case 1260814214:
                    // Maps to 31, the wallet branch, which handleProtocol does not recognise at
                    // all.
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 31;
                    break;
                case 1488889058:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 29;
                    break;
                case 1554454174:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 3;
                    break;
                case 1707293810:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 20;
                    break;
                case 1968600364:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 4;
                    break;
                case 2036233184:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 7;
                    break;
                case 2143922007:
                    if (action.equals(resemble.StringCipher.decrypt("", ""))) actionIndex = 25;
                    break;
                default:
                    break;
            }
            // Branches largely mirror handleProtocol's with shifted numbers; 8, 27 and 31 are
            // added, 19 and 28 do more than their counterparts, and 20 sets fragment options.
            switch (actionIndex) {
                case 0:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.JetSelf.openPsychologyPant(activity, resemble.StringCipher.decrypt("", ""));
                    }
                    break;
                case 1:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    }
                    break;
                case 2:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.Navigator.openLogin(activity, 200, 5);
                    }
                    break;
                case 3:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            anger.Navigator.openRecharge(activity, 0.0);
                        }
                    }
                    break;
                case 4:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            anger.JetSelf.openBasketballExpress(activity, "");
                        }
                    }
                    break;
                case 5:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 6:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 7:
                // Case 7 has no break, so it runs into case 8 and both indices open the same page.
                case 8:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 9:
                    if (!assign.UserState.isLoggedIn()) {
                        anger.PageRouter.openLogin(activity, true);
                    } else {
                        if (AppSettings.getInstance().getMode() == 2) {
                            new approval.NoticeDialog(activity).show(1, resemble.StringCipher.decrypt("", ""));
                        } else {
                            anger.JetSelf.checkKycSilently(activity, null, null);
                        }
                    }
                    break;
                case 10:
                    // Same close-then-optional-finish rule as the matching handleProtocol branch:
                    // only the value "1", or a JSON 1 coerced by getString, also finishes the
                    // activity.
                    new PageCloser().close(activity);
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getString(resemble.StringCipher.decrypt("", "")).equals("1")) {
                        activity.finish();
                    }
                    break;
                case 11:
                    activity.finish();
                    break;
                case 12:
                    // Back navigation prefers the passed Android WebView, falls back to the
                    // fragment's view, and finishes the activity when the chosen view has no
                    // history.
                    if (jsCallHandler != null) {
                        if (webView != null) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                activity.finish();
                            }
                        } else {
                            com.tencent.smtt.sdk.WebView tbsWebView = jsCallHandler.webView;
                            if (tbsWebView != null) {
                                if (tbsWebView.canGoBack()) {
                                    jsCallHandler.webView.goBack();
                                } else {
                                    activity.finish();
                                }
                            }
                        }
                    }
                    break;
                case 13:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getString(resemble.StringCipher.decrypt("", "")).contains(resemble.StringCipher.decrypt("", ""))) {
                        // The cast needs a FragmentActivity; any other activity type throws and
                        // the refresh is skipped with only a log entry.
                        new ingredient.AccountRefresher((androidx.fragment.app.FragmentActivity) activity).refresh(true);
                    }
                    break;
                case 14:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))) {
                        String platform = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // As in handleProtocol, only the platform reaches the dialog, and each of
                        // the other three reads must succeed first.
                        new normal.ShareDialog(activity, platform).show();
                    }
                    break;
                case 15:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getBoolean(resemble.StringCipher.decrypt("", ""))) {
                        String imagePath = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        String shareText = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", "")) + "\n"
                                + parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // A non-empty path again wins and returns early; the Base64 image is used
                        // only when the path is empty.
                        if (!TextUtils.isEmpty(imagePath)) {
                            researcher.ImageShare.shareText(activity, imagePath, shareText);
                            return;
                        }
                        String imageBase64 = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        String shareContent = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        Bitmap bitmap = among.collapse.coffee.Base64Bitmaps.decodeBase64Bitmap(imageBase64);
                        if (!TextUtils.isEmpty(imageBase64) && !TextUtils.isEmpty(shareContent)) {
                            researcher.ImageShare.postShare(activity, bitmap, shareContent, shareText);
                        }
                    }
                    break;
                case 16:
                    anger.Navigator.openPage(activity, resemble.StringCipher.decrypt("", ""), 0);
                    break;
                case 17:
                    anger.JetSelf.openElementShare(activity, false);
                    break;
                case 18:
                    anger.Navigator.openTask(activity);
                    break;
                case 19:
                    // The mode key and the option key are checked independently. Example: a nested
                    // object with only the mode key holding 2 sets mode to 2, then calls
                    // applyDefault because the option key is absent; if the option key holds 1,
                    // applyOption runs, and if it holds 0 or 3, neither runs.
                    if (parser.has(resemble.StringCipher.decrypt("", "")) && jsCallHandler != null) {
                        if (parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                            jsCallHandler.mode = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                        }
                        if (parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                            if (parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", "")) == 1) {
                                jsCallHandler.applyOption();
                            }
                        } else {
                            jsCallHandler.applyDefault();
                        }
                    }
                    break;
                case 20:
                    // Needs a fragment and the first nested key, whose integer goes to setOption;
                    // its text comes from a second key when present and is empty otherwise. A
                    // third key, when present, also sets optionValue; when absent, optionValue
                    // keeps its old value.
                    if (parser.has(resemble.StringCipher.decrypt("", "")) && jsCallHandler != null
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        if (parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                            jsCallHandler.setOption(parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", "")),
                                    parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", "")));
                        } else {
                            jsCallHandler.setOption(parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", "")), "");
                        }
                        if (parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                            jsCallHandler.optionValue = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                        }
                    }
                    break;
                case 21:
                    // No has() guards here either: a missing nested object or flag throws into the
                    // catch, possibly after shareEnabled is already updated.
                    shareEnabled = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getBoolean(resemble.StringCipher.decrypt("", ""));
                    shoe.Logger.print(resemble.StringCipher.decrypt("", ""));
                    shareTitle = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareDesc = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareLink = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    shareImage = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                    break;
                case 22:
                    // Only mode 1 opens a page; the url picks the name and whether pageType stays
                    // 4 or becomes 8.
                    if (AppSettings.getInstance().getMode() == 1) {
                        String pageName;
                        if (url.equals(resemble.StringCipher.decrypt("", ""))) {
                            pageName = resemble.StringCipher.decrypt("", "");
                        } else {
                            pageName = resemble.StringCipher.decrypt("", "");
                            pageType = 8;
                        }
                        anger.PageRouter.openWebPage(activity, pageName, pageType);
                    }
                    break;
                case 23:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        int id = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                        for_.ParamMap params = glance.SymbolCache.getInstance().findById(id);
                        // A missing cache entry or a zero value shows the toast instead, which
                        // needs a BaseActivity for the cast to succeed.
                        if (params != null && params.getInt(resemble.StringCipher.decrypt("", "")) != 0)
                            anger.Navigator.openQuoteDetail(activity, id, params.getInt(resemble.StringCipher.decrypt("", "")), 0, null);
                        else {
                            ((conflict.BaseActivity) activity).showToast(art.ResUtils.getString(R.string.bulletin_quote_tips));
                        }
                    }
                    break;
                case 24:
                    actionFlag = true;
                    break;
                case 25:
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        String paramValue = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        // The second value is read without a has() check, so a message carrying
                        // only the first key throws before openScaleOrigin runs.
                        String extraValue = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getString(resemble.StringCipher.decrypt("", ""));
                        for_.JetSelf params = new for_.JetSelf();
                        params.putString(resemble.StringCipher.decrypt("", ""), paramValue);
                        params.putString(resemble.StringCipher.decrypt("", ""), extraValue);
                        anger.JetSelf.openScaleOrigin(activity, params, true);
                    }
                    break;
                case 26: {
                    anger.JetSelf.openConditionImagination(activity);
                }
                break;
                case 27: {
                    if (parser.has(resemble.StringCipher.decrypt("", ""))
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        // The integer is stored under one decoded key in a fresh for_.JetSelf and
                        // passed to openWhetherBreath; a non-numeric value makes getInt throw,
                        // ending in the catch.
                        int resume_id = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).getInt(resemble.StringCipher.decrypt("", ""));
                        for_.JetSelf params = new for_.JetSelf();
                        params.putInt(resemble.StringCipher.decrypt("", ""), resume_id);
                        anger.JetSelf.openWhetherBreath(activity, params);
                    }
                }
                break;
                case 28: {
                    if (parser.has(resemble.StringCipher.decrypt("", "")) && jsCallHandler != null
                            && parser.getJSONObject(resemble.StringCipher.decrypt("", "")).has(resemble.StringCipher.decrypt("", ""))) {
                        // optString returns an empty string for an absent key, so only the key
                        // checked above must exist; the other values may be missing, and
                        // updateRightButton then receives empty text for them.
                        String outline_title = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                        String outline_sub_title = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                        String outline_url_path = parser.getJSONObject(resemble.StringCipher.decrypt("", "")).optString(resemble.StringCipher.decrypt("", ""));
                        if (jsCallHandler != null) {
                            jsCallHandler.updateRightButton(outline_title, outline_sub_title, outline_url_path);
                        }
                    }
                }
                break;
                case 29: {
                    if (jsCallHandler != null) {
                        // Switches chooserEnabled on and nothing here switches it back off;
                        // without a fragment the message is ignored.
                        jsCallHandler.chooserEnabled = true;
                    }
                }
                break;
                case 30:
                    // Mode 2 shows the decoded text as a notice; every other mode value opens
                    // openMixCan.
                    if (AppSettings.getInstance().getMode() == 2) {
                        showTitle(activity, resemble.StringCipher.decrypt("", ""));
                    } else {
                        anger.JetSelf.openMixCan(activity);
                    }
                    break;
                case 31: {
                    // Starts the wallet flow with type UT and an empty string, with no login or
                    // mode check in this branch.
                    anger.JetSelf.beginWalletFlow(activity, WalletInfo.WalletType.UT, "");
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Errors from every branch end here as a log line; the early return after an
            // image-path share leaves the try normally and never reaches it.
            shoe.Logger.log(resemble.StringCipher.decrypt("", ""), resemble.StringCipher.decrypt("", "") + e.getMessage());
        }
    }

    /**
     * Returns true when there is no activity or it is already finishing; the url argument does not
     * affect the result.
     */
    public boolean isInvalid(Activity activity, String url) {
        return activity == null || activity.isFinishing();
    }
}
