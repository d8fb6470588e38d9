/*
 * Splash screen that starts background setup, asks for agreement or login when required, and then
 * routes to the guide, the main page or another page before finishing. init runs registerEvents,
 * initConfig and initData in that order. initData's background task either schedules proceed after
 * a short splash delay or opens the login flow. proceed leads to routeLaunch, which picks the
 * destination. The fields dataReady and pendingStart coordinate bus events with the login
 * callbacks. handled makes routing happen once. runnable and listener are kept so onDestroy can
 * cancel them.
 */
package com.base.act;

import paint.educational.original.sake.MainActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anger.AppConfig;
import anger.UserState;

import cn.jpush.android.api.JPushInterface;

import criticize.LaunchState;

import hyh.ph.bn.R;

import shell.emission.provision.charity.LoadingView;

public class ComWelcomeActivity extends conflict.BaseActivity{
    public String TAG = resemble.StringDecoder.decode("", "");

    /**
     * Starts at 10 and is replaced in onCreate by the value from DeviceLevel.get().
     */
    public int level = 10;
    public take.Loader launcher;
    /**
     * Set by routeLaunch so navigation runs at most once, even though proceed can be reached from
     * the timer, both bus events and the login callbacks.
     */
    public boolean handled = false;
    public ComWelcomeActivity.StatusListener listener;
    public Runnable runnable;
    /**
     * Stays false until the login flow's onFailed first reports a code other than 1. Until then,
     * bus events only record pendingStart instead of acting.
     */
    public boolean dataReady = false;
    /**
     * Remembers a bus event that arrived before dataReady, so onFailed can replay it by calling
     * requestAgreement again.
     */
    public boolean pendingStart = false;
    /**
     * Read at the end of routeLaunch to log how long the splash took.
     */
    public long startTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", ""));
        // Taken before super.onCreate so the logged duration includes the base class's setup.
        startTime = System.currentTimeMillis();
        super.onCreate(bundle);
        level = inside.DeviceLevel.get();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_bthq;
    }

    @Override
    public void init(activity.PermissionHelper.Callback args) {
        fast.Tracker.getInstance().bind(this);
        registerEvents();
        initConfig();
        initData();
    }

    @Override
    public void registerEvents() {
        // On the main thread, when login is required and agreement is missing, this event opens
        // the login flow or defers it through pendingStart.
        addSubscription(idea.Bus.get()
                .toStream(resemble.StringDecoder.decode("", ""), Bundle.class)
                .onThread(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle bundle) throws Exception {
                        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", ""));
                        if (emotional.Features.isLoginRequired() && !UserState.getInstance().isAgreed()) {
                            if (dataReady) {
                                requestAgreement();
                            } else {
                                pendingStart = true;
                            }
                        }
                    }
                }));
        // Under the same condition this event routes straight away instead of opening the login
        // flow. It then releases any waiting login result.
        addSubscription(idea.Bus.get()
                .toStream(resemble.StringDecoder.decode("", ""), Bundle.class)
                .onThread(shake.MainThread.scheduler())
                .listen(new great.Receiver<Bundle>() {
                    @Override
                    public void receive(Bundle bundle) throws Exception {
                        shoe.DebugLog.d(TAG, new StringBuilder().append(resemble.StringDecoder.decode("", ""))
                                .append(bundle.getInt(resemble.StringDecoder.decode("", ""))).append(resemble.StringDecoder.decode("", "")).append(bundle.getInt(resemble.StringDecoder.decode("", ""))).toString());
                        if (emotional.Features.isLoginRequired() && !UserState.getInstance().isAgreed()) {
                            if (dataReady) {
                                proceed();
                                // The pending result is delivered with null and then cleared, so
                                // it fires only once.
                                if (art.LoginManager.getInstance().pendingResult != null) {
                                    art.LoginManager.getInstance().pendingResult.deliver(null);
                                    art.LoginManager.getInstance().pendingResult = null;
                                }
                            } else {
                                pendingStart = true;
                            }
                        }
                    }
                }));
    }

    public void initConfig() {
        // On a run where the stored flag is false, Tracker.start is called and the flag is stored
        // as true, so later launches skip the call.
        boolean isAccepted = AppConfig.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false);
        if (!isAccepted) {
            fast.Tracker.getInstance().start();
            AppConfig.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
        }
    }

    @Override
    public void beforeLayout() {
        // Brought back to front from the launcher: close instead of running the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Window w = getWindow();
        // Fullscreen is requested here, before the layout is set.
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Uri data = intent.getData();

        // Both blocks only log the action, scheme and query parameters; the intent itself is not
        // replaced or routed here.
        if (data != null) {
            String scheme = data.getScheme();
            shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + action + resemble.StringDecoder.decode("", "") + scheme);
        }
        if (data != null) {
            String from = data.getQueryParameter(resemble.StringDecoder.decode("", ""));
            String param = data.getQueryParameter(resemble.StringDecoder.decode("", ""));
            shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + from + resemble.StringDecoder.decode("", "") + param);
        }
    }

    @Override
    public void initData() {
        // These setup calls run on the calling thread before the background task is submitted.
        lady.AppSetup.init(getApplication());
        art.LoginManager.getInstance().init();
        glance.ConfigCache.getInstance().load();
        file.TaskRunner.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                launchLoader();
                // A logged-in user never sees the agreement flow. scheduleProceed(0) means the
                // full 500 ms wait applies unless the main page is already ready.
                if (art.LoginManager.getInstance().isLoggedIn()) {
                    scheduleProceed(0);
                } else {
                    shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + (emotional.Features.isLoginRequired() && !UserState.getInstance().isAgreed()));
                    if (emotional.Features.isLoginRequired() && !UserState.getInstance().isAgreed()) {
                        requestAgreement();
                        // After the login flow starts, finishLoader goes on to request
                        // permissions.
                        finishLoader();
                    } else {
                        scheduleProceed(0);
                    }
                }
                // Preloading, resource loading and the launch-state reset run after either branch,
                // whatever routing was chosen.
                art.LoginManager.getInstance().preload();
                loadResources();
                AppConfig.getInstance().setLaunchState(0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Push tracking is paused and resumed only after the user has agreed.
        if (UserState.getInstance().isAgreed()) {
            JPushInterface.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserState.getInstance().isAgreed()) {
            JPushInterface.onResume(this);
        }
    }

    public void routeLaunch() {
        art.LoginManager.getInstance().onLaunch();
        prepareStartup();
        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", ""));
        // onLaunch and prepareStartup run on every call; only the navigation below is guarded by
        // handled.
        if (handled) return;
        handled = true;
        // The guide opens when the stored flag is unset and the guide is enabled.
        if (!AppConfig.getInstance().isFlagSet(resemble.StringDecoder.decode("", "")) && UserState.getInstance().isGuideEnabled()) {
            anger.Navigator.openGuide(this, true, "", "");
        } else {
            shoe.DebugLog.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            // When the main page is ready, launchMainIfReady has already started it and finished.
            // The return skips the second finish below.
            if (launchMainIfReady()) return;
            // An extra equal to 15 routes to a named page with every extra forwarded.
            if (getIntent().getExtras() != null && getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0) == 15) {
                anger.Navigator.openWithExtras(this, resemble.StringDecoder.decode("", ""), getIntent().getExtras());
            } else {
                Intent intent = getIntent();
                String action = intent.getAction();
                Uri data = intent.getData();

                if (data != null) {
                    String path = data.getPath();
                    shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + action + resemble.StringDecoder.decode("", "") + path);
                }
                if (data != null) {
                    String from = data.getQueryParameter(resemble.StringDecoder.decode("", ""));
                    String param = data.getQueryParameter(resemble.StringDecoder.decode("", ""));
                    shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + from + resemble.StringDecoder.decode("", "") + param);
                    // A matching "from" parameter opens the page with 20; any other parameter
                    // value, or no data at all, opens it with 0.
                    if (from != null && from.equals(resemble.StringDecoder.decode("", ""))) {
                        anger.Navigator.openPage(this, resemble.StringDecoder.decode("", ""), 20);
                    } else {
                        anger.Navigator.openPage(this, resemble.StringDecoder.decode("", ""), 0);
                    }
                } else {
                    anger.Navigator.openPage(this, resemble.StringDecoder.decode("", ""), 0);
                }
            }
        }
        // finish is reached from the guide branch and from every page branch, so the splash is
        // removed from the back stack.
        finish();
        shoe.DebugLog.d(TAG, getPageName() + resemble.StringDecoder.decode("", "") + (System.currentTimeMillis() - startTime));
    }

    public void prepareStartup() {
        // Failures in loader preparation or the permission check are swallowed so routing
        // continues.
        try {
            take.Loader xqLoader = new take.Loader();
            if (!AppConfig.getInstance().isFlagSet(resemble.StringDecoder.decode("", ""))) {
                xqLoader.prepare(this);
            }
            doubt.PermissionManager permissionMgr = new doubt.PermissionManager(this);
            permissionMgr.check();
        } catch (Exception e) {
        }
    }

    public final boolean launchMainIfReady() {
        boolean available = LaunchState.getInstance().isMainReady();
        shoe.DebugLog.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "") + available);
        // When the main page is not ready, nothing is started and the caller falls through to the
        // other routes.
        if (!available) return false;
        Intent gotoMainIntent = new Intent();
        Bundle publicIntentExtras = getIntent().getExtras();
        // Extras are copied so data from a push or a link reaches MainActivity.
        if (publicIntentExtras != null) {
            gotoMainIntent.putExtras(publicIntentExtras);
        }
        gotoMainIntent.setClass(ComWelcomeActivity.this, MainActivity.class);
        startActivity(gotoMainIntent);
        finish();
        // Called after finish so the fade animation replaces the default transition.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_out);
        return true;
    }

    public void proceed() {
        routeLaunch();
    }

    public final void launchLoader() {
        launcher = new take.Loader();
        // Both timestamps are discarded; the load call between them is what matters.
        System.currentTimeMillis();
        launcher.load(this, resemble.StringDecoder.decode("", ""), null);
        System.currentTimeMillis();
    }

    public final void finishLoader() {
        doubt.PermissionManager permissionMgr = new doubt.PermissionManager(this);
        permissionMgr.request();
    }

    public final void loadResources() {
        AppConfig.getInstance().primaryTypeface = Typeface.createFromAsset(getAssets(), resemble.StringDecoder.decode("", ""));
        AppConfig.getInstance().secondaryTypeface = Typeface.createFromAsset(getAssets(), resemble.StringDecoder.decode("", ""));
        activity.LoadingPage.bigProgressDrawable = getDrawable(R.drawable.theme_progress_rotate_blue_big);
        LoadingView.progressDrawable = getDrawable(R.drawable.theme_progress_rotate_blue);
    }

    // Waits out the rest of the 500 ms splash, or proceeds at once when the main page is ready.
    public final void scheduleProceed(long elapsed) {
        // Example: elapsed 0 gives remain 500; elapsed 700 gives -200, clamped to 0. Callers here
        // pass 0, so the delay is 500 ms, or 0 when the main page is ready.
        long remain = 500L - elapsed;
        if (remain <= 0) remain = 0;
        long delay = remain;
        if (!LaunchState.getInstance().isMainReady()) {
            // When the main page is not ready, a StatusListener is registered with LaunchState and
            // kept in a field so onDestroy can unregister it.
            listener = new StatusListener();
            LaunchState.getInstance().setListener(listener);
        } else {
            delay = 0;
        }
        // Captured so the runnable can log how long the post actually waited.
        long t = System.currentTimeMillis();
        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + t);
        runnable = new Runnable() {
            @Override
            public void run() {
                shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + (System.currentTimeMillis() - t));
                proceed();
            }
        };
        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + delay);
        // Posted on LoginManager's handler and held in runnable so onDestroy can remove it.
        art.LoginManager.getInstance().getHandler().postDelayed(runnable, delay);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable keeps proceed from running after the activity is
        // destroyed.
        if (runnable != null) {
            art.LoginManager.getInstance().getHandler().removeCallbacks(runnable);
            runnable = null;
        }
        super.onDestroy();
        // Clears the LaunchState listener only if this activity registered one.
        if (listener != null) {
            LaunchState.getInstance().setListener(null);
            listener = null;
        }
    }

    public final void requestAgreement() {
        shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", ""));
        art.LoginManager.getInstance().startLogin(this, false, true, new treaty.LoginCallback() {
            @Override
            public void onComplete(int what) {
                // Code 1 means routing continues. A waiting login result is released whatever the
                // code is.
                if (what == 1) {
                    shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", ""));
                    proceed();
                }
                if (art.LoginManager.getInstance().pendingResult != null) {
                    art.LoginManager.getInstance().pendingResult.deliver(null);
                    art.LoginManager.getInstance().pendingResult = null;
                }
            }

            @Override
            public void onFailed(int what, String failedStage) {
                shoe.DebugLog.d(TAG, resemble.StringDecoder.decode("", "") + what);
                // Code 1 routes. The first other failure marks dataReady and replays a request
                // deferred by a bus event. Any later failure routes anyway.
                if (what == 1) {
                    proceed();
                    if (art.LoginManager.getInstance().pendingResult != null) {
                        art.LoginManager.getInstance().pendingResult.deliver(null);
                        art.LoginManager.getInstance().pendingResult = null;
                    }
                } else if (!dataReady) {
                    dataReady = true;
                    if (pendingStart) {
                        requestAgreement();
                    }
                } else {
                    proceed();
                    if (art.LoginManager.getInstance().pendingResult != null) {
                        art.LoginManager.getInstance().pendingResult.deliver(null);
                        art.LoginManager.getInstance().pendingResult = null;
                    }
                }
            }
        });
    }

    /**
     * Declares no members of its own. An instance is what scheduleProceed hands to LaunchState.
     */
    public class StatusListener implements LaunchState.Listener {
    }
}
