/*
 * Android application object that keeps a static instance of itself, starts a native engine and a
 * set of third-party SDKs, and follows activity lifecycle events to tell when the app moves
 * between background and foreground. onCreate leaves non-main processes after one log line, so the
 * Handler, the lifecycle callbacks and the channel pre-initialisation exist only in the main
 * process. The two activity counters, the ForegroundMonitor flag, workManager, pan and
 * pendingCallback are the shared state that those callbacks, the panel methods and the version
 * check read and write. The static string helpers resolve resources through the top activity when
 * one exists and pass every result through TextConverter.
 */
package art;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import activity.ActivityTracker;

import anger.AppConfig;
import anger.MapClient;
import anger.FeatureFlags;

import childbirth.digs.Subscriptions;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.udesk.UdeskSDKManager;

import com.abc.NativeAssetLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import criteria.immediately.personnel.estate.PauseThemselvesService;

import effective.democrat.talent.ExcludedActivity;

import helicopter.maybe.nearly.LogFlushWorker;

import hyh.ph.bn.R;

import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import neither.Panel;

import org.json.JSONException;
import org.json.JSONObject;

import perfectly.PeriodicRequest;
import perfectly.NetworkRequirement;
import perfectly.WorkScheduler;
import perfectly.ExistingPolicy;

/**
 * Implementing androidx.work.Configuration.Provider lets WorkManager take its settings from
 * getWorkManagerConfiguration instead of its defaults.
 */
public class MainApplication extends Application implements androidx.work.Configuration.Provider {
    public boolean firstRun = true;
    public boolean needsRestart = false;
    public static String logTag = resemble.StringCodec.decode("", "");

    /**
     * Read only by applyTheme; true selects NightTheme, false DayTheme.
     */
    public boolean nightMode = false ;

    /**
     * Assigned in the constructor, so it is already set when attachBaseContext runs
     * setupWebViewSuffix, which calls getInstance() before onCreate.
     */
    public static MainApplication instance;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; reaching 0 is one of the two
     * conditions for entering the background state.
     */
    public int startedActivityCount = 0;
    /**
     * Counts activities between onActivityCreated and onActivityDestroyed; releaseIfLastActivity
     * and the destroy callback both stop background work based on it.
     */
    public int createdActivityCount = 0;

    public Gson gson = new GsonBuilder().create();
    public BaseApp.AboutInfo aboutInfo;
    /**
     * Created in onCreate only for the main process, so it stays null in any other process.
     */
    public Handler handler;
    /**
     * Changed only through setForeground; the lifecycle callbacks track foreground state in
     * ForegroundMonitor instead.
     */
    public boolean foreground = false; //指示应用是否处理前台状态的变量

    public MapClient mapClient ;

    /**
     * Stays null until initWorkManager gets a scheduler; stopWorkManager does nothing while it is
     * null.
     */
    public WorkScheduler workManager = null;

    /**
     * One Panel shared by all openPanel calls; the default callback clears it on error or close so
     * the next call builds a new one.
     */
    public Panel pan = null;

    public void setMapClient(MapClient readlng) {
        this.mapClient = readlng;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public MainApplication() {
        instance = this;
    }

    /**
     * Returns true only when a running process named exactly like the package has
     * IMPORTANCE_FOREGROUND. A null manager, a null process list or any exception gives false,
     * with the exception message logged.
     */
    public static boolean isAppInForeground() {
        try {
            ActivityManager activityManager = (ActivityManager) MainApplication.getInstance().getApplicationContext().getSystemService(resemble.StringCodec.decode("", ""));
            String packageName = MainApplication.getInstance().getPackageName();

            //活动管理器为空返回假
            if (activityManager == null) return false;

            //获取启动的应用程序列表
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) return false;

            //遍历程序表
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Exception e) {
            shoe.Logger.error(resemble.StringCodec.decode("", "") + e.getMessage());
        }
        return false;
    }

    /**
     * Finds this process by its pid and compares its name with the package name. If the pid is not
     * listed, processName stays empty and never matches a package name, so the result is false;
     * exceptions also give false.
     */
    public static boolean isMainProcess() {
        boolean isMainProcess = false;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) MainApplication.getInstance().getApplicationContext().getSystemService(resemble.StringCodec.decode("", ""));

            if (activityManager == null) return false;
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos == null) return false;

            String processName = "";
            for(ActivityManager.RunningAppProcessInfo info : processInfos) {
                if(info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
            if(processName.equals(MainApplication.getInstance().getPackageName())) isMainProcess = true;
        } catch (Exception e) {
        }
        return isMainProcess;
    }

    /**
     * Prefers the top activity's resources over the application's. With no top activity the
     * application string is formatted with formatArgs before conversion and then passed to
     * String.format again; with an activity the raw string is converted first and formatted once.
     */
    public static String getFormattedString(int stringId , Object... formatArgs) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        String baseStr = activity == null ? MainApplication.getInstance().getString(stringId, formatArgs) : activity.getString(stringId);
        return String.format(creative.TextConverter.convert(baseStr), formatArgs) ;
    }

    /**
     * Builds a new array of the same length with each element converted; the resource array itself
     * is left as it is, and an empty resource array gives an empty result.
     */
    public static String[] getStringArray(int stringArrayId ) {
        String[] arr = null ;
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            arr = activity.getResources().getStringArray(stringArrayId);
        } else {
            arr = MainApplication.getInstance().getResources().getStringArray(stringArrayId);
        }
        String[] descArr = new String[arr.length] ;
        for(int i = 0 ;i < arr.length ; i++ ) {
            descArr[i] = creative.TextConverter.convert(arr[i]) ;
        }
        return descArr ;
    }

    /**
     * Same top-activity-first lookup as getFormattedString, without formatting.
     */
    public static String getResString(int resId) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        String baseStr = activity == null ? MainApplication.getInstance().getString(resId) : activity.getString(resId);
        return creative.TextConverter.convert(baseStr) ;
    }

    public Handler getHandler() {
        return handler;
    }

    // 退出应用: 停止后台任务
    public void onExit(Activity activity) {
        stopWorkManager();
    }

    /**
     * Result hook for checkVersion; upgradeListener always passes null.
     */
    public interface Callback {
        void invoke(Object result);
    }

    // 版本检查结束后要执行的回调
    public Callback pendingCallback;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. A
     * second call before the first check ends replaces pendingCallback, and only the latest
     * callback runs.
     */
    public void checkVersion(Context context, boolean prompt, Callback callback) {
        pendingCallback = callback;
        new neither.UpgradeChecker(upgradeListener).checkVersion((Activity) context, prompt);
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
    	this.foreground = foreground;
    }

    /**
     * Under the automated UI exerciser this returns true, and initSdks then skips the X5 WebView
     * setup.
     */
    public boolean isMonkeyTest() {
        return ActivityManager.isUserAMonkey() ;
    }



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // WebView's data directory suffix only takes effect before any WebView is created in the
        // process, so it is set at the earliest application hook.
        setupWebViewSuffix();
    }


    /**
     * Whitespace counts as blank: " " and "\t" give true just like null and "".
     */
    public boolean isNullOrBlank(String data) {
        if (data == null || data.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Example: defaultIfEmpty("  ", "x") returns "x", and defaultIfEmpty("a", "x") returns "a".
     */
    public String defaultIfEmpty(String str, String defaultStr) {
        return isNullOrBlank(str) ? defaultStr : str;
    }

    public void stopWorkManager() {
        if (workManager == null) {
            return;
        }
        // cancelAll cancels every job in this scheduler, not only the tagged log-flush job.
        workManager.cancelAll();
        Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
    }

    /**
     * If getInstance throws, the error goes to NBSAppAgent with two flag entries, workManager
     * stays null and nothing is scheduled.
     */
    public void initWorkManager() {
        try {
            workManager = WorkScheduler.getInstance(this);
            NBSAppAgent.infoLog(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
        } catch (Exception e) {
            Map<String, Object> params = new HashMap<>();
            params.put(resemble.StringCodec.decode("", ""), true);
            params.put(resemble.StringCodec.decode("", ""), false);
            NBSAppAgent.reportError(e.getMessage(), e, params);
        }
        if (workManager == null) {
            return;
        }
        String TAG = resemble.StringCodec.decode("", "");
        // 需要联网的周期任务
        perfectly.WorkConstraints constraints = new perfectly.WorkConstraints.Builder()
                .setRequiredNetwork(NetworkRequirement.CONNECTED)
                .build();
        // 900000 ms is a 15-minute period, and each run waits for a connected network.
        PeriodicRequest periodicWork = new PeriodicRequest.Builder(LogFlushWorker.class, 900000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(TAG)
                .build();
        // REPLACE under a fixed unique name means repeat calls swap the existing schedule for this
        // one instead of adding a second periodic job.
        workManager.enqueueUniquePeriodic(TAG, ExistingPolicy.REPLACE, periodicWork);
        Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
    }

    /**
     * Runs a fixed prefix plus cmdString and returns only the first line of standard output. It
     * returns null when exec or reading throws IOException, or when the output is empty because
     * readLine hits end of stream. The process is not waited for.
     */
    public String readCommandOutput(String cmdString) {
        String result = null ;
        BufferedReader reader = null ;
        try {
            Process process = Runtime.getRuntime().exec(resemble.StringCodec.decode("", "") + cmdString);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            result = reader.readLine();
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    // Closes the reader when reading threw after the reader was created; after a
                    // normal read this is a second close, and its IOException is ignored.
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return result ;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pins fontScale to 1 so the system font-size setting does not scale the app's text; for
        // example a user scale of 1.3 is reset to 1 and the display metrics are reapplied. The
        // update runs only when the scale differs from 1.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    // 非主进程使用独立的WebView数据目录
    public void setupWebViewSuffix() {
        // setDataDirectorySuffix exists from API 28, and two processes of one app cannot share a
        // WebView data directory, so every process other than the main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = findCurrentProcessName(this) ;
            if (!MainApplication.getInstance().getPackageName().equals(processName)) {
                try {
                    // A null or blank process name falls back to a fixed suffix; any exception,
                    // such as a WebView already in use, is ignored.
                    WebView.setDataDirectorySuffix(defaultIfEmpty(processName, resemble.StringCodec.decode("", "")));
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Returns null for a null context, a null ActivityManager, or when no running process has this
     * pid.
     */
    public String findCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) (context.getSystemService(resemble.StringCodec.decode("", "")));
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * 本地文件为空时，从assets中拷贝
     */
    public void copyAssetToFile() {
        String fileName =  recent.Constants.assetFileName;
        String path = AppConfig.getInstance().getFilesPath();
        File filesDir;
        File icu;
        try {
            filesDir = new File(path);

            icu = new File(path + resemble.StringCodec.decode("", "") + fileName);
            shoe.Logger.debug(resemble.StringCodec.decode("", "") + icu.getPath());
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            if (!icu.exists()) {
                shoe.Logger.debug(resemble.StringCodec.decode("", ""));
                icu.createNewFile();
            }
            if (icu.length()<1) {
                InputStream is = NativeAssetLoader.openAsset(getAssets(), fileName);
                shoe.Logger.debug(resemble.StringCodec.decode("", "") + icu.getPath() + icu.exists());
                FileOutputStream fos = new FileOutputStream(icu);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }

        } catch (Exception e) {
        }
    }

    /**
     * 初始化引擎
     */
    public void initEngine() {
        // Subscriptions are registered before the engine is configured and started.
        Subscriptions.instance().subscribe();
        JSONObject config = new JSONObject();
        try {
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineAppId);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineAppKey);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineSecret);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineServer);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.enginePort);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineChannel);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineVersion);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineLocale);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineRegion);
            config.put(resemble.StringCodec.decode("", ""), recent.Constants.engineFlags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shoe.Logger.trace(logTag, resemble.StringCodec.decode("", "") + config.toString());
        // The engine gets the same files directory that copyAssetToFile fills, plus the asset
        // manager and the config serialised as a string.
        east.CoreEngine.getInstance().initialize(FeatureFlags.getInstance().engineType, AppConfig.getInstance().getFilesPath(), getAssets(), config.toString());
        // Runs initialize, start, setMode and configure in that order, with mode and options
        // applied only after the engine has started.
        east.CoreEngine.getInstance().start();
        east.CoreEngine.getInstance().setMode(FeatureFlags.getInstance().engineMode);
        east.CoreEngine.getInstance().configure(AppConfig.getInstance().getEngineOption());
    }

    public void releaseIfLastActivity(Activity activity) {
        // A count of 1 means the caller is the only activity still counted as created. Work and
        // the pause service are stopped here, ahead of onActivityDestroyed, which repeats the same
        // stops when the count reaches 0.
        if (createdActivityCount == 1) {
            stopWorkManager();
            PauseThemselvesService.stop(activity);
        }
    }

    /**
     * 初始化第三方SDK
     */
    public void initSdks() {
        // EventReporter takes its settings from the CoreEngine singleton, so the engine instance
        // must provide its reporter config at this point.
        east.CoreEngine reporterSource = east.CoreEngine.getInstance();
        persuade.EventReporter.getInstance().setup(reporterSource.getReporterConfig());

        pant.ModuleLoader.init(this);
        // AppConfig is initialised before initUmeng and before its cut parameters are read.
        AppConfig.getInstance().init(this);
        initUmeng();
        cut.CutManager.setup(AppConfig.getInstance().getCutParams());
        // Udesk, NBSAppAgent, push, IM and the periodic work start only when the SDK feature flag
        // is on.
        if (FeatureFlags.getInstance().isSdkEnabled()) {
            // 初始化Udesk
            UdeskSDKManager.getInstance().initApiKey(getApplicationContext(), getResString(R.string.udesk_domain), getResString(R.string.udesk_key), getResString(R.string.udesk_appid));

            // The production license and host are used only for a release build that is also a
            // production build; every other combination uses the test values.
            if (inside.BuildEnv.isRelease() && inside.BuildEnv.isProduction()) {
                // 生产环境
                NBSAppAgent.setLicenseKey(getResString(R.string.tingyun_key_prd)).setStartOption(16383)
                        .setRedirectHost(getResString(R.string.tingyun_host_prd)).start(getApplicationContext());
            } else {
                NBSAppAgent.setLicenseKey(getResString(R.string.tingyun_key_uat)).setStartOption(16383)
                        .setRedirectHost(getResString(R.string.tingyun_host_uat)).start(getApplicationContext());

            }
            NBSAppAgent.setOaidData(lady.DeviceIds.getOaid());

            if (!inside.BuildEnv.isRelease())
                JPushInterface.setDebugMode(true);
            shoe.Logger.info(logTag, resemble.StringCodec.decode("", ""));
            // onCreate revoked JCollectionAuth permission; it is granted here just before
            // JPushInterface.init.
            JCollectionAuth.setAuth(MainApplication.getInstance(), true);
            JCollectionAuth.enableAutoWakeup(getApplicationContext(), false);
            JPushInterface.init(this);
            if (FeatureFlags.getInstance().isImEnabled()) {
                // Unlike the NBSAppAgent choice, the IM key depends only on the production flag,
                // not on whether the build is a release.
                String rongKey = inside.BuildEnv.isProduction() ? getResString(R.string.rongyun_key_prd) : getResString(R.string.rongyun_key_uat);
                RongIMClient.init(getApplicationContext(), rongKey);
            }
            initWorkManager();
        }

        // Release-only logger setup and tasks run whether or not the SDK flag is on.
        if(inside.BuildEnv.isRelease()) {
            shoe.Logger.setup();
            million.ReleaseTasks.run();
        }

        thus.ServiceHub.getInstance().start(this.getApplicationContext()) ;

        // x5内核初始化支持.
        if (!isMonkeyTest()) {
            // Both X5 initialisation callbacks are intentionally empty; the TbsListener below only
            // logs download, install and progress events.
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int stacode) {
                    Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                }

                @Override
                public void onInstallFinish(int stacode) {
                    Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                }

                @Override
                public void onDownloadProgress(int count) {
                    Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "") + count);
                }
            });

            String manu = Build.MANUFACTURER;
            // The shell output is used only in the debug log line; the choice below depends on
            // Build.MANUFACTURER alone.
            String sdkint = readCommandOutput(resemble.StringCodec.decode("", ""));
            shoe.Logger.debug(resemble.StringCodec.decode("", "") + sdkint + resemble.StringCodec.decode("", "") + manu);
            // A device whose manufacturer equals the fixed string gets only QbSdk.preInit, and
            // every other device gets the full initX5Environment.
            if (manu.equals(resemble.StringCodec.decode("", ""))) {
                QbSdk.preInit(getApplicationContext(), cb);
            } else {
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }
    }

    /** 初始化友盟SDK */
    public final void initUmeng() {
        // Full initialisation follows the preInit call in onCreate and uses the same key and the
        // channel from ChannelHelper.
        ah.ChannelHelper helper = new ah.ChannelHelper();
        UMConfigure.init(this, anger.AppKeys.getUmengKey(), helper.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        shoe.Logger.info(logTag, resemble.StringCodec.decode("", ""));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // SDK logging is switched off after init, so messages from init itself are not suppressed
        // by this call.
        UMConfigure.setLogEnabled(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        shoe.Logger.info(logTag, resemble.StringCodec.decode("", ""));
        // Other processes of the app stop here: no handler, no lifecycle callbacks and no SDK
        // pre-initialisation, so their activity counters stay at 0.
        if (!isMainProcess()) {
            return;
        }

        // Collection authorisation stays off until initSdks grants it again.
        JCollectionAuth.setAuth(MainApplication.getInstance(), false);
        // 主动杀推送心跳
        try {
            RongIMClient.getInstance().cancelSDKHeartBeat();
        } catch (Exception e) {

        }
        // The three push calls share one try block, so an exception from the first skips the other
        // two; the IM heartbeat cancel above has its own try block.
        try {
            RongPushClient.cancelPushHeartBeat(getApplicationContext());
            RongPushClient.stopService(getApplicationContext());
            RongPushClient.stopRongPush(getApplicationContext());
        } catch (Exception e) {

        }
        handler = new Handler();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                // Background is entered only when no activity is started and the process is no
                // longer foreground. The monitor flag, the engine and onBackground are then
                // updated in that order.
                --startedActivityCount;
                shoe.Logger.debug(resemble.StringCodec.decode("", "") + startedActivityCount);
                if(startedActivityCount ==0 && ! isAppInForeground()) {
                    arrival.ForegroundMonitor.getInstance().inBackground = true;
                    east.CoreEngine.getInstance().setInBackground(true);
                    arrival.ForegroundMonitor.getInstance().onBackground();
                    shoe.Logger.debug(resemble.StringCodec.decode("", ""));
                }
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                // Started and stopped callbacks pair up, so the count returns to 0 only when every
                // started activity has stopped.
                ++startedActivityCount;
                shoe.Logger.debug(resemble.StringCodec.decode("", "") + startedActivityCount);
                // On the first visible activity after a background period the default panel opens
                // in full mode with interfaceOnly set, if the SDK flag is on.
                if(startedActivityCount == 1) {
                    if (isAppInForeground() && arrival.ForegroundMonitor.getInstance().inBackground) {
                        // Lifecycle callbacks run on the main thread, where runOnUiThread runs the
                        // task at once, so the panel opens before the background flag is cleared
                        // below.
                        activity.runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                if (FeatureFlags.getInstance().isSdkEnabled()) {
                                    shoe.Logger.info(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                    openPanelDefault(activity, true, null);
                                }
                            }
                        });
                    }
                }
                // Returning from background clears the flag, notifies the monitor and the engine,
                // and runs the activity check.
                if (isAppInForeground() && arrival.ForegroundMonitor.getInstance().inBackground) {
                    arrival.ForegroundMonitor.getInstance().inBackground = false;
                    arrival.ForegroundMonitor.getInstance().onForeground();
                    east.CoreEngine.getInstance().setInBackground(false);
                    shoe.Logger.debug(resemble.StringCodec.decode("", "") + whether.Session.isValid() + !AppConfig.getInstance().suspended + !(activity instanceof ExcludedActivity) + AppConfig.getInstance().autoResume);

                    // Resume happens only with a valid session, no suspension, autoResume enabled
                    // and an activity that is not an ExcludedActivity.
                    if (whether.Session.isValid() && !AppConfig.getInstance().suspended && !(activity instanceof ExcludedActivity) && AppConfig.getInstance().autoResume) {
                        shoe.Logger.debug(resemble.StringCodec.decode("", ""));
                        arrival.ForegroundMonitor.getInstance().resume();
                    }
                    shoe.Logger.info(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "") + activity);
                    criticize.ActivityChecker.getInstance().check(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", "") + activity.toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Reaching 0 stops the periodic work and the pause service, using the destroyed
                // activity as the context.
                createdActivityCount--;
                if(createdActivityCount == 0) {
                    stopWorkManager();
                    PauseThemselvesService.stop(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdActivityCount++;
            }
        });

        /** 预初始化友盟SDK */
        ah.ChannelHelper helper = new ah.ChannelHelper();
        helper.saveChannel(helper.getChannel(MainApplication.getInstance()));
        if (FeatureFlags.getInstance().isSdkEnabled()) {
            shoe.Logger.info(logTag, resemble.StringCodec.decode("", ""));
            //　预初始化友盟
            UMConfigure.preInit(this, anger.AppKeys.getUmengKey(), helper.getChannel(this));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        shoe.Logger.error(resemble.StringCodec.decode("","") );
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        shoe.Logger.error(resemble.StringCodec.decode("","") + level);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Level 4 equals android.util.Log.INFO, so WorkManager logs info and above.
        return new androidx.work.Configuration.Builder()
                .setMinimumLoggingLevel(4)
                .build();
    }

    /**
     * The theme affects only views inflated after this call.
     */
    public void applyTheme(Context ctx) {
        if(nightMode) {
            ctx.setTheme(R.style.NightTheme);
        } else {
            ctx.setTheme(R.style.DayTheme);
        }
    }

    /**
     * With no caller callback, the default callback clears pan on error or close. A
     * caller-supplied callback leaves pan in place after close unless that callback clears it.
     * When pan already exists, the callback argument is ignored and the existing panel is shown
     * again.
     */
    public void openPanel(Activity activity, boolean interfaceOnly, boolean shrinkMode, treaty.PanelCallback callback){
        if(pan == null) {
            shoe.Logger.info(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
            if(callback == null) {
                shoe.Logger.info(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                pan = new Panel(new treaty.PanelCallback() {
                    @Override
                    public void onError(int stateCode, String strMsg) {
                        if(pan != null) {
                            pan.setCallback(null);
                            pan = null;
                        }
                    }

                    @Override
                    public void onClosed(int stateCode) {
                        if(pan != null) {
                            pan.setCallback(null);
                            pan = null;
                        }
                    }
                });
            } else {
                shoe.Logger.info(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                pan = new Panel(callback);
            }
        }
        // shrinkMode chooses showShrunk over showFull, and interfaceOnly is passed through
        // unchanged.
        if(shrinkMode) {
            pan.showShrunk(activity, interfaceOnly);
        } else {
            pan.showFull(activity, interfaceOnly);
        }
    }

    /**
     * Always opens in full mode.
     */
    public void openPanelDefault(Activity activity, boolean interfaceOnly, treaty.PanelCallback callback){
        openPanel(activity, interfaceOnly, false, callback);
    }

    // the images that stand where a record names none
    public final AppIcons icons = new AppIcons();

    // Hears that the version check ended (with or without new settings) and runs the callback waiting for it
    public final treaty.UpgradeListener upgradeListener = new treaty.UpgradeListener() {
        @Override
        public void onResult(int code, String message) {
            onUpdated(code);
        }

        @Override
        public void onUpdated(int code) {
            // pendingCallback is cleared before the callback runs. A later notification therefore
            // does nothing, and a callback that starts a new checkVersion keeps its new pending
            // callback.
            Callback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.invoke(null);
            }
        }
    };
}
