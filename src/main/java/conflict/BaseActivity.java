/*
 * Base for the app's screens. onCreate takes one of three paths. A welcome screen whose intent is
 * flagged as brought to front only routes its link data and finishes. Another screen created while
 * the application's needsRestart flag is set relaunches the app and kills the process. Otherwise
 * it sets the theme, the layout from getLayoutId, the status bar and the fragment manager, pushes
 * itself on the activity stack and runs init, which calls the overridable hooks in a fixed order.
 * Subscriptions share one group that finish and onDestroy clear, and onDestroy releases the held
 * dialogs, sound pool and player.
 */
package conflict;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import anger.AccountManager;
import anger.AppState;
import anger.ResultCallback;

import become.StatusBarHelper;

import childbirth.digs.MainConfig;

import com.base.act.ComWelcomeActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import effective.painting.film.patch.MessageActivity;

import helicopter.grand.swear.VerifyActivity;
import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import static resemble.StringCodec.decode;

/**
 * Subclasses must supply getLayoutId. The empty onClick lets a subclass pass this screen as the
 * click listener of its views and override onClick to tell them apart.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    // 日志Tag
    public String TAG = decode("", "");
    /**
     * Set by showLoading and cleared by hideLoading, which onDestroy also calls; null means this
     * screen shows no loading dialog.
     */
    public activity.LoadingDialog loadingDialog;

    /**
     * resultDialog is built by showOrderResultDialog and set back to null by its own dismiss
     * listener, and while it shows, no new result dialog is built; otherResultDialog is only
     * dismissed in onDestroy here.
     */
    public anger.ConfirmDialog resultDialog, otherResultDialog;

    /**
     * Created by showAccountStateDialog and nulled by the dismiss listener set there, so the next
     * call after a dismissal builds a fresh dialog.
     */
    public incredible.NoticeDialog noticeDialog;
    /**
     * Built once by showPromptDialog against the screen on top of the activity stack, then kept
     * and shown again on later calls.
     */
    public ocean.PromptDialog promptDialog;

    /**
     * Created on the first showDepositDialog call, bound to the top screen of that moment, and
     * reused with new data afterwards.
     */
    public buy.DepositDialog depositDialog;

    // Fragment的Tag
    public String fragmentTag = "";

    /**
     * Built lazily by playNotify and released in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Created by showAlert on first use; dismissAlert, also run from onDestroy, drops it so the
     * next showAlert builds a new one.
     */
    public cloud.AlertHelper alertHelper;

    // 自定义标题栏
    public TitleBar titleBar = null;
    /**
     * Both this field and fragmentHelper refer to this same instance.
     */
    public BaseActivity hostActivity = this;
    public BaseActivity fragmentHelper = this;

    /**
     * Created lazily by addSubscription; finish and onDestroy clear it so bus events stop reaching
     * a closing screen.
     */
    public chance.SubscriptionGroup subscriptions;
    /**
     * The bundle onCreate received, kept so subclasses can read it from their init hooks.
     */
    public Bundle savedInstanceState;
    /**
     * Set to this only after onCreate's two early-exit branches, so it stays null on a screen that
     * finishes or restarts there.
     */
    public FragmentActivity mContext;
    // the screen itself, as its subclasses read it
    public BaseActivity context = this;
    /**
     * When set, onRequestPermissionsResult forwards every permission result to it.
     */
    public activity.PermissionHelper permissionHelper;
    /**
     * True from onResume until onStop; onLoginResponse refreshes trade data only while it is true.
     */
    public boolean foreground = false;
    /**
     * mFM and fragmentManager get the same manager in onCreate; onDestroy nulls mFM, and
     * showFragment fetches the manager again when it finds mFM null.
     */
    public FragmentManager mFM = null;
    public FragmentManager fragmentManager = null;
    /**
     * The transaction most recently begun by showFragment, dropped in onDestroy.
     */
    public FragmentTransaction mFT = null;
    /**
     * The fragment showFragment last showed; it is hidden when another one is shown.
     */
    public court.BaseFragment currentFragment = null;
    public habit.AudioPlayer player = null;
    /**
     * False by default, so showAccountStateDialog and showOrderResultDialog do nothing until a
     * subclass sets it to true.
     */
    public boolean dialogsEnabled = false;
    public Gson gson = new Gson();
    /**
     * Read by dispatchTouchEvent; setAutoHideKeyboard turns the tap-outside keyboard hiding off
     * for screens that need it.
     */
    public boolean autoHideKeyboard = true;
    public boolean eventsEnabled = false;
    public String pageTag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoe.LogUtil.w(TAG, decode("", ""));

        // A welcome screen whose launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT does not
        // build itself. It reads the intent's link data, may route the user to the main screen,
        // and then finishes.
        if (this instanceof ComWelcomeActivity && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            shoe.LogUtil.d(decode("", ""));
            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            if (null != data) {
                shoe.LogUtil.w(TAG, decode("", "") + action + decode("", "") + data.getScheme());
            }
            if (null != data) {
                // getQueryParameter returns null for a missing parameter, so a link without the
                // jump type falls through to finish with no routing.
                String jumpType = data.getQueryParameter(decode("", ""));
                String jumpUrl = data.getQueryParameter(decode("", ""));
                shoe.LogUtil.w(TAG, decode("", "") + jumpType + decode("", "") + jumpUrl);
                if (null != jumpType) {
                    // Routing happens only for a logged-in user whose top screen is not a
                    // VerifyActivity, so a verification in progress is not closed by the link.
                    if (jumpType.equals(decode("", ""))) {
                        Activity act = activity.ActivityStack.getInstance().top();
                        // 登录状态
                        if (AccountManager.getInstance().isLoggedIn() && !(act instanceof VerifyActivity)) {
                            // The main screen is looked up in the registry by its simple class
                            // name plus MainConfig.mainNum; if none is registered, the stack is
                            // still cleared below.
                            MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                            if (null != mainActivity) {
                                mainActivity.switchTab(decode("", ""), decode("", ""));
                            }
                            // Asks the activity stack to finish the stacked screens other than
                            // MainActivity, so the main screen is left in front.
                            activity.ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                        }
                    }
                }
            }

            // Returning here skips the layout, the stack push and init, so this instance is never
            // set up as a normal screen.
            finish();
            return;
        }

        // 重启应用
        if (art.MainApplication.getInstance().needsRestart && !(this instanceof com.base.act.ComWelcomeActivity)) {
            shoe.LogUtil.w(TAG, decode("", "") + getClass().getSimpleName());
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            ComponentName componentName = intent.getComponent();
            // makeRestartActivityTask builds an intent that clears the existing task and starts
            // the launch component as its root.
            startActivity(Intent.makeRestartActivityTask(componentName));
            // The process is killed right after the start request; the return below only ends the
            // method in case the kill has not yet taken effect.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }

        mContext = this;
        // Cleared once a screen reaches normal setup, so later screens do not trigger another
        // restart.
        art.MainApplication.getInstance().needsRestart = false;
        // 保存数据
        this.savedInstanceState = savedInstanceState;

        // The theme is applied before setContentView because views inflated earlier would not pick
        // it up.
        art.MainApplication.getInstance().applyTheme(this);
        // Hook order: beforeInit, then AppState init, then beforeLayout and setOrientation, all
        // before the layout is set.
        beforeInit();

        AppState.getInstance().init(this);
        beforeLayout();
        setOrientation();
        // 配置信息
        bird.ActivityConfig.apply(getApplication(), this);
        // 布局
        setContentView(getLayoutId());

        // The shared title bar id; titleBar stays null when the subclass layout has no such view.
        titleBar = findViewById(R.id.common_title_bar);
        // Runs after setContentView, so the status bar settings apply to the views the layout just
        // created.
        initStatusBar();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
        fragmentManager = mFM = getSupportFragmentManager();
        // The screen joins the activity stack only after a full setup; finish and onDestroy take
        // it off again.
        activity.ActivityStack.getInstance().push(this);
        // init ignores its argument, so null is passed.
        init(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
        // The screen counts as background from onStop, so events that arrive while another screen
        // covers it are not acted on.
        foreground = false;
    }

    @Override
    public void onDestroy() {
        // All teardown runs in one try block, so an exception in one step ends the steps after it
        // and is not rethrown.
        try {
            // The status bar helper is torn down before super.onDestroy, while the window is still
            // attached.
            StatusBarHelper.with(this).destroy();
            super.onDestroy();
            shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
            if (null != subscriptions) {
                subscriptions.clear();
            }
            if (null != mFM) {
                mFM = null;
            }
            if (null != mFT) {
                mFT = null;
            }
            // The dialogs are dismissed before the window goes away and set to null so the
            // finished screen holds no reference to them.
            if (null != resultDialog) {
                resultDialog.dismiss();
                resultDialog = null;
            }
            if (null != otherResultDialog) {
                otherResultDialog.dismiss();
                otherResultDialog = null;
            }
            if (null != noticeDialog) {
                noticeDialog.dismiss();
                noticeDialog = null;
            }
            if (null != soundPool) {
                soundPool.release();
            }
            // The loading dialog here is the shared current one, which may belong to another
            // screen; it is dismissed only when its owner exists and is not finishing.
            if (null != activity.LoadingDialog.getCurrent() && null != activity.LoadingDialog.getCurrent().getOwnerActivity() && !activity.LoadingDialog.getCurrent().getOwnerActivity().isFinishing()) {
                activity.LoadingDialog.getCurrent().dismiss();
            }
            // The same owner check applies to the shared BaseDialog instance and to the
            // PopupHolder popup below.
            if (null != dirty.BaseDialog.getInstance() && null != dirty.BaseDialog.getInstance().getOwnerActivity() && !dirty.BaseDialog.getInstance().getOwnerActivity().isFinishing()) {
                dirty.BaseDialog.getInstance().dismiss();
            }
            if (null != defense.PopupHolder.getInstance() && null != defense.PopupHolder.getInstance().owner && !defense.PopupHolder.getInstance().owner.isFinishing()) {
                defense.PopupHolder.getInstance().dismiss();
            }
            // Also needed here, not only in finish, because the system can destroy a screen
            // without calling finish, for example on a configuration change.
            activity.ActivityStack.getInstance().remove(this);
            dismissAlert();
            if (null != player) {
                player.release();
                player = null;
            }
            hideLoading();
        } catch (Exception exp) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
        // The keep-screen-on setting, false by default, is read again on each resume, so a change
        // made on another screen applies when the user comes back.
        if (AppState.getInstance().getBoolean(decode("", ""), false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        foreground = true;

        // Page start and resume here pair with page end and pause in onPause, keyed by the simple
        // class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

        fast.Tracker.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        fast.Tracker.getInstance().onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        shoe.LogUtil.i(TAG, decode("", "") + getClass().getSimpleName());
        // The screen leaves the stack and its subscriptions are cleared as soon as finish is
        // called, before onDestroy runs.
        activity.ActivityStack.getInstance().remove(this);
        if (null != subscriptions) {
            subscriptions.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base result handling runs first, then permissionHelper gets the same arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != permissionHelper) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 关闭当前页面
     * */
    public void FinishActivity(View v) {
        // Taking a View lets a layout's android:onClick name this method; the view itself is not
        // read.
        finish();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any system font scale other than 1.0 is forced back to 1.0, so text keeps its designed
        // size; a user scale of 1.3 is written back as 1.0 into these resources on this call.
        if (null != res && res.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private void showPromptDialog() {
        // Turns off checkDeposit's switch, so later checks do nothing until other code sets
        // depositCheckEnabled again.
        AppState.getInstance().depositCheckEnabled = false;
        if (null == promptDialog) {
            String sTitle = art.MainApplication.getResString(R.string.dialog_coupon2_title1);
            ocean.PromptDialog.Builder builder = new ocean.PromptDialog.Builder();
            builder.setTitle(art.MainApplication.getResString(R.string.event_view_title3));
            builder.setMessage(sTitle);
            builder.setButton(art.MainApplication.getResString(R.string.dialog_coupon2_btn4));
            // The dialog is attached to the top screen of the stack, not necessarily this one, and
            // the cast expects that screen to be a BaseActivity.
            BaseActivity context = (BaseActivity) activity.ActivityStack.getInstance().top();
            if (context != null) {
                // With an empty stack, promptDialog stays null, nothing is shown, and the next
                // call tries to build it again.
                promptDialog = builder.create(context);
            }
        }

        if (null != promptDialog) {
            promptDialog.show();
            // A persistent flag is stored once the prompt has been shown; checkDeposit skips the
            // prompt when its flag is set.
            support.Prefs.getInstance().putFlag(decode("", ""), true);
        }
    }

    /**
     * 显示充值信息弹窗
     * */
    public final void showDepositDialog(position.DepositInfo depositInfo) {
        // The check switch is turned off even when the method returns early below.
        AppState.getInstance().depositCheckEnabled = false;
        BaseActivity context = (BaseActivity) activity.ActivityStack.getInstance().top();
        // A missing or finishing top screen means there is no window to attach the dialog to, so
        // nothing is shown.
        if (null == context || context.isFinishing()) {
            return;
        }
        if (null == depositDialog) {
            depositDialog = new buy.DepositDialog(context);
            depositDialog.setCancelable(false);
            depositDialog.setCanceledOnTouchOutside(true);
        }
        // New data goes into the existing dialog; a dialog already showing is not shown a second
        // time.
        depositDialog.setDepositInfo(depositInfo);
        if (!depositDialog.isShowing()) {
            depositDialog.show();
        }
    }

    /**
     * 设置布局前调用，子类可重写
     * */
    public void beforeInit() {
    }

    /**
     * 设置布局前调用，子类可重写
     * */
    public void beforeLayout() {
    }

    public final void playNotify(final Context context) {
        // 声音开关
        if (AppState.getInstance().getBoolean(decode("", ""), true)) {
            // The pool is built once per screen: at most 2 simultaneous streams, on the music
            // stream so the music volume applies.
            if (null == soundPool) {
                SoundPool.Builder builder = new SoundPool.Builder();
                // 传入音频数量
                builder.setMaxStreams(2);
                // 音频流的合适属性
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            }

            AudioManager am = (AudioManager) context.getSystemService(decode("", ""));
            float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 当前音量
            float volumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Play volume follows the music volume; a current level of 6 of a maximum of 15 gives
            // 6 / 15 = 0.4 for both channels.
            final float volumeRatio = volumeCurrent / audioMaxVolume;

            // The sample is loaded again on each call, and the completion listener set below
            // replaces the previous one; it plays the id from this call and ignores sampleId and
            // status.
            final int soundId = soundPool.load(context, R.raw.dingdong1, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    // 异步加载资源，不能马上开始播放，所以加个延迟
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Priority 1, loop 0 to play once, and rate 1 for normal speed.
                            soundPool.play(soundId, volumeRatio, volumeRatio, 1, 0, 1);
                        }
                    }, 20);
                }
            });
        }

        // 振动开关
        if (AppState.getInstance().getBoolean(decode("", ""), true)) {
            // Vibration switch, also on by default; a device without a vibrator is skipped.
            Vibrator vibrator = (Vibrator) context.getSystemService(decode("", ""));
            if (vibrator.hasVibrator()) {
                // Timings in ms: wait 100, vibrate 400, wait 100, vibrate 400; repeat index -1
                // plays the pattern once, about 1 s in total.
                long pattern[] = {100, 400, 100, 400};
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    /**
     * 点击输入框以外的区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is still passed to super, so the tap also
        // reaches the view it lands on.
        if (autoHideKeyboard) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 获取当前焦点
                View v = getCurrentFocus();
                // Hides the keyboard only when the focused view is an EditText and the touch lies
                // outside it.
                if (isShouldHideKeyboard(v, event)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 焦点在输入框上且点击位置在输入框之外时返回true
     */
    public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The field's position is taken in window coordinates, matching the event coordinates
            // the screen's dispatchTouchEvent receives. For a field at (20, 300) sized 600 x 80,
            // the inside is x 20 to 620 and y 300 to 380, so a touch at (100, 500) returns true.
            // The comparisons are strict, so a touch exactly on the border counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on a view that is not an EditText, leaves the keyboard as it is.
        return false;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(decode("", ""));
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoading() {
        // A dialog that is already showing is kept, so repeated calls do not stack dialogs.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = activity.LoadingDialog.create(this, "", "");
            // The user cannot cancel it; it closes only through hideLoading or the shared-dialog
            // check in onDestroy.
            loadingDialog.setCancelable(false);
        }
    }

    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showAlert(String msg, String leftBtn, String rightBtn) {
        if (null == alertHelper) {
            alertHelper = new cloud.AlertHelper();
            // Initialised once with this screen; each later showAlert reuses the same helper.
            alertHelper.init(this, null);
        }
        alertHelper.show(this, msg, leftBtn, rightBtn);
    }

    public void dismissAlert() {
        if (null != alertHelper) {
            alertHelper.dismiss();
            alertHelper = null;
        }
    }

    public void showFragment(court.BaseFragment fragment) {
        // mFM is null after onDestroy has run, so the manager is fetched again instead of failing.
        if (null == mFM) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        // The fragment is added under fragmentTag only when the manager holds no fragment with
        // that tag and this one is not yet added. An IllegalStateException from add is caught, and
        // the hide and show steps still run.
        if (null == mFM.findFragmentByTag(fragmentTag) && !fragment.isAdded()) {
            try {
                mFT.add(R.id.contentFragment, fragment, fragmentTag);
            } catch (IllegalStateException exp) {
            }
        }
        if (null != currentFragment) {
            mFT.hide(currentFragment);
        }
        mFT.show(fragment);
        // commit schedules the transaction; currentFragment is updated at once, before the
        // transaction has run.
        mFT.commit();
        currentFragment = fragment;
    }

    public void showAccountStateDialog() {
        // Returns while a notice dialog is showing, so only one is shown at a time.
        if (null != noticeDialog && noticeDialog.isShowing()) {
            return;
        }

        if (!dialogsEnabled) {
            return;
        }

        final for_.ParamMap params = new for_.ParamMap();
        // 0：未登录
        int state;
        // Checked in this order: not logged in is 0, logged in but not verified is 1, verified but
        // not bound is 2, and all done is 3. For example, a logged-in, verified, unbound user gets
        // 2.
        if (AppState.getInstance().getLoginState() == 0) {
            state = 0;
        } else if (!AppState.getInstance().verified) {
            state = 1;
        } else if (!AppState.getInstance().bound) {
            state = 2;
        } else {
            state = 3;
        }
        params.putString(decode("", ""), decode("", ""));
        params.putInt(decode("", ""), state);
        params.putInt(decode("", ""), 39);
        // An existing dialog that has not been dismissed is reused with the params it was built
        // with; a new state only takes effect after a dismissal has cleared the field.
        if (null == noticeDialog) {
            final int dialogState = state;
            noticeDialog = new incredible.NoticeDialog(this, params, new activity.OnViewClickListener() {
                @Override
                public void onClick(int res) {
                    // In effect only a click on tv_dialog_btn2 passes, since equality to it
                    // already rules out the other two ids, and only while the params hold 39.
                    if (res != R.id.icon_view_close && res != R.id.tv_dialog_btn1 && res == R.id.tv_dialog_btn2
                            && params.getInt(decode("", "")) == 39) {
                        // States 0 and 3 switch the main screen's tab and finish a screen that is
                        // not the main screen with result 120. States 1 and 2 start the account
                        // check and finish the screen without a result.
                        if (dialogState != 1 && dialogState != 2) {
                            MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                            if (null != mainActivity) {
                                mainActivity.switchTab(decode("", ""), decode("", ""));
                            }
                            if (!(BaseActivity.this instanceof MainActivity)) {
                                BaseActivity.this.setResult(120);
                                BaseActivity.this.finish();
                            }
                        } else {
                            anger.JetSelf.startAccountCheck(mContext);
                            if (!(BaseActivity.this instanceof MainActivity)) {
                                BaseActivity.this.finish();
                            }
                        }
                    }
                }
            });
        }
        noticeDialog.show();
        // The dismiss listener is set after show on each call; nulling the field is what lets the
        // next call build a fresh dialog.
        noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != noticeDialog) {
                    noticeDialog = null;
                }
            }
        });
    }

    /**
     * Fills the builder's title, text and buttons from the order and returns true for a placed
     * order and false for a closed one. When the int read is 2 or 4, the result is true with one
     * button. 16, 32, 64 and 160 each give false with a closing text and two buttons. Any other
     * value, such as 8, gives true with no title or button set and only the lot line as content.
     */
    public final boolean buildOrderResult(for_.ParamMap orderInfo, anger.ConfirmDialog.Builder builder) {
        boolean isOrderOk;
        StringBuilder sBuilder = new StringBuilder();
        String orderDesc = glance.ProductManager.getInstance().describeOrder(orderInfo);
        if (orderInfo.getInt(decode("", "")) != 2 && orderInfo.getInt(decode("", "")) != 4) {
            if (orderInfo.getInt(decode("", "")) == 16) {
                builder.setTitle(art.MainApplication.getResString(R.string.order_type_close_suc));
                sBuilder.append(orderDesc);
                sBuilder.append(art.MainApplication.getResString(R.string.order_hint_losses_closing));
                builder.setFirstButtonText(art.MainApplication.getResString(R.string.order_result_profit));
                builder.setSecondButtonText(art.MainApplication.getResString(R.string.order_result_to_close));
                isOrderOk = false;
            } else if (orderInfo.getInt(decode("", "")) == 32) {
                builder.setTitle(art.MainApplication.getResString(R.string.order_type_close_suc));
                sBuilder.append(orderDesc);
                sBuilder.append(art.MainApplication.getResString(R.string.order_hint_stop_earnings_closing));
                builder.setFirstButtonText(art.MainApplication.getResString(R.string.order_result_profit));
                builder.setSecondButtonText(art.MainApplication.getResString(R.string.order_result_to_close));
                isOrderOk = false;
            } else if (orderInfo.getInt(decode("", "")) != 64 && orderInfo.getInt(decode("", "")) != 160) {
                isOrderOk = true;
            } else {
                builder.setTitle(art.MainApplication.getResString(R.string.order_type_close_suc2));
                sBuilder.append(orderDesc);
                sBuilder.append(art.MainApplication.getResString(R.string.order_hint_position_closing));
                builder.setFirstButtonText(art.MainApplication.getResString(R.string.order_result_profit));
                builder.setSecondButtonText(art.MainApplication.getResString(R.string.order_result_to_close));
                isOrderOk = false;
            }
        } else {
            builder.setTitle(art.MainApplication.getResString(R.string.order_type_create_suc));
            sBuilder.append(orderDesc);
            if (orderInfo.getInt(decode("", "")) == 2) {
                sBuilder.append(art.MainApplication.getResString(R.string.order_hint_limit_trade));
            } else if (orderInfo.getInt(decode("", "")) == 4) {
                sBuilder.append(art.MainApplication.getResString(R.string.order_hint_stop_trade));
            }
            builder.setFirstButtonText(art.MainApplication.getResString(R.string.order_result_to_order));
            isOrderOk = true;
        }
        // The lot line is appended on every path, including the one that sets nothing else.
        sBuilder.append(art.MainApplication.getFormattedString(R.string.order_hint_lot, orderInfo.getString(decode("", "")))).append(decode("", "") + orderInfo.getString(decode("", "")));
        builder.setContent(sBuilder);
        // The price line is added only for closed orders and only when at least one of the two
        // prices is present.
        if (!isOrderOk) {
            // 止盈止损价格都为空时不显示
            String slPrice = orderInfo.getString(decode("", ""));
            String spPrice = orderInfo.getString(decode("", ""));
            if (!TextUtils.isEmpty(slPrice) || !TextUtils.isEmpty(spPrice)) {
                // An empty price is replaced by the other one, so a single price of 1.5 is
                // averaged with itself. A price that is not a number makes Double.valueOf throw
                // NumberFormatException out of this method.
                double average = beside.NumberUtil.average(Double.valueOf(TextUtils.isEmpty(slPrice) ? spPrice : slPrice), Double.valueOf(TextUtils.isEmpty(spPrice) ? slPrice : spPrice));
                int pointCount = beside.NumberUtil.decimalCount(average);
                // The average is rounded to 2 places and formatted with the decimal count of the
                // unrounded average.
                builder.setProfit(profile.PriceFormat.format(beside.NumberUtil.round(average, 2), pointCount));
            }
        }
        // The order map is released before returning on the normal path.
        orderInfo.release();
        return isOrderOk;
    }

    public void onLoginResponse(Boolean response) {
        // 0：未登录
        if (AppState.getInstance().getLoginState() != 0) {
            shoe.LogUtil.d(getClass().getSimpleName() + decode("", "") + response);
            // Refreshes only for a true response on a screen in the foreground, and only when the
            // product manager holds the checked entry.
            if (response && foreground && glance.ProductManager.getInstance().contains(decode("", ""))) {
                shoe.LogUtil.d(getClass().getSimpleName() + decode("", "") + response);
                refreshTradeData();
            }
        }
    }

    public void refreshTradeData() {
        // Sends the product manager's request 0 to the trade client through superfetate;
        // subclasses may override this to refresh their own data.
        east.TradeClient.getInstance().superfetate(glance.ProductManager.getInstance().getRequest(0));
    }

    /**
     * Reads the login state and ignores it; subclasses override this to react to the status event
     * that registerEvents delivers.
     */
    public void onStatusEvent(Boolean response) {
        AppState.getInstance().getLoginState();
    }

    public void addDisposable(chance.Subscription subscription) {
        addSubscription(subscription);
    }

    public void addSubscription(chance.Subscription subscription) {
        // Created on the first add; clearing it in finish and onDestroy keeps the group, so later
        // adds still go into it.
        if (null == subscriptions) {
            subscriptions = new chance.SubscriptionGroup();
        }
        subscriptions.add(subscription);
    }

    public void initStatusBar() {
        // The welcome screen keeps its own status bar; other screens get the shared colour with
        // dark font and fit system windows.
        if (!(this instanceof ComWelcomeActivity)) {
            StatusBarHelper.with(this).statusBarColor(R.color.color_e).fitsSystemWindows(true).darkFont(true).apply();
        }
    }

    /**
     * Both bus topics are delivered on the UI scheduler and kept in subscriptions, so they stop
     * when the screen finishes. init calls this once per onCreate.
     */
    public void registerEvents() {
        // 接收登陆应答
        addSubscription(idea.MessageBus.getDefault().toObservable(decode("", ""), Boolean.class).observeOn(shake.UiScheduler.get()).subscribe(new great.Receiver<Boolean>() {
            @Override
            public void receive(Boolean response) throws Exception {
                onLoginResponse(response);
            }
        }));
        addSubscription(idea.MessageBus.getDefault().toObservable(decode("", ""), Boolean.class).observeOn(shake.UiScheduler.get()).subscribe(new great.Receiver<Boolean>() {
            @Override
            public void receive(Boolean response) throws Exception {
                onStatusEvent(response);
            }
        }));
    }

    public void clearUserData() {
        // Blanks the signed-in user's fields and zeroes two stored ints, then posts TRUE and then
        // FALSE on two bus topics so subscribed screens can react.
        AppState.getInstance().account = "";
        AppState.getInstance().userName = "";
        AppState.getInstance().sessionId = "";
        AppState.getInstance().displayName = "";
        // 用户数据清0
        AppState.getInstance().putInt(decode("", ""), 0);
        AppState.getInstance().putInt(decode("", ""), 0);
        idea.MessageBus.getDefault().post(decode("", ""), Boolean.TRUE);
        idea.MessageBus.getDefault().post(decode("", ""), Boolean.FALSE);
    }

    public boolean isMainThread() {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so the result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    public void playAudio(String source) {
        if (sudden.StringUtil.notEmpty(source)) {
            // The player is reused unless it has been released; a new one is built on the
            // application context, so it does not hold on to this screen.
            if (null != player && !player.released) {
                player.setSource(source);
            } else {
                player = new habit.AudioPlayer(art.MainApplication.getInstance(), source);
            }
            // Playback starts on each call with a non-empty source; an empty source does nothing.
            player.start();
        }
    }

    public void onPushMessage(final BaseActivity context, Bundle data, int arg1) {
        shoe.LogUtil.w(TAG, arg1 + decode("", "") + data.getString(decode("", "")));
        // The Handler uses the calling thread's looper. The given screen is refreshed 1 s later,
        // and only when it is a MessageActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof MessageActivity) {
                    ((MessageActivity) context).refresh();
                }
            }
        }, 1000);
    }

    public void showOrderResultDialog(final BaseActivity context, for_.ParamMap orderInfo) {
        // Returns while a result dialog is showing or while dialogsEnabled is false; in both cases
        // orderInfo is not passed on to buildOrderResult.
        if (null != resultDialog && resultDialog.isShowing()) {
            return;
        }

        if (!dialogsEnabled) {
            return;
        }

        anger.ConfirmDialog.Builder builder = new anger.ConfirmDialog.Builder();
        builder.setIconRes(R.mipmap.theme_dialog_success);
        builder.setGravity(android.view.Gravity.CENTER);
        // buildOrderResult both fills the builder and decides which tab each button leads to.
        final boolean isOrderOk = buildOrderResult(orderInfo, builder);
        resultDialog = builder.build(this);
        resultDialog.setOnDialogDismissListener(new wise.DialogDismissListener() {
            @Override
            public void onDismiss(dirty.BaseDialog dialog) {
                if (null != resultDialog) {
                    resultDialog = null;
                }
            }
        });
        resultDialog.setOnViewClickListener(new activity.OnViewClickListener() {
            @Override
            public void onClick(int res) {
                // The first button switches the main screen's tab, with arguments that depend on
                // isOrderOk. The second button switches it only for a closed order. Both then
                // finish every stacked screen except the main one.
                if (res == R.id.tv_dialog_btn1) {
                    resultDialog.dismiss();
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                    if (isOrderOk) {
                        if (null != mainActivity) {
                            mainActivity.switchTab(decode("", ""), decode("", ""));
                        }
                    } else {
                        if (null != mainActivity) {
                            mainActivity.switchTab(decode("", ""), decode("", ""));
                        }
                    }
                    activity.ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                } else if (res == R.id.tv_dialog_btn2) {
                    resultDialog.dismiss();
                    MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                    if (!isOrderOk) {
                        if (null != mainActivity) {
                            mainActivity.switchTab(decode("", ""), decode("", ""));
                        }
                    }
                    activity.ActivityStack.getInstance().finishAllExcept(MainActivity.class.getSimpleName());
                }
            }
        });
        resultDialog.show();
        // 提示音和振动
        playNotify(context);
    }

    public void checkDeposit() {
        // 开关
        if (AppState.getInstance().depositCheckEnabled) {
            // The ratio comes from a string in the account info; a null or non-numeric value makes
            // parseFloat throw.
            float overdraftRatio = Float.parseFloat(glance.ProductManager.getInstance().accountInfo.getString(decode("", "")));
            // Below 10, for example 8.5, a bound account queries its deposits. At 10 or above, for
            // example 12, the prompt is shown unless its shown-flag is set.
            if (overdraftRatio < 10f) {
                if (AppState.getInstance().bound) {
                    afternoon.DepositApi networkHelper = new afternoon.DepositApi(this);
                    networkHelper.connect(new treaty.ConnectListener() {
                        @Override
                        public void onConnected(int type) {
                            networkHelper.queryDeposit(new ResultCallback() {
                                @Override
                                public void onSuccess(Object info) {
                                    String data = (String) info;
                                    if (recording.JsonUtil.isJson(data)) {
                                        try {
                                            position.DepositInfo depositInfo = new position.DepositInfo();
                                            JSONObject baseObj = new JSONObject(data);
                                            // The dialog appears only when the reply is JSON with
                                            // the expected status and a non-empty list; parse
                                            // errors, failures and connect errors show nothing.
                                            if (baseObj.optString(decode("", "")).equals(decode("", ""))
                                                    && baseObj.optJSONArray(decode("", "")) != null) {
                                                recording.JsonUtil.fillList(depositInfo, baseObj.optJSONArray(decode("", "")));
                                                if (depositInfo.getSize() > 0) {
                                                    showDepositDialog(depositInfo);
                                                }
                                            }
                                        } catch (Exception exp) {

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errCode, String errInfo) {

                                }
                            });
                        }

                        @Override
                        public void onError(int errno, String errstr) {

                        }
                    });
                }
            } else {
                if (!support.Prefs.getInstance().getFlag(decode("", ""), false)) {
                    showPromptDialog();
                }
            }
        }
    }

    public void init(activity.PermissionHelper.Callback activityLifecycle) {
        // Hooks run in this order, so a subclass's views exist before listeners are set and before
        // data is loaded; the callback argument is not read.
        initModel();
        registerEvents();
        subscribeEvents();
        initEvents();
        initIntent();
        initView();
        initWebView();
        initListeners();
        initListener();
        initData();
        loadData();
    }

    public void initData() {
    }

    // the screen's extras and its requests' model, before its views
    public void initIntent() {
    }

    public void initModel() {
    }

    public void initEvents() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void subscribeEvents() {
    }

    public void refreshSubscription() {
    }

    public void updateSelectedState() {
    }

    /**
     * The layout passed to setContentView in onCreate; showFragment expects it to contain
     * contentFragment.
     */
    public abstract int getLayoutId();

    public void initView() {
        // Delegates, so a subclass may override either initView or initViews.
        initViews();
    }

    public void initViews() {
    }

    public void setOrientation() {
    }

    public void showToast(String message) {
        discussion.ToastUtils.show(this, message);
    }

    public void showMessage(String message) {
        // Messages are shown the same way as toasts.
        showToast(message);
    }

    @Override
    public void onClick(View v) {
    }

    public String getPageName() {
        // The same simple class name that onResume and onPause use as the analytics page name.
        return getClass().getSimpleName();
    }

    public void onModeChanged(Boolean isOpen) {
    }

    public void onMessage(activity.Messages.Message message) {
    }

    public androidx.fragment.app.Fragment findFragment(String tag) {
        // Asks getSupportFragmentManager directly, so it still works after onDestroy has nulled
        // mFM.
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    // the screen's data from the server, asked for once its views and extras stand
    public void loadData() {
    }

    // the server's data for the screen has come
    public void onLoadFinished() {
    }

    /** Loads the screen again after a failed load; screens that load their data override it. */
    public void onRetry() {
    }

    /** Whether the screen may be closed by swiping it away; a form being filled in turns it off. */
    public boolean swipeBackEnabled = true;

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    // a screen with a web page sets it up here, once its views are found
    public void initWebView() {
    }

    // a screen that shows quotes subscribes to them here, when it opens and after a login
    public void subscribeQuote() {
    }

    // a screen that turns between portrait and landscape applies the kept orientation here
    public void applyOrientation() {
    }

    // a screen that draws in the app's skin redraws here when the skin changes
    public void onSkinChanged() {
    }
}
