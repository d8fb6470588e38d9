/*
 * This activity is the main screen. It holds a bottom tab bar, a drawer side menu and one page
 * fragment per tab. switchTab maps a tab key to one of the show methods, and each show method
 * reuses the page stored under that tag or builds a new one before handing it to showFragment. The
 * constructor replaces the previous registered instance. onUpdateChecked then builds the screen,
 * and a set of event-bus receivers pushes refreshes to the tab bar, the menu and whichever page
 * fields are non-null. A floating task badge and an envelope banner sit over the pages:
 * updateFloatViews picks which of them shows, and a one-second Timer posts ticks to
 * TaskTimeHandler to redraw the task time. Startup intents, the launch task, notice dialogs and
 * the back key are also handled here.
 */
package paint.educational.original.sake;

import activity.ActivityStack;
import activity.ButtonListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import anger.AppConfig;
import anger.AppState;
import anger.RequestCallback;

import become.StatusBarHelper;

import childbirth.digs.MainConfig;

import criteria.immediately.personnel.estate.PauseThemselvesService;

import effective.myself.must.guy.FootballSmooth;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import law.traditional.doubt.coast.TalentDebt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面，包含底部标签和侧边菜单
 */
public class MainActivity extends conflict.BaseActivity implements basketball.ResultListener {


    /**
     * initView looks this up. initData posts its startup work onto this view's queue, and
     * switchTab, the tab click listener and several receivers select or refresh it.
     */
    public FootballSmooth bottomTab;//底部按钮
    /**
     * Shows the formatted task time inside the float layout. TaskTimeHandler rewrites it on each
     * countdown tick.
     */
    public TextView taskTime;
    /**
     * Banner shown by updateFloatViews until the user dismisses it. While it is visible,
     * showFloatTask stops the countdown and returns without showing the float badge.
     */
    public RelativeLayout envelopeLayout;
    /**
     * Floating task entry. It is hidden on one tab key and also hidden when its cancel button sets
     * AppState.floatDismissed.
     */
    public RelativeLayout floatLayout;
    public ImageView envelopeCancel, floatView, floatCancel;
    /**
     * Filled from inside.LaunchState at the end of initView.
     */
    public int launchState = 0;
    /**
     * Each page field holds the fragment last shown for its tab, or null. clearFragments nulls
     * them, and every receiver checks a field before touching its page.
     */
    public court.BaseFragment getPageFragment;
    public court.BaseFragment comprehensiveFragment;
    public court.BaseFragment claimFragment;
    public court.BaseFragment corporationFragment;
    public court.BaseFragment guaranteeFragment;
    public court.BaseFragment adviserFragment;
    /**
     * Drawer content view found in initDrawer. Its request callback reports the limited-time task
     * that feeds floatRecord.
     */
    public TalentDebt leftMenu;
    /**
     * Holds the first record from the menu's task request, or an empty DataItem when the list is
     * empty or the request fails. showFloatTask does nothing while this is still null, so nothing
     * floats before the first reply.
     */
    public model.DataItem floatRecord;
    /**
     * Created only the first time showFloatTask runs with the feature on. Later calls reuse it, so
     * its content stays the text read from the record at that first call.
     */
    public TaskTimeHandler taskTimeHandler;
    /**
     * The repeating tick task currently scheduled on timer. showFloatTask cancels the old one
     * before scheduling a new one, so at most one tick task is live.
     */
    public TimerTask countdownTask;
    public ignore.MainTradeFragment ignoreFragment;
    public DrawerLayout drawerLayout;
    public symptom.MainNewsFragment symptomFragment;
    /**
     * Last value from the integer position event. It is shown as the position-0 icon when one tab
     * key is selected, and it resets to 0 when the guarantee page is removed.
     */
    public int iconCount = 0;
    public squeeze.SqueezeFragment squeezeFragment;
    public attract.ActionDialog exitDialog;
    /**
     * Sequence number this instance took from the shared MainConfig.mainNum counter. It is used as
     * the suffix of its registry key.
     */
    public int instanceNumber;
    public doubt.LaunchTask launchTask;
    /**
     * Null whenever no such dialog is open. showNoticeDialog and showMarkDown only build a dialog
     * while their field is null, so each kind shows at most one at a time.
     */
    public attract.ActionDialog markDownDialog = null, noticeDialog = null;
    public View statusView;
    /**
     * Logging tag passed to every Logger.printTag call in this class.
     */
    public String tag = resemble.JetSelf.ventrodorsal("", "");
    /**
     * Built by startWatcher only on one tab key, and dropped in onDestroy.
     */
    public sit.Watcher watcher=null;
    /**
     * One timer thread for this activity. After releaseTimer cancels it and sets it to null,
     * showFloatTask skips scheduling because of its null check.
     */
    public Timer timer = new Timer();//定时器
    /**
     * Stops checkMessage from starting a second notice request. It is set before the request and
     * cleared on error or after showMarkDown opens its dialog.
     */
    public boolean markDownLoading=false;
    /**
     * Key of the selected tab. switchTab treats empty as its default key, onSaveInstanceState
     * stores it, and showFragment copies it as the fragment tag.
     */
    public String currentTab = "";
    /**
     * showIgnoreTab sets this to true. The claim, comprehensive, squeeze, corporation and
     * guarantee show methods set it to false, and the adviser, symptom and get methods leave it
     * unchanged.
     */
    public boolean tabFlag = false;
    public activity.UpdateChecker updateChecker;

    /**
     * Runs when the system creates the activity, before onCreate. It takes the instance registered
     * under the class simple name plus the current counter and finishes it, then removes that key
     * and registers this instance under the next number. Example: with mainNum at 3, the instance
     * stored as "MainActivity3" is finished, this one becomes instanceNumber 4 and is stored as
     * "MainActivity4".
     */
    public MainActivity() {
        // 关闭同名的旧实例并登记当前实例
        MainActivity activity = (MainActivity) minister.ActivityRegistry.get(getClass()
                .getSimpleName() + MainConfig.mainNum);
        if (activity != null) {
            activity.finish();
        }
        exitDialog = null;
        minister.ActivityRegistry.remove(getClass().getSimpleName() + MainConfig.mainNum);
        // Pre-increment, so the new key always differs from the key just removed and
        // MainConfig.mainNum keeps the latest number for the next instance.
        instanceNumber = ++MainConfig.mainNum;
        minister.ActivityRegistry.put(getClass().getSimpleName() + instanceNumber, this);
        ActivityStack.getInstance().push(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void initExtra() {
    }

    public void initFinish() {

    }

    public void initState() {
    }

    @Override
    public void onUpdateChecked(activity.UpdateChecker.Listener aUpdateNotice) {
        registerEvents();
        initView();
        initData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", ""));
    }

    /**
     * Detaches and destroys the launch task as soon as finish runs, including when a newer
     * instance's constructor finishes this one. After that, the task's callbacks no longer reach
     * this activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (launchTask != null) {
            launchTask.setListener(null);
            launchTask.destroy();
        }
    }

    @Override
    public void initView() {
        // The starting tab comes from saved state first, then from the launching intent's extra.
        // With neither, it is empty, and switchTab turns empty into its default key.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getString(resemble.JetSelf.ventrodorsal("", ""));
            shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + currentTab);
        } else {
            if (getIntent() != null && getIntent().getExtras() != null) {
                currentTab = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
            } else {
                currentTab = "";
            }
        }
        bottomTab = findViewById(R.id.bottom_tab);

        envelopeLayout = findViewById(R.id.rlEnvelope);
        // The banner background comes from an image resource in recent.Images rather than from the
        // layout.
        envelopeLayout.setBackground(three.ImageUtil.loadDrawable(art.AppHolder.get(), recent.Images.envelopeBg));
        envelopeCancel = findViewById(R.id.ivCancel);
        floatLayout = findViewById(R.id.activity_float_layout);
        floatCancel = findViewById(R.id.activity_float_cancel);
        taskTime = findViewById(R.id.task_time);
        floatView = findViewById(R.id.activity_float_view);
        // Fast repeat taps are dropped by ClickGuard. Login state 2 opens the upgrade dialog, and
        // any other state opens the task screen.
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudden.ClickGuard.isFastClick()) {

                } else {
                    if (AppState.getInstance().getLoginState() == 2) {
                        new approval.UpgradeDialog(MainActivity.this).show(1, resemble.JetSelf.ventrodorsal("", ""));
                    } else {
                        anger.Navigator.openTask(MainActivity.this);
                    }
                }
            }
        });
        // Hides the badge and records the dismissal in static AppState, so updateFloatViews will
        // not show it again this run. It also stops the countdown so no more ticks are posted.
        floatCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sudden.ClickGuard.isFastClick()) {

                } else {
                    floatLayout.setVisibility(View.GONE);
                    AppState.floatDismissed = true;
                    cancelCountdown();
                }
            }
        });
        statusView = findViewById(R.id.statu_view_height);
        AppState.getInstance().mainShown = true;
        // initDrawer must run before switchTab, because most show methods set the drawer lock mode
        // on drawerLayout.
        initDrawer();
        initTabClick();
        // The guide opens only when the config is not limited, a stored flag is still false and
        // prompts are enabled.
        if (!AppConfig.getInstance().isLimited()
                && !AppState.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false)) {
            if (AppConfig.getInstance().isPromptEnabled()) {
                anger.GuideHelper.getInstance().show(this, resemble.JetSelf.ventrodorsal("", ""));
            }
        }
        if (getIntent().getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0) == 19 && currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))){
            switchTab(currentTab,"");
        }else{
            switchTab(currentTab,"");
        }
        launchState = inside.LaunchState.get();
        // Sizes the status bar placeholder now that statusView has been found.
        adjustStatusView();
        AppState.getInstance().setFlag(resemble.JetSelf.ventrodorsal("", ""), true);
    }

    @Override
    public void initData() {
        bottomTab.post(new Runnable() {
            @Override
            public void run() {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    // Reset here and set true again only when the launch task starts, so other
                    // code can see whether this start went through the launch path.
                    AppState.getInstance().launchHandled = false;
                    int action = getIntent().getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0);
                    if (action == 16) {
                        anger.JetSelf.checkPermissionAndOpen(MainActivity.this, resemble.JetSelf.ventrodorsal("", ""), art.AppHolder.getText(R.string.main_menu_item_my), art.AppHolder.getText(R.string.system_set_up));
                    } else if (action == 0 || action == 19 || action == 15 || action == 20) {
                        // This activity listens to the task. onSuccess or onFailure later cancels
                        // and destroys it.
                        launchTask = new doubt.LaunchTask(MainActivity.this);
                        launchTask.setListener(MainActivity.this);
                        // The socket connects only when NetState is not busy. The launch task
                        // starts either way.
                        if (!whether.NetState.isBusy()) {
                            east.SocketClient.getInstance().connect(0, false);
                        }
                        launchTask.start(MainActivity.this);
                        AppState.getInstance().launchHandled = true;
                        // Action 15 carries a message. One value of the first extra clears a
                        // stored number and opens customer service. Otherwise, a second extra is
                        // parsed as JSON into a DataItem, one field is copied under another key
                        // with a details title added, and the message screen opens. Malformed JSON
                        // skips the screen silently.
                        if (action == 15) {
                            String data = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
                            if (data.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                                AppState.getInstance().setNumber(resemble.JetSelf.ventrodorsal("", ""), 0);
                                new struggle.CustomerService().show(MainActivity.this);
                            } else {
                                model.DataItem aLaunchMsg = new model.DataItem();
                                String aDetailStr = getIntent().getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
                                try {
                                    recording.JsonHelper.fillBean(aLaunchMsg, new JSONObject(aDetailStr));
                                    String s = aLaunchMsg.getString(resemble.JetSelf.ventrodorsal("", ""));
                                    aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), s);
                                    aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), art.AppHolder.getText(R.string.system_message_details));
                                    anger.Navigator.openMessage(MainActivity.this, aLaunchMsg);
                                } catch (JSONException e) {
                                }
                            }
                        } else if (action == 20) {
                            // Action 20 reselects the current tab, this time with an extra.
                            switchTab(currentTab, resemble.JetSelf.ventrodorsal("", ""));
                        }
                        // Only the launch branches reach this refresh. Action 16 and unknown codes
                        // skip it.
                        refreshState();
                    }
                }
                // Every start, with or without extras, posts this event, starts the watcher check
                // and runs the version check if it has not run yet.
                idea.EventBus.getInstance().post(resemble.JetSelf.ventrodorsal("", ""), true);
                callStartWatcher(MainActivity.this);
                if (!emotional.UpdateState.isChecked()) {
                    art.AppHolder.get().checkVersion(mContext, true, null);
                }
            }
        });
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Passes the hide toggle to the claim and ignore pages through onHideChanged.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean result) throws Exception {
                        onHideChanged(result);
                    }
                }));

        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean result) throws Exception {
                        refreshState();
                    }
                }));

        // Stores the community flag on the tab bar, then redraws the bar so the tabs reflect it.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean isCommunity) throws Exception {
                        bottomTab.setCommunityFlag(isCommunity);
                        bottomTab.refresh();
                    }
                }));

        // Refreshes the visible page only while the base class reports the activity in the
        // foreground, then makes sure the background service is running.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle result) throws Exception {
                        if (currentFragment != null) {
                            if (foreground) {
                                currentFragment.refresh();
                            }
                        }
                        checkBackgroundService();
                    }
                }));
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle result) throws Exception {
                        if (currentFragment != null) {
                            if (foreground) {
                                currentFragment.refresh();
                            }
                        }
                    }
                }));

        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle result) throws Exception {
                        if (currentFragment != null) {
                            if (foreground) {
                                currentFragment.refresh();
                            }
                        }
                    }
                }));


        // The menu reloads its account here only while its initialized field is false.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), model.DataItem.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<model.DataItem>() {
                    @Override
                    public void receive(model.DataItem aMsg) throws Exception {
                        if (leftMenu != null && !leftMenu.initialized) {
                            leftMenu.refreshAccount(false);
                        }
                    }
                }));

        // Only a true payload acts. It reloads the menu's limited-time task, the tab bar and the
        // squeeze page.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean data) throws Exception {
                        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + AppState.getInstance().getLoginState());
                        if (data) {
                            if (leftMenu != null) {
                                leftMenu.getLimitedTimeTask();
                            }
                            if (bottomTab != null) {
                                bottomTab.refresh();
                            }
                            if (squeezeFragment != null) {
                                squeezeFragment.reload();
                            }
                        }
                    }
                }));

        // A true payload redraws the tab bar and forces a menu account refresh.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean data) throws Exception {
                        if (data) {
                            if (bottomTab != null) {
                                bottomTab.refresh();
                            }
                            if (leftMenu != null) {
                                leftMenu.refreshAccount(true);
                            }
                        }
                    }
                }));
        // A true payload makes the me page reload its notices.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean b) throws Exception {
                        if (b) {
                            if (corporationFragment != null) {
                                ((colonial.MeFragment) corporationFragment).loadNotices();
                            }
                        }
                    }
                }));
        // Any payload reloads the me page profile and the menu's KYC status. The integer value
        // itself is not used.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Integer.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Integer>() {
                    @Override
                    public void receive(Integer type) throws Exception {
                        if (corporationFragment != null) {
                            ((colonial.MeFragment) corporationFragment).loadUserProfile();
                        }
                        if (leftMenu != null) {
                            leftMenu.setKYCStatus();
                        }
                    }
                }));
        // The payload is passed to the me page as its demo-account state, and the guarantee page
        // refreshes its status.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Boolean>() {
                    @Override
                    public void receive(Boolean data) throws Exception {
                        if (corporationFragment != null) {
                            ((colonial.MeFragment) corporationFragment).setDemoAccount(data);
                        }
                        if (guaranteeFragment != null) {
                            ((guarantee.GuaranteeFragment) guaranteeFragment).refreshStatus();
                        }
                    }
                }));
        // The value becomes the position-0 icon and is kept in iconCount so switchTab can restore
        // it later. It is stored only when bottomTab exists.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Integer.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Integer>() {
                    @Override
                    public void receive(Integer position) throws Exception {
                        if (bottomTab != null) {
                            bottomTab.setPositionIcon(0, position);
                            iconCount = position;
                        }
                    }
                }));
        // Resets the guarantee page and sends onHiddenChanged(true) to the current page when it is
        // the index or me page. While logged in (state not 0), it clears PushBinder and binds push
        // again. Bind success and failure are only logged.
        addSubscription(idea.EventBus.getInstance()
                .observe(resemble.JetSelf.ventrodorsal("", ""), Bundle.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle result) throws Exception {
                        if (guaranteeFragment != null) {
                            if (guaranteeFragment instanceof guarantee.GuaranteeFragment) {
                                ((guarantee.GuaranteeFragment) guaranteeFragment).reset();
                            }
                        }
                        if (currentFragment != null) {
                            if (currentFragment instanceof adviser.IndexFragment) {
                                currentFragment.onHiddenChanged(true);
                            }
                        }
                        if (currentFragment != null) {
                            if (currentFragment instanceof colonial.MeFragment) {
                                currentFragment.onHiddenChanged(true);
                            }
                        }
                        if (AppState.getInstance().getLoginState() != 0) {
                            afternoon.PushBinder.reset();
                            new afternoon.PushBinder(mContext)
                                    .bind(new treaty.PushCallback() {
                                        @Override
                                        public void onSuccess(int cmd) {
                                            shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", ""));
                                        }
                                        @Override
                                        public void onFailure(int cmd, String info) {
                                            shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", ""));
                                        }
                                    });
                        }
                    }
                }));
        // kycPassed becomes true only when the config is not limited and type is 2. Example: type
        // 2 under a limited config leaves kycPassed false but still runs checkMessage, because
        // that test ignores the limit. The value is then passed to the tab bar, the menu, the
        // guarantee page and the me page.
        addSubscription(idea.EventBus.getInstance()
                .observeSticky(resemble.JetSelf.ventrodorsal("", ""), Integer.class)
                .deliverOn(shake.MainThread.scheduler())
                .listen(new great.Receiver<Integer>() {
                    @Override
                    public void receive(Integer type) throws Exception {
                        if (!AppConfig.getInstance().isLimited() && type==2){
                            AppState.getInstance().kycPassed=true;
                        }else{
                            AppState.getInstance().kycPassed=false;
                        }
                        if (type==2){
                            callCheckMessage(MainActivity.this);
                        }
                        if (bottomTab != null) {
                            bottomTab.refresh();
                        }
                        if (leftMenu != null) {
                            leftMenu.updateStatus(type);
                        }
                        if (guaranteeFragment instanceof guarantee.GuaranteeFragment) {
                            ((guarantee.GuaranteeFragment) guaranteeFragment).onKycChanged(type);
                        }
                        if (corporationFragment instanceof colonial.MeFragment) {
                            ((colonial.MeFragment) corporationFragment).updateKycStatus();
                        }
                    }
                }));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int action = intent.getIntExtra(resemble.JetSelf.ventrodorsal("", ""), 0);
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + action);
        if (intent.hasExtra(resemble.JetSelf.ventrodorsal("", ""))) {
            currentTab = intent.getStringExtra(resemble.JetSelf.ventrodorsal("", ""));
            switchTab(currentTab,"");
            switch (action) {
                case 208:
                    if (corporationFragment != null && corporationFragment instanceof colonial.MeFragment) {
                        ((colonial.MeFragment) corporationFragment).refreshState();
                    }
                    break;
                case 209:
                    anger.Navigator.openTask(mContext);
                    break;
                case 210:
                    anger.JetSelf.requestWalletAmount(mContext, 0.0);
                    break;
                case 212:
                    anger.JetSelf.openFarmerDramatic(mContext, 1, 10);
                    break;
            }
        }
    }

    /**
     * 进入不同的界面
     */
    public void switchTab(String curChange, String extraStr) {
        // A null or empty key becomes the default key, so backToHome and the single-argument
        // overload land there.
        if (curChange == null || curChange.equals("")) {
            curChange = resemble.JetSelf.ventrodorsal("", "");
        }
        currentTab = curChange;
        // mFM is created on first use because the show methods read it directly.
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        bottomTab.selectByKey(currentTab);
        if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showClaimTab(extraStr);
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showIgnoreTab(extraStr);
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showGuaranteeTab(extraStr);
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // extraStr must be a decimal integer here. For example, "2" selects flag 2, and
            // non-numeric text throws NumberFormatException from Integer.valueOf. extraStr must
            // not be null, since length() is called on it.
            if (extraStr.length() > 0) {
                showSymptomTab(Integer.valueOf(extraStr), 0, 0);
            } else {
                showSymptomTab(0, 0, 0);
            }

        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showCorporationTab();
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showSqueezeTab();
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showComprehensiveTab();
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showGetTab();
        } else if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            showAdviserTab(currentTab, extraStr);
        }

        // The position-0 icon shows iconCount only while one tab key is selected. Any other tab
        // clears it to 0.
        if (!currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (bottomTab != null) {
                bottomTab.setPositionIcon(0, 0);
            }
        } else {
            if (bottomTab != null) {
                bottomTab.setPositionIcon(0, iconCount);
            }
        }
        // Every switch re-evaluates the banner and badge, because the rules for both depend on
        // currentTab.
        updateFloatViews();

    }

    /**
     * 移除与指定标签不符的页面
     */
    public void clearFragments(String tab) {
        // Builds one transaction that removes every page whose tab differs from the given key. The
        // claim and ignore pages run release() before removal. Removing the guarantee page also
        // resets iconCount. After the commit, the menu reloads its limited-time task.
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        if (guaranteeFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(guaranteeFragment);
            guaranteeFragment = null;
            iconCount = 0;
        }
        if (claimFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            claimFragment.release();
            mFT.remove(claimFragment);
            claimFragment = null;
        }
        if (symptomFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(symptomFragment);
            symptomFragment = null;
        }
        if (ignoreFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            ignoreFragment.release();
            mFT.remove(ignoreFragment);
            ignoreFragment = null;
        }
        if (getPageFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(getPageFragment);
            getPageFragment = null;
        }
        if (comprehensiveFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(comprehensiveFragment);
            comprehensiveFragment = null;
        }
        if (adviserFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(adviserFragment);
            adviserFragment = null;
        }
        if (corporationFragment != null && !tab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            mFT.remove(corporationFragment);
            corporationFragment = null;
        }
        mFT.commit();
        if (leftMenu != null) {
            leftMenu.getLimitedTimeTask();
        }
    }

    @Override
    public void onSuccess(Object msg) {
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + AppState.getInstance().getLoginState());
        if (launchTask != null) {
            launchTask.cancel();
            launchTask.setListener(null);
            launchTask.destroy();
        }
    }

    @Override
    public void onSwitchChanged(Boolean isOpen) {
        shoe.Logger.print(resemble.JetSelf.ventrodorsal("", "") + isOpen);
        if (claimFragment != null) {
            claimFragment.onSwitchChanged(isOpen);
        }
        if (ignoreFragment != null) {
            ignoreFragment.onSwitchChanged(isOpen);
        }
    }

    @Override
    public void onFailure(int type, String data) {
        AppState.getInstance().setFlag(resemble.JetSelf.ventrodorsal("", ""), false);
        if (launchTask != null) {
            launchTask.cancel();
            launchTask.setListener(null);
            launchTask.destroy();
        }
    }

    @Override
    public void onModeChanged(Boolean isOpen) {
        super.onModeChanged(isOpen);
        shoe.Logger.print(resemble.JetSelf.ventrodorsal("", "") + isOpen);
        if (claimFragment != null) {
            claimFragment.onModeChanged(isOpen);
        }
    }

    /**
     * Called by the first event receiver. It forwards the hide state to the claim and ignore
     * pages.
     */
    public void onHideChanged(Boolean isOpen) {
        if (claimFragment != null) {
            claimFragment.onHideChanged(isOpen);
        }
        if (ignoreFragment != null) {
            ignoreFragment.onHideChanged(isOpen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out, PersistableBundle outPersistentState) {
        // Writes currentTab into the outgoing bundle and logs it. A null bundle saves nothing.
        if (out != null) {
            out.putString(resemble.JetSelf.ventrodorsal("", ""), currentTab);
            shoe.Logger.save(resemble.JetSelf.ventrodorsal("", "") + currentTab);
        }
    }

    @Override
    public void onDestroy() {
        art.AppHolder.get().releaseIfLastActivity(this);
        super.onDestroy();
        if (activity.LoadingDialog.getCurrent() != null) {
            activity.LoadingDialog.getCurrent().dismiss();
        }
        if (launchTask != null) {
            launchTask.cancel();
            launchTask.setListener(null);
            launchTask.destroy();
        }
        if (watcher!=null){
            watcher=null;
        }
        releaseTimer();
        if (leftMenu != null) {
            leftMenu.taskAdapter.release();
        }
    }

    @Override
    public void onResume() {
        // mainShown is set again because the user can come back to this screen from another one.
        super.onResume();
        AppState.getInstance().mainShown = true;
        // A pending slide is shown again from MainConfig's content.
        if (AppState.getInstance().slidePending) {
            slide.JetSelf.shamoy(this, MainConfig.instance().mContent);
        }
        if (currentFragment != null && foreground) {
            currentFragment.refresh();
        }
        // A failure in updateFloatViews is swallowed so the rest of resume still runs.
        try {
            updateFloatViews();
        }catch (Exception e){

        }
        // The activity is pushed onto ActivityStack again on every resume, as well as in the
        // constructor.
        activity.ActivityStack.getInstance().push(this);
        // The update check runs only when the config is not limited, one flag is set and a second
        // flag is still false. That second flag is then set, so the check runs once.
        if (!AppConfig.getInstance().isLimited() && AppState.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false)
                && !AppState.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false)) {
            updateChecker = new activity.UpdateChecker();
            updateChecker.check(this, resemble.JetSelf.ventrodorsal("", ""), 1, new activity.UpdateChecker.Listener(){
                @Override
                public void onLater() {
                }
                @Override
                public void onInstall() {
                }
            });
            AppState.getInstance().setFlag(resemble.JetSelf.ventrodorsal("", ""), true);
        }
    }

    /**
     * 一些view的监听和获取
     */
    public final void initDrawer() {
        // Setting a click listener, even an empty one, makes the menu consume taps so they do not
        // fall through to the page beneath the drawer.
        drawerLayout = findViewById(R.id.main_tab_container);
        leftMenu = findViewById(R.id.left_menu2);
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Any menu button closes the drawer.
        leftMenu.setBtnClick(new activity.BtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                if (drawerLayout != null) {
                    if (leftMenu != null) {
                        drawerLayout.closeDrawer(leftMenu);
                    }
                }
            }
        });

        // Opening the drawer refreshes KYC and the account and disables the menu's task entry.
        // Closing the drawer enables it again.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (leftMenu != null) {
                    leftMenu.setKYCStatus();
                    leftMenu.setTaskEnabled(false);
                    leftMenu.refreshAccount(true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (leftMenu != null) {
                    leftMenu.setTaskEnabled(true);
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // A RecordList result keeps its first record, or an empty DataItem when the list is empty.
        // An error also stores an empty DataItem. Both paths then redraw the badge, while a result
        // of any other type is ignored.
        leftMenu.setReqCallBack(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof position.RecordList) {
                    position.RecordList aUpdate = (position.RecordList) result;
                    if (aUpdate.count() > 0) {
                        floatRecord = aUpdate.get(0);
                    } else {
                        floatRecord = new model.DataItem();
                    }
                    showFloatTask();
                }
            }

            @Override
            public void onError(String msg, String s1) {
                floatRecord = new model.DataItem();
                showFloatTask();
            }
        });
    }

    public void openLeftMenu() {
        // The drawer opens only after initDrawer has set leftMenu.
        if (leftMenu != null) {
            drawerLayout.openDrawer(leftMenu);
        }
    }

    public void showFloatTask() {
        // The envelope banner takes priority. While it is visible, the countdown stops and the
        // badge keeps its current state.
        if (envelopeLayout.getVisibility()==View.VISIBLE){
            cancelCountdown();
            return;
        }
        if (floatRecord != null) {
            // With the task feature on, the badge shows the active image and the formatted time
            // and starts ticking. With it off, the badge shows the idle image, hides the text and
            // stops ticking. In both cases the float layout becomes visible.
            if (AppState.getInstance().floatTaskOn) {
                if (null == taskTimeHandler) {
                    taskTimeHandler = new TaskTimeHandler(this, taskTime, floatRecord.getString(resemble.JetSelf.ventrodorsal("", "")));
                }
                infection.ScreenHelper.getInstance().init(art.AppHolder.get());
                floatView.setImageBitmap(three.ImageUtil.loadBitmap(art.AppHolder.get(), recent.Images.floatActive));
                taskTime.setText("");
                taskTime.setVisibility(View.VISIBLE);
                String displayTitle = resemble.JetSelf.ventrodorsal("", "");
                String displayContent = addition.TimeFormatter.format(floatRecord.getString(resemble.JetSelf.ventrodorsal("", "")));
                if (taskTime != null) {
                    String showMsg = (displayTitle + displayContent.replace(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "")).replace(resemble.JetSelf.ventrodorsal("", ""), ""));
                    taskTime.setText(showMsg);
                }
                // Cancels the previous tick before replacing it, so repeat calls never leave two
                // tasks posting to the handler.
                if (countdownTask != null) {
                    countdownTask.cancel();
                }
                // 每秒刷新一次任务时间
                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread. Message 11 is sent to the handler so the
                        // TextView is updated on the thread that created the handler.
                        taskTimeHandler.sendEmptyMessage(11);
                    }
                };
                if (timer != null) {
                    // Timer.schedule(task, 1000, 1000) sends the first tick after one second and
                    // then one tick each second.
                    timer.schedule(countdownTask, 1000, 1000);
                }
            } else {
                floatView.setImageBitmap(three.ImageUtil.loadBitmap(art.AppHolder.get(), recent.Images.floatIdle));
                taskTime.setText("");
                taskTime.setVisibility(View.GONE);
                if (null != countdownTask) {
                    countdownTask.cancel();
                }
            }
            floatLayout.setVisibility(View.VISIBLE);
        }
    }


    public void showClaimTab(String jumpParam) {
        // Unlocks the drawer and uses dark status bar text, then reuses the page tagged with this
        // tab if the fragment manager has one.
        drawerLayout.setDrawerLockMode(drawerLayout.LOCK_MODE_UNLOCKED);
        tabFlag = false;
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        claimFragment = (claim.MainQuoteFragment) mFM.findFragmentByTag(currentTab);
        if (claimFragment == null) {
            claimFragment = claim.MainQuoteFragment.newInstance();
            // A new page receives jumpParam as an argument. An existing page switches its inner
            // tab only when jumpParam is non-empty.
            Bundle bundle = new Bundle();
            bundle.putString(resemble.JetSelf.ventrodorsal("", ""), jumpParam);
            claimFragment.setArguments(bundle);
        } else {
            if (!jumpParam.equals("")) {
                ((claim.MainQuoteFragment) claimFragment).switchTab(jumpParam);
            }
        }
        showFragment(claimFragment);
    }

    public final void updateFloatViews() {
        // When the float feature is off in config, neither the banner nor the badge is touched.
        if (!AppConfig.getInstance().isFloatEnabled()) {
            return;
        }
        // On this tab key, the badge is hidden and the banner left as it is.
        if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        // The banner shows while a stored flag is false and it has not been dismissed in this run.
        // While the banner shows, the badge is hidden and its countdown stopped.
        if (!AppState.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false)
                && !AppState.envelopeDismissed) {
            envelopeLayout.setVisibility(View.VISIBLE);
            cancelCountdown();
            floatLayout.setVisibility(View.GONE);
            envelopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    anger.Navigator.openEnvelope(mContext, "");
                }
            });
            envelopeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banner is hidden before showFloatTask runs, so that method's visibility
                    // check lets the badge show.
                    envelopeLayout.setVisibility(View.GONE);
                    showFloatTask();
                    AppState.envelopeDismissed = true;
                }
            });
        } else {
            // Without the banner, the badge appears unless the user dismissed it earlier in this
            // run.
            envelopeLayout.setVisibility(View.GONE);
            if (!AppState.floatDismissed) {
                showFloatTask();
            }
        }
    }

    public void checkBackgroundService() {
        // Acts only when a stored preference flag is set. If the service is already running, the
        // event is posted; otherwise the service is started.
        if (support.Prefs.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false)) {
            if (PauseThemselvesService.running) {
                idea.EventBus.getInstance().post(resemble.JetSelf.ventrodorsal("", ""), true);
            } else {
                PauseThemselvesService.start(art.AppHolder.get());
            }
        }
    }

    public void showComprehensiveTab() {
        tabFlag = false;
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        court.BaseFragment question = (court.BaseFragment) mFM.findFragmentByTag(currentTab);
        // A page found under this tag is reused only if it is a TradeNewsFragment. Anything else
        // is replaced by a new instance.
        if (question instanceof comprehensive.TradeNewsFragment) {
            comprehensiveFragment = question;
        } else {
            comprehensiveFragment = null;
        }
        if (comprehensiveFragment == null) {
            comprehensiveFragment = comprehensive.TradeNewsFragment.newInstance(art.AppHolder.getText(R.string.home_trade_news_flash), true);
        }

        showFragment(comprehensiveFragment);
    }

    public void showSqueezeTab() {
        tabFlag = false;
        drawerLayout.setDrawerLockMode(drawerLayout.LOCK_MODE_UNLOCKED);
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        squeezeFragment = (squeeze.SqueezeFragment) mFM.findFragmentByTag(currentTab);
        if (squeezeFragment == null) {
            squeezeFragment = new squeeze.SqueezeFragment();
        }

        showFragment(squeezeFragment);
        // The squeeze page reloads every time it is shown, after showFragment has attached it.
        squeezeFragment.reload();
    }

    public void showAdviserTab(String type, String jumpParam) {
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        adviserFragment = (court.BaseFragment) mFM.findFragmentByTag(currentTab);
        if (adviserFragment == null) {
            // A new page takes both type and jumpParam. An existing page selects jumpParam unless
            // type equals one specific key.
            adviserFragment = adviser.IndexFragment.newInstance(type, jumpParam);
        } else {
            if (!type.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                ((adviser.IndexFragment) adviserFragment).selectTab(jumpParam);
            }
        }
        showFragment(adviserFragment);

    }

    public void showSymptomTab(int flag, int itemPosition, int advertId) {
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        symptomFragment = (symptom.MainNewsFragment) mFM.findFragmentByTag(currentTab);
        // A new page gets the three values written into the arguments bundle that newInstance
        // created, so newInstance must set that bundle.
        if (symptomFragment == null) {
            symptomFragment = symptom.MainNewsFragment.newInstance();
            Bundle bundle = symptomFragment.getArguments();
            bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), flag);
            bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), itemPosition);
            bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), advertId);
        } else {
            // On an existing page, itemPosition 1 selects a non-zero flag, and itemPosition 2 with
            // flag 0 opens news advertId. Any other itemPosition selects flag as given. Example: a
            // tab tap passes (0, 1, 0), which leaves an existing page as it is, while switchTab
            // passes (n, 0, 0), which selects n.
            if (itemPosition == 1) {
                if (flag != 0) {
                    symptomFragment.selectTab(flag);
                }
            } else if (itemPosition == 2) {
                if (flag == 0) {
                    symptomFragment.showNews(advertId, 2);
                }
            } else {
                symptomFragment.selectTab(flag);
            }
        }
        showFragment(symptomFragment);
    }

    public void showGetTab() {
        StatusBarHelper.with(mContext).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        getPageFragment = (court.BaseFragment) mFM.findFragmentByTag(currentTab);
        if (getPageFragment == null) {
            // The calendar page is built with true the first time and then reused under its tag.
            getPageFragment = get.CalendarFragment.newInstance(true);
        }
        showFragment(getPageFragment);
    }

    public void showCorporationTab() {
        tabFlag = false;
        // The drawer is locked closed on this tab, and the status bar gets a color.
        drawerLayout.setDrawerLockMode(drawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarHelper.with(mContext).statusBarColor(R.color.color_a).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        corporationFragment = (court.BaseFragment) mFM.findFragmentByTag(currentTab);
        if (corporationFragment == null) {
            corporationFragment = new colonial.MeFragment(this);
        }
        showFragment(corporationFragment);
    }

    public void showIgnoreTab(String jumpParam) {
        tabFlag = true;
        drawerLayout.setDrawerLockMode(drawerLayout.LOCK_MODE_UNLOCKED);
        StatusBarHelper.with(mContext).statusBarColor(R.color.color_a).darkFont(true).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        ignoreFragment = (ignore.MainTradeFragment) mFM.findFragmentByTag(currentTab);
        if (ignoreFragment == null) {
            ignoreFragment = ignore.MainTradeFragment.newInstance();
            // A new page gets jumpParam as an argument only when jumpParam is non-empty. An
            // existing page selects jumpParam under the same condition.
            if (jumpParam != null && !jumpParam.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString(resemble.JetSelf.ventrodorsal("", ""), jumpParam);
                ignoreFragment.setArguments(bundle);
            }
        } else {
            if (jumpParam != null && !jumpParam.equals("")) {
                ignoreFragment.selectTab(jumpParam);
            }
        }
        showFragment(ignoreFragment);
    }

    /**
     * 页面切换
     */
    public final void initTabClick() {
        bottomTab.setRecyclerClickListener(new approach.OnTabClickListener() {
            @Override
            public void onTabClick(int position, model.DataItem msg) {
                // Tapping the tab that is already selected does nothing, except on one key where
                // the guarantee page scrolls to the top when iconCount is 1.
                if (currentTab.equals(msg.getString(resemble.JetSelf.ventrodorsal("", "")))) {
                    if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        if (guaranteeFragment != null && iconCount == 1) {
                            if (guaranteeFragment instanceof guarantee.GuaranteeFragment) {
                                ((guarantee.GuaranteeFragment) guaranteeFragment).scrollTop();
                            }
                        }
                    }
                    return;
                }
                // Leaving one tab clears the position-0 icon. Going to a given tab restores
                // iconCount.
                if (currentTab.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    if (bottomTab != null) {
                        bottomTab.setPositionIcon(0, 0);
                    }
                } else {
                    if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        if (bottomTab != null) {
                            bottomTab.setPositionIcon(0, iconCount);
                        }
                    }
                }
                whether.NetState.isReady();
                if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showClaimTab("");
                    if (whether.NetState.isReady()) {
                        arrival.Tracker.getInstance().track();
                    }
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    // This tab needs a login. Logged out (state 0), the login screen opens with
                    // request 201, and onActivityResult shows this tab after a 200 result.
                    if (AppState.getInstance().getLoginState() == 0) {
                        anger.Navigator.openLogin(mContext, 201, 1);
                    } else {
                        bottomTab.setSelectPositon(position);
                        showIgnoreTab("");
                        if (whether.NetState.isReady()) {
                            arrival.Tracker.getInstance().track();
                        }
                    }
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    if (whether.NetState.isReady()) {
                        arrival.Tracker.getInstance().track();
                    }
                    showGuaranteeTab("");
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showSymptomTab(0, 1, 0);
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showSqueezeTab();
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showCorporationTab();
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showComprehensiveTab();
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showGetTab();
                } else if (msg.getString(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showAdviserTab(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    // Opening the adviser tab clears its badge flag, and the bar is redrawn to
                    // remove the badge.
                    AppState.getInstance().adviserBadge = false;
                    bottomTab.refresh();
                }
                // After any switch, the banner and badge are re-evaluated for the new tab.
                callUpdateFloatViews(MainActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks are tested in order, and the 205 and 207 checks look only at resultCode.
        // Example: request 100 with result 205 reloads the squeeze page and never reaches the
        // guarantee refresh.
        if (requestCode == 101) {
            quietly.AccountCenter.getInstance().refreshUser();
            quietly.AccountCenter.getInstance().refreshAssets();
            quietly.AccountCenter.getInstance().refreshCards();
            east.SocketClient.getInstance().reconnect();
        } else if (requestCode == 107 && resultCode == 106) {
            if (corporationFragment != null && corporationFragment instanceof colonial.MeFragment) {
                ((colonial.MeFragment) corporationFragment).loadAccountData();
            }
        } else if (requestCode == 201 && resultCode == 200) {
            // The login started from the tab click succeeded, so the tab opens and bar position 2
            // is selected.
            showIgnoreTab("");
            if (whether.NetState.isReady()) {
                arrival.Tracker.getInstance().track();
            }
            bottomTab.setSelectPositon(2);
        } else if (requestCode == 100) {
            if (null != squeezeFragment) {
                squeezeFragment.reload();
            }
        } else if (resultCode == 205) {
            if (guaranteeFragment != null) {
                ((guarantee.GuaranteeFragment) guaranteeFragment).refreshStatus();
            }
        } else if (resultCode == 207) {
            bottomTab.setSelectPositon(1);
        } else if (requestCode == 317 || requestCode == 313 || requestCode == 310 || requestCode == 312) {
            if (null != adviserFragment) {
                adviserFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ticks stop while the screen is not visible. onResume reschedules them through
        // updateFloatViews.
        cancelCountdown();
    }

    public void refreshState() {
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", ""));
        bottomTab.refresh();
        if (corporationFragment != null && corporationFragment instanceof colonial.MeFragment) {
            ((colonial.MeFragment) corporationFragment).refreshMenus();
            ((colonial.MeFragment) corporationFragment).refreshAccountViews();
        }
        if (guaranteeFragment != null && guaranteeFragment instanceof guarantee.GuaranteeFragment) {
            ((guarantee.GuaranteeFragment) guaranteeFragment).refreshData();
        }
        // A pending notice is shown only while its title in AppState is non-empty.
        if (!AppState.getInstance().noticeTitle.equals("")) {
            showNoticeDialog();
        }
    }

    public void showNoticeDialog() {
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + currentTab);
        final String title = AppState.getInstance().noticeTitle;
        String content = AppState.getInstance().noticeContent;
        final String cmdDisplay = resemble.JetSelf.ventrodorsal("", "") + AppState.getInstance().noticeCommand;
        final String cmdUrl = AppState.getInstance().noticeUrl;
        take.DynamicBiz aDynamicBiz = new take.DynamicBiz();
        // The dialog opens only when none is already open and one of two tab keys is selected.
        // Otherwise the notice fields stay pending for a later refreshState.
        if (null == noticeDialog
                && (currentTab.equals(resemble.JetSelf.ventrodorsal("", "")) || currentTab
                .equals(resemble.JetSelf.ventrodorsal("", "")))) {
            noticeDialog = attract.ActionDialog.create(this, title, content, art.AppHolder.getText(R.string.must_look),
                    art.AppHolder.getText(R.string.btn_close), new ButtonListener() {
                        @Override
                        public void onButtonClick(int id) {
                            // Pressing either button closes the dialog. The positive button also
                            // opens the message screen with the notice command and reports the
                            // URL.
                            noticeDialog.dismiss();
                            if (noticeDialog != null) {
                                noticeDialog = null;
                            }
                            if (id == R.id.action_btn_pos) {
                                model.DataItem aLaunchMsg = new model.DataItem();
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), cmdDisplay);
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), art.AppHolder.getText(R.string.system_message_details));
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                                anger.Navigator.openMessage(MainActivity.this, aLaunchMsg);
                                aDynamicBiz.report(mContext, cmdUrl, resemble.JetSelf.ventrodorsal("", ""), 1);
                            }
                        }
                    });
            // The pending notice is cleared as soon as the dialog is built, so later refreshes do
            // not open it again.
            AppState.getInstance().noticeUrl = "";
            AppState.getInstance().noticeTitle = "";
            AppState.getInstance().noticeContent = "";
            AppState.getInstance().noticeCommand = "";
            noticeDialog.show();
            // The URL is reported once when the notice shows, and again if the positive button is
            // pressed.
            aDynamicBiz.report(mContext, cmdUrl, resemble.JetSelf.ventrodorsal("", ""), 1);
        }

    }

    public void showGuaranteeTab(String tab) {
        tabFlag = false;
        drawerLayout.setDrawerLockMode(drawerLayout.LOCK_MODE_UNLOCKED);
        StatusBarHelper.with(mContext).darkFont(false).fitsSystemWindows(true).apply();
        currentTab = resemble.JetSelf.ventrodorsal("", "");
        // The page is built and shown only when the config page mode is 1. In any other mode,
        // currentTab and the status bar still change but no page is shown.
        if (AppConfig.getInstance().getPageMode() == 1) {
            guaranteeFragment = (guarantee.GuaranteeFragment) mFM.findFragmentByTag(currentTab);
            if (guaranteeFragment == null) {
                guaranteeFragment = guarantee.GuaranteeFragment.newInstance(tab);
            } else {
                if (!TextUtils.isEmpty(tab)) {
                    ((guarantee.GuaranteeFragment) guaranteeFragment).setTab(tab);
                }
            }
            // The socket subscribes to the first DataCenter item before the page is shown.
            east.SocketClient.getInstance().subscribe(glance.DataCenter.getInstance().getItem(0));
            showFragment(guaranteeFragment);
        }
    }

    /**
     * 改变状态栏
     */
    public final void adjustStatusView() {
        // Makes the placeholder view exactly as tall as the system status bar, so content starts
        // below it.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = infection.ScreenHelper.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(layoutParams);
    }

    /**
     * Static nested class with weak references, so queued tick messages do not keep the activity
     * or its TextView alive.
     */
    public static class TaskTimeHandler extends Handler {

        public WeakReference<Activity> activityRef;
        public WeakReference<TextView> textRef;
        public String content;

        public TaskTimeHandler(Activity activity, TextView activityFloatIv, String news) {
            activityRef = new WeakReference<Activity>(activity);
            textRef = new WeakReference<TextView>(activityFloatIv);
            content = news;
        }

        @Override
        public void handleMessage(Message msg) {
            TextView textView = textRef.get();
            if (textView != null) {
                // Only message 11 updates the text, and only while the TextView still exists and
                // the content contains a given key.
                if (msg.what == 11) {
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                            textView.setText(resemble.JetSelf.ventrodorsal("", "") + addition.TimeFormatter.format(content)
                                    .replace(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "")).replace(resemble.JetSelf.ventrodorsal("", ""), ""));
                        }
                    }
                }
            }
            super.handleMessage(msg);
        }
    }

    public void showMarkDown(model.DataItem aLaunchMsg) {
        shoe.Logger.printTag(tag, resemble.JetSelf.ventrodorsal("", "") + currentTab);
        String title = aLaunchMsg.getString(resemble.JetSelf.ventrodorsal("",""));
        // Two patterns are removed, and then the HTML is decoded twice. Example:
        // "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>" after the first pass and "hi" after the
        // second, so escaped markup ends up as plain text.
        String markDownContent = aLaunchMsg.getString(resemble.JetSelf.ventrodorsal("",""))
                .replaceAll(resemble.JetSelf.ventrodorsal("",""),"")
                .replaceAll(resemble.JetSelf.ventrodorsal("",""),"");
        String reBuildStr= Html.fromHtml(markDownContent).toString();
        String content= Html.fromHtml(reBuildStr).toString();
        shoe.Logger.print(resemble.JetSelf.ventrodorsal("","")+content);
        String url = resemble.JetSelf.ventrodorsal("", "");
        String jsonUtils = AppState.getInstance().noticeCommand;
        // The dialog opens only when none is already open and one of two tab keys is selected.
        if (null == markDownDialog
                && (currentTab.equals(resemble.JetSelf.ventrodorsal("", "")) || currentTab.equals(resemble.JetSelf.ventrodorsal("", "")))) {
            markDownDialog = attract.ActionDialog.create(this, title, content, art.AppHolder.getText(R.string.must_look),
                    art.AppHolder.getText(R.string.btn_close), new ButtonListener() {

                        @Override
                        public void onButtonClick(int id) {
                            markDownDialog.dismiss();
                            if (markDownDialog != null) {
                                markDownDialog = null;
                            }
                            if (id == R.id.action_btn_pos) {
                                model.DataItem aLaunchMsg = new model.DataItem();
                                String q = resemble.JetSelf.ventrodorsal("",
                                        "")
                                        + yesterday.ConfigKeys.noticeType;
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("", ""), art.AppHolder.getText(R.string.system_message_details));
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("",""), "");
                                // The extra built from the notice type goes into the message
                                // opened by the positive button.
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("",""), q);
                                aLaunchMsg.put(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
                                anger.Navigator.openMessage(MainActivity.this, aLaunchMsg);
                            }
                        }
                    });
            markDownDialog.show();
            // Stores a time mark for this user, which makes checkMessage skip for the next seven
            // days. The loading flag is cleared so a later check can run.
            pant.TimeLimit.mark(AppState.getInstance().userId + resemble.JetSelf.ventrodorsal("", ""));
            markDownLoading=false;
        }
    }
    public final void checkMessage(){
        // Returns early when this user's mark is less than seven days old.
        boolean flag = pant.TimeLimit.isWithin(TimeUnit.DAYS, 7, AppState.getInstance().userId + resemble.JetSelf.ventrodorsal("",""));
        if (flag){
            return;
        }
        String shareSerial = glance.ProductManager.getInstance().settings.getString(resemble.JetSelf.ventrodorsal("",""));
        // The settings value must parse as a number above 10. Example: "10" returns, "10.5" goes
        // on. Parsing happens before the try, so a missing or non-numeric value throws to the
        // caller.
        if (Float.parseFloat(shareSerial)<=10){
            return;
        }
        if (markDownLoading){
            return;
        }
        try{
            markDownLoading=true;
            new take.DynamicBiz().
                    requestNotice(MainActivity.this, yesterday.ConfigKeys.noticeType,
                            new RequestCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    try {
                                        position.RecordList aAppUpdate = (position.RecordList) result;
                                        // Only the first record is shown, through showMarkDown,
                                        // which applies its own tab and open-dialog checks.
                                        if (aAppUpdate != null && aAppUpdate.get(0) != null){
                                            model.DataItem aLaunchMsg = aAppUpdate.get(0);
                                            showMarkDown(aLaunchMsg);
                                        }
                                    }catch (Exception e){
                                    }
                                }
                                @Override
                                public void onError(String msg, String s1) {
                                    markDownLoading = false;
                                }
                            });
        }catch (Exception e){
        }
    }

    public void refreshTop() {
        // Redraws only the me page's account views.
        if (corporationFragment != null && corporationFragment instanceof colonial.MeFragment) {
            ((colonial.MeFragment) corporationFragment).refreshAccountViews();
        }
    }


    public void releaseTimer() {
        // Timer.cancel ends the timer thread. Nulling the field then stops showFloatTask from
        // scheduling again on this activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (taskTimeHandler != null) {
            taskTimeHandler.removeCallbacksAndMessages(1);
            taskTimeHandler = null;
        }
    }

    public void cancelCountdown() {
        // Cancels the tick but keeps the reference, so showFloatTask can cancel it again and
        // replace it.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. On one tab, the symptom page may handle it first;
        // otherwise the exit dialog shows, so back never closes this screen directly.
        if (keyCode == event.KEYCODE_BACK) {
            if (resemble.JetSelf.ventrodorsal("", "").equals(currentTab)) {
                if (symptomFragment != null) {
                    if (symptomFragment.handleBack()) {
                        return true;
                    }
                }
            }
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Back to the home tab, the first one
    public void backToHome() {
        // An empty key makes switchTab use its default key.
        switchTab("", "");
    }

    public void showExitDialog() {
        // The dialog is built once and reused, and show runs only when it is not already showing,
        // so repeated back presses do not stack dialogs.
        if (exitDialog == null) {
            exitDialog = attract.ActionDialog.exitConfirm(this);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }

    }


    /**
     * Static entry point that initData's posted Runnable uses to start the watcher.
     */
    public static void callStartWatcher(MainActivity aMainActivity) {
        aMainActivity.startWatcher();
    }

    public final void startWatcher() {
        // Does nothing unless one tab key is selected. Each call replaces the watcher.
        if (!currentTab.equals(resemble.JetSelf.ventrodorsal("",""))){
            return;
        }
        watcher=new sit.Watcher();
        final protein.FloatWindow proteinCache= new protein.FloatWindow();
        watcher.setListener(new sit.Watcher.Listener() {
            @Override
            public void onChange(sit.Watcher.Position type, String title, String content) {
                // Positions FIRST and SECOND show the title and content in the float window and
                // set floatWindowShown. Any other position clears the flag.
                if(type== sit.Watcher.Position.FIRST){
                    AppState.getInstance().floatWindowShown=true;
                    proteinCache.showFirst(title,content);
                } else if( type== sit.Watcher.Position.SECOND){
                    AppState.getInstance().floatWindowShown=true;
                    proteinCache.showSecond(title,content);
                }else{
                    AppState.getInstance().floatWindowShown=false;
                }
            }
        });
    }

    /**
     * Static entry point that the tab click listener uses to re-evaluate the banner and badge.
     */
    public static void callUpdateFloatViews(MainActivity aMainActivity) {
        aMainActivity.updateFloatViews();
    }

    /**
     * Static entry point that the KYC receiver uses to run checkMessage.
     */
    public static void callCheckMessage(MainActivity aMainActivity) {
        aMainActivity.checkMessage();
    }

    public void refreshAccount() {
        // Forces the menu to reload its account, if the menu exists.
        if (leftMenu != null) {
            leftMenu.refreshAccount(true);
        }
    }

    /** A tab's page is added under the tab's tag, which the tabs look their page up by (the base adds under fragmentTag). */
    @Override
    public void showFragment(court.BaseFragment fragment) {
        // Each show method assigns currentTab before calling this method, because the tag is
        // copied from currentTab.
        fragmentTag = currentTab;
        super.showFragment(fragment);
    }

    // the given tab with no extra, as a logout leaves the home screen
    public void switchTab(String curChange) {
        switchTab(curChange, "");
    }
}
