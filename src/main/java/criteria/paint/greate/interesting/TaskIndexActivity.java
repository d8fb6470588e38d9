/*
 * Drives a rewards screen with a points header, check-in and level info, a seven-column week grid,
 * three task tabs hosted as fragments, and several popups. initViews binds the views, then either
 * fills the models with local placeholder data for a guest (login type 0) and calls
 * loadHomeRequest, or runs an account check and then loadHomeData. Both load paths end in
 * refreshPage, which reads the shared models and lists to bind text and choose a tab. Event-bus
 * messages, activity results and the error-view retry later refresh parts of the same state, and
 * every network callback writes into these fields before the bind methods read them.
 */
package criteria.paint.greate.interesting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorInfo;
import anger.RemoteConfig;
import anger.RequestCallback;
import anger.UserSession;

import become.StatusBarHelper;

import conflict.TaskLevelFragment;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import three.percentage.german.substance.TitleScrollView;

/**
 * Relies on members that are not declared here (mContext, mFM, fragmentTag, showFragment,
 * addSubscription, showLoading, hideLoading, showToast), so they come from the base activity; this
 * class is also the click listener for every view wired in initViews.
 */
public class TaskIndexActivity extends conflict.BaseActivity {

    public ImageView leftButton;
    public TextView titleText, rightTitleText;
    public TextView pointsText;
    public TextView usdText;
    public TextView pointsValueText;
    public TextView checkValueText;

    public TextView levelText;
    public ImageView levelIcon;
    public TitleScrollView scrollLayout;
    public View statusHeightView, statusHeight1View;
    /**
     * Check-in day value copied from pointsModel by bindCheckInfo; it picks the level text and
     * icon, and it is passed to the week-tab fragment and its level dialog.
     */
    public int checkDay;
    public View contentLayout, animLayout;

    /**
     * pointsModel holds points, check-in and draw counters and is read by most bind methods;
     * checkModel only feeds the luke title and description.
     */
    public for_.DataModel pointsModel, checkModel;

    /**
     * Conversion divisor kept as text: loadHomeData and reloadCheckData store the server number
     * formatted with 0 as the digit argument, and bindPoints parses it back to divide the points.
     */
    public  String rate = resemble.TextCodec.decode("", "");
    public space.TaskDayFragment dayPage;
    public violation.TaskDayFragment pageHolder;
    public position.ModelList dayTasks;
    public position.ModelList weekTaskList;
    public RecyclerView  weekRecyclerView;
    public grant.ActivityWeekAdapter weekAdapter;
    public TaskLevelFragment weekTaskHolder;
    /**
     * pageList and rewardList are handed to the week-tab fragment and to its level dialog, so
     * replacing their contents changes what that tab shows.
     */
    public position.ModelList pageList;    public position.ModelList rewardList;
    public TextView dayTitle, pageTitle, timeTitle;
    public afternoon.TaskLoader dataRequest;
    public position.ModelList rewardTaskList;
    public position.ModelList taskList;
    /**
     * Kept in a field so the anonymous listener can unregister itself once it has fired.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public TextView lukeTipsText, lukeTitleText, lukeDescText;
    public anger.ConfirmDialog confirmDialog;
    public miss.TipsPopup tipsDialog;
    public deputy.RuleDialog ruleDialog;
    public mine.DrawDialog drawDialog;
    /**
     * Count shown and highlighted in the check-in caption; only loadHomeData sets it.
     */
    public int checkCount = 0;
    public NetErrorView errorLayout;
    /**
     * Empty until loadTaskData fetches it; showRule opens the dialog only when it is non-empty.
     */
    public String ruleUrl = "";

    public View taskTimeTips;
    public View timeLayout;
    public View titleLayout;
    @Override
    public void registerEvents() {
        // Both subscriptions observe on the UI scheduler, because their handlers touch views
        // directly; addSubscription keeps them tied to the activity's lifetime.
        addSubscription(idea.EventBus.getInstance().toObservable(resemble.TextCodec.decode("", ""), String.class).observeOn(shake.UiThread.scheduler()).subscribe(new great.EventConsumer<String>() {
            @Override
            public void accept(String message) throws Exception {
                handleTaskResponse(message);

            }
        }));

        // A Bundle event acts as a retry signal, and it is acted on only while the error view is
        // on screen.
        addSubscription(idea.EventBus.getInstance().toObservable(resemble.TextCodec.decode("", ""), Bundle.class).observeOn(shake.UiThread.scheduler()).subscribe(new great.EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {

                //网络异常
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    // Goes through onClick, so the fast-click guard there can drop this retry too.
                    onClick(errorLayout.button);
                }
            }
        }));
    }

    /**
     * Left empty; all setup, including the first requests, happens in initViews.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_index;
    }

    @Override
    public void initStatusBar() {
        // Pairs a transparent status bar with adjustStatusHeight, which pads the header so content
        // does not sit under the bar.
        StatusBarHelper.with(mContext)
             .darkFont(false).transparentStatusBar().apply();

    }

    @Override
    public void initViews() {

        statusHeightView = findViewById(R.id.statu_view_height);
        statusHeight1View = findViewById(R.id.statu_view_height1);
        scrollLayout = findViewById(R.id.scroll_layout);

        //标题栏
        titleLayout = findViewById(R.id.title_layout);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.app_title);

        rightTitleText = (TextView) findViewById(R.id.right_title);

        //积分信息
        pointsText = (TextView) findViewById(R.id.user_points);
        usdText = (TextView) findViewById(R.id.user_points_usd);
        pointsValueText = (TextView) findViewById(R.id.user_points_value);

        levelText = (TextView) findViewById(R.id.user_type_level);
        levelIcon = (ImageView) findViewById(R.id.user_level_icon);
        checkValueText = (TextView) findViewById(R.id.user_check_value);

        weekRecyclerView = findViewById(R.id.week_recycle_view);

        //加载动画
        animLayout = findViewById(R.id.animLayout);
        errorLayout = (NetErrorView) findViewById(R.id.error_layout);
        contentLayout = findViewById(R.id.activity_content_layout);

        dayTitle = (TextView) findViewById(R.id.task_day_title);
        pageTitle = (TextView) findViewById(R.id.task_page_title);
        timeTitle = (TextView) findViewById(R.id.task_time_title);

        lukeTipsText = (TextView) findViewById(R.id.tv_index_luke_tips);
        lukeTitleText = (TextView) findViewById(R.id.tv_index_luke_title);
        lukeDescText = (TextView) findViewById(R.id.tv_index_luke_des);

        timeLayout = findViewById(R.id.time_layout);

        taskTimeTips = findViewById(R.id.task_time_tips);
        //设置监听器
        leftButton.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
        findViewById(R.id.user_type_rule).setOnClickListener(this);
        findViewById(R.id.user_btn).setOnClickListener(this);
        errorLayout.setClickListener(this);

        findViewById(R.id.rl_index_cash).setOnClickListener(this);
        findViewById(R.id.rl_index_luke_draw).setOnClickListener(this);

        dayTitle.setOnClickListener(this);
        pageTitle.setOnClickListener(this);
        timeTitle.setOnClickListener(this);

        // Must run after statusHeightView, statusHeight1View and scrollLayout are found, because
        // it resizes them.
        adjustStatusHeight();

        //设置积分数字字体
        if (UserSession.getInstance().numberTypeface != null) {
            pointsText.setTypeface(UserSession.getInstance().numberTypeface);
            pointsValueText.setTypeface(UserSession.getInstance().numberTypeface);
            levelText.setTypeface(UserSession.getInstance().numberTypeface);
        }

        // The three callbacks each set the header background, back icon and title colours
        // together, so a change to one state should be mirrored in the others to keep the header
        // consistent.
        scrollLayout.setOnScrollChangeListener(new TitleScrollView.ScrollListener() {
            @Override
            public void onEnterTitleZone() {
                titleLayout.setBackgroundColor(Color.parseColor(resemble.TextCodec.decode("", "")));
                leftButton.setImageResource(R.mipmap.a_nav_back_white);
                titleText.setTextColor(getResources().getColor(R.color.color_e));
                rightTitleText.setTextColor(getResources().getColor(R.color.color_e));
            }

            @Override
            public void onLeaveTitleZone() {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
                leftButton.setImageResource(R.mipmap.a_nav_back);
                titleText.setTextColor(getResources().getColor(R.color.color_nav_font));
                rightTitleText.setTextColor(getResources().getColor(R.color.color_nav_font));
            }

            @Override
            public void onReachTop() {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                leftButton.setImageResource(R.mipmap.a_nav_back_white);
                titleText.setTextColor(getResources().getColor(R.color.color_e));
                rightTitleText.setTextColor(getResources().getColor(R.color.color_e));
            }
        });

        // Models and lists are created before any request so the bind methods and fragments never
        // start with null; the guest branch swaps the two models for placeholder items.
        pointsModel = new for_.DataModel();
        checkModel = new for_.DataModel();
        dayTasks = new position.ModelList();
        //一周任务
        weekTaskList = new position.ModelList();
        //页面任务
        pageList = new position.ModelList();
        rewardList = new position.ModelList();
        rewardTaskList = new position.ModelList();
        //限时任务
        taskList = new position.ModelList();
        dataRequest = new afternoon.TaskLoader(this);

        //游客模式
        if (UserSession.getInstance().getLoginType() == 0) {
            pointsModel = addition.TaskHelper.createFirstItem();
            checkModel = addition.TaskHelper.createSecondItem();
            addition.TaskHelper.buildWeek(weekTaskList, new JSONArray());
            addition.TaskHelper.loadFirstRecords(pageList);
            addition.TaskHelper.loadSecondRecords(rewardList);
            addition.TaskHelper.loadThirdRecords(rewardTaskList);

            loadHomeRequest();
        } else {
            // Logged-in users first pass an account check; only on success does the full home
            // request run, and on failure the loading animation is replaced by the error view with
            // the shared ErrorInfo message.
            dataRequest.checkAccount(new treaty.ResultCallback() {
                @Override
                public void onFail(int statu, String msg) {
                    animLayout.setVisibility(View.GONE);
                    errorLayout.setTextValue2(ErrorInfo.getInstance().message);
                    errorLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onSuccess(int id) {

                    loadHomeData();

                }
            });
        }

        //任务规则
        loadTaskData(false);

    }

    /***
     * 加载首页数据
     */
    public final void loadHomeRequest() {

        // Replaces taskList with the response, then refreshPage picks the time tab if any task
        // arrived.
        dataRequest.load(this, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                taskList.clear();
                recording.JsonHelper.fillList(taskList, object);

                refreshPage();
                animLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String eCode, String eMsg) {
                // refreshPage still runs on error so the guest placeholders are bound, but the
                // content layout stays hidden behind the error view.
                refreshPage();
                animLayout.setVisibility(View.GONE);
                errorLayout.setTextValue2(ErrorInfo.getInstance().message);
                errorLayout.setVisibility(View.VISIBLE);

            }
        });

    }


    /***
     * 处理任务状态更新
     */
    public final void handleTaskResponse(String result) {
        // Logs the raw message, then reads a nested data object and branches on one of its string
        // fields; the first branch only rebinds points, the second also rebinds check-in info and
        // can replace the tab lists.
        shoe.Logger.log(resemble.TextCodec.decode("", "") + result);

        // JSONException is swallowed below, so a malformed message keeps whatever updates were
        // applied before the failing read.
        if (recording.JsonHelper.isValid(result)) {
            try {
                JSONObject objResult = new JSONObject(result);
                if (!objResult.isNull(resemble.TextCodec.decode("", ""))) {
                    JSONObject objData = objResult.getJSONObject(resemble.TextCodec.decode("", ""));
                    if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                        if (objData.optString(resemble.TextCodec.decode("", "")).equals(resemble.TextCodec.decode("", ""))) {
                            if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                recording.JsonHelper.fillBean(pointsModel, objData.optJSONObject(resemble.TextCodec.decode("", "")));
                                bindPoints();
                            }

                        } else if (objData.optString(resemble.TextCodec.decode("", "")).equals(resemble.TextCodec.decode("", ""))) {

                            if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                recording.JsonHelper.fillBean(pointsModel, objData.optJSONObject(resemble.TextCodec.decode("", "")));
                                bindCheckInfo();
                                bindPoints();
                            }
                            if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                // Each list is cleared before filling so repeated messages replace
                                // entries instead of appending them.
                                pageList.clear();
                                recording.JsonHelper.fillList(pageList, objData.optJSONArray(resemble.TextCodec.decode("", "")));

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    rewardTaskList.clear();
                                    recording.JsonHelper.fillList(rewardTaskList, objData.optJSONArray(resemble.TextCodec.decode("", "")));
                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    rewardList.clear();
                                    recording.JsonHelper.fillList(rewardList, objData.optJSONArray(resemble.TextCodec.decode("", "")));
                                }

                                // The week fragment exists only after its tab has been shown once;
                                // until then the new lists are stored without a dialog.
                                if (weekTaskHolder != null) {
                                    weekTaskHolder.showLevelDialog(checkDay, pageList, rewardList);
                                }
                            }

                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
    }

    /***
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

         // Drops rapid repeated taps for every view handled here, including the retry fired from
         // the event bus.
         if (sudden.ClickUtil.isFastClick()) {
         return;
         }

        if (v.getId() == R.id.title_left_btn) {
            finish();
        } else if (v.getId() == R.id.right_title) {

            //游客登录
            if (UserSession.getInstance().getLoginType() == 0) {
                // Guests are sent to login instead; the same login-type check gates the user, cash
                // and draw entries below.
                anger.Navigator.openLogin(this, 202, 2);
            } else {
                anger.JetSelf.openAttractiveMechanism(this, 5);
            }

        } else if (v.getId() == R.id.user_btn) {
            if (UserSession.getInstance().getLoginType() == 0) {
                anger.Navigator.openLogin(this, 202, 2);
            } else {
                //进入个人信息
                openUserInfo();
            }

        } else if (v.getId() == R.id.user_type_rule) {
            //规则详情
            showRule();

        } else if (v.getId() == R.id.net_error_btn) {
            // Retry resets to the loading state and reruns the same account-check path as
            // initViews, whatever the login type.
            animLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);

            dataRequest.checkAccount(new treaty.ResultCallback() {
                @Override
                public void onFail(int statu, String msg) {
                    animLayout.setVisibility(View.GONE);
                    errorLayout.setTextValue2(ErrorInfo.getInstance().message);
                    errorLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int id) {

                    loadHomeData();

                }
            });


        } else if (v.getId() == R.id.rl_index_cash) {

            if (UserSession.getInstance().getLoginType() == 0) {
                anger.Navigator.openLogin(this, 202, 2);
            } else {
                // The cash and draw entries build the same kind of three-entry item from decoded
                // keys and values, with an empty string as the second value, and open the same
                // target.
                for_.JetSelf item = new for_.JetSelf();
                item.put(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", ""));
                item.put(resemble.TextCodec.decode("", ""), "");
                item.put(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", ""));
                anger.JetSelf.openScaleOriginPlain(this, item);
            }


        } else if (v.getId() == R.id.rl_index_luke_draw) {

            if (UserSession.getInstance().getLoginType() == 0) {
                anger.Navigator.openLogin(this, 202, 2);
            } else {
                for_.JetSelf item = new for_.JetSelf();
                item.put(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", ""));
                item.put(resemble.TextCodec.decode("", ""), "");
                item.put(resemble.TextCodec.decode("", ""), resemble.TextCodec.decode("", ""));
                anger.JetSelf.openScaleOriginPlain(this, item);

            }

        } else if (v.getId() == R.id.task_day_title || v.getId() == R.id.task_page_title || v.getId() == R.id.task_time_title) {
            // All three tab titles share one handler that restyles the titles and swaps the
            // fragment.
            switchDayTab(v.getId());
        }
    }

    /***
     * 切换tab状态
     *
     * @param id
     */
    public final void switchDayTab(int id) {
        // Each branch first compares fragmentTag with a decoded tag and returns on a match, which
        // skips both restyling and fragment switching; note the mapping by code: the day title
        // shows showPageTab, the time title shows showTimePage, and the page title shows
        // showWeekTab.
        if (id == R.id.task_day_title) {
            if (fragmentTag.equals(resemble.TextCodec.decode("", ""))) {
                return;
            }

            // The selected title gets color_b and the select underline drawable, the other two get
            // the dimmed colour and unselect drawable.
            dayTitle.setTextColor(mContext.getResources().getColor(R.color.color_b));
            pageTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));
            timeTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));

            dayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_select);
            pageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);
            timeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);

            showPageTab();

        } else if (id == R.id.task_time_title) {
            //时间
            if (fragmentTag.equals(resemble.TextCodec.decode("", ""))) {
                return;
            }

            timeTitle.setTextColor(mContext.getResources().getColor(R.color.color_b));
            pageTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));
            dayTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));

            timeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_select);
            pageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);
            dayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);

            showTimePage();

        } else {
            if (fragmentTag.equals(resemble.TextCodec.decode("", ""))) {
                return;
            }

            timeTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));
            dayTitle.setTextColor(mContext.getResources().getColor(R.color.color_80666666));
            pageTitle.setTextColor(mContext.getResources().getColor(R.color.color_b));

            timeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);
            dayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_unselect);
            pageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.iu_activity_day_select);

            showWeekTab();


        }
    }

    /**
     * Sets fragmentTag before the lookup, so switchDayTab's early return sees this tab as current
     * afterwards.
     */
    public void showWeekTab() {
        fragmentTag = resemble.TextCodec.decode("", "");

        // Reuses a fragment already registered under the tag; only when none exists is a new one
        // built, so a later refresh does not rebuild it with new arguments.
        weekTaskHolder = (TaskLevelFragment) mFM.findFragmentByTag(fragmentTag);
        if (null == weekTaskHolder) {
            // checkDay is passed as text, for example 3 becomes "3".
            weekTaskHolder = TaskLevelFragment.newInstance("" + checkDay, pageList, rewardList);
        }
        showFragment(weekTaskHolder);

    }

    public void showPageTab() {
        fragmentTag = resemble.TextCodec.decode("", "");
        // Same lookup-or-create pattern, backed by rewardTaskList.
        pageHolder = (violation.TaskDayFragment) mFM.findFragmentByTag(fragmentTag);
        if (null == pageHolder) {

            pageHolder = violation.TaskDayFragment.newInstance(rewardTaskList);
        }

        showFragment(pageHolder);

    }

    public void showTimePage() {
        fragmentTag = resemble.TextCodec.decode("", "");
        // Same lookup-or-create pattern, backed by taskList, the time-limited tasks.
        dayPage = (space.TaskDayFragment) mFM.findFragmentByTag(fragmentTag);
        if (null == dayPage) {

            dayPage = space.TaskDayFragment.newInstance(taskList);
        }
        showFragment(dayPage);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 107, or result code 311 from any request, reloads points and check-in;
        // result code 200 or 10 closes this screen.
        if ((requestCode == 107) || (resultCode == 311)) {
            shoe.Logger.log(resemble.TextCodec.decode("", "") + resultCode);
            reloadCheckData();

        } else if ((resultCode == 200) || (resultCode == 10)) {
            finish();

        }

    }

    /***
     * 加载首页数据
     */
    public final void loadHomeData() {
        // Skipped when dataRequest is null; otherwise the index response fills every model and
        // list before refreshPage binds them.
        if (dataRequest != null) {

            dataRequest.requestIndex(new RequestCallback() {
                @Override
                public void onSuccess(Object object) {

                    String result = (String) object;
                    shoe.Logger.log(resemble.TextCodec.decode("", "") + result);

                    if (recording.JsonHelper.isValid(result)) {
                        try {
                            JSONObject objResult = new JSONObject(result);
                            if (!objResult.isNull(resemble.TextCodec.decode("", ""))) {
                                JSONObject objData = objResult.getJSONObject(resemble.TextCodec.decode("", ""));
                                checkCount = objData.optInt(resemble.TextCodec.decode("", ""));
                                // getDouble throws JSONException when the key is absent or not
                                // numeric, so everything after it, including refreshPage and
                                // hiding the animation, is skipped by the catch below.
                                double rate1 = objData.getDouble(resemble.TextCodec.decode("", ""));

                                rate = beside.Numbers.formatDouble(rate1, 0);

                                //分别更新数据
                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    recording.JsonHelper.fillBean(pointsModel, objData.optJSONObject(resemble.TextCodec.decode("", "")));


                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    recording.JsonHelper.fillBean(checkModel, objData.optJSONObject(resemble.TextCodec.decode("", "")));

                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    weekTaskList.clear();

                                    // The week list is rebuilt by TaskHelper from the array rather
                                    // than filled directly like the other lists.
                                    addition.TaskHelper.buildWeek(weekTaskList, objData.optJSONArray(resemble.TextCodec.decode("", "")));

                                }


                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    pageList.clear();

                                    recording.JsonHelper.fillList(pageList, objData.optJSONArray(resemble.TextCodec.decode("", "")));
                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    rewardTaskList.clear();
                                    recording.JsonHelper.fillList(rewardTaskList, objData.optJSONArray(resemble.TextCodec.decode("", "")));
                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    taskList.clear();
                                    recording.JsonHelper.fillList(taskList, objData.optJSONArray(resemble.TextCodec.decode("", "")));
                                }

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                    rewardList.clear();
                                    recording.JsonHelper.fillList(rewardList, objData.optJSONArray(resemble.TextCodec.decode("", "")));

                                }

                                // Runs after all lists are filled, so the tab choice in
                                // refreshPage sees the new taskList.
                                refreshPage();
                                animLayout.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);

                                // Only when an outer flag and an inner status flag are both true
                                // are dayTasks filled and the draw dialog attempted; every other
                                // path tries the redeem prompt instead, so one load attempts at
                                // most one of the two popups.
                                if (!objData.isNull(resemble.TextCodec.decode("", "")) && objData.getBoolean(resemble.TextCodec.decode("", ""))) {

                                    if (!objData.isNull(resemble.TextCodec.decode("", ""))) {
                                        JSONObject objStatus = objData.getJSONObject(resemble.TextCodec.decode("", ""));
                                        if (!objStatus.isNull(resemble.TextCodec.decode("", "")) && objStatus.getBoolean(resemble.TextCodec.decode("", ""))) {
                                            recording.JsonHelper.fillList(dayTasks, objStatus.optJSONArray(resemble.TextCodec.decode("", "")));


                                            showDrawDialog();

                                        } else {
                                            checkRedeemDialog();
                                        }
                                    } else {
                                        checkRedeemDialog();
                                    }

                                } else {
                                    checkRedeemDialog();
                                }

                            }
                        } catch (JSONException e) {

                        }

                    }

                }

                @Override
                public void onError(String eCode, String eMsg) {
                    animLayout.setVisibility(View.GONE);
                    errorLayout.setTextValue2(ErrorInfo.getInstance().message);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /***
     * 显示领取弹框
     */
    public final void showDrawDialog() {

        // Skipped when a per-user flag, keyed by the user id plus a decoded suffix, is stored as
        // true; this method only reads the flag.
        if (UserSession.getInstance().getBoolean(UserSession.getInstance().userId + resemble.TextCodec.decode("", ""), false)) {
            return;
        }

        // Built once and reused; it keeps the dayTasks list it was given at construction.
        if (drawDialog == null) {
            drawDialog = new mine.DrawDialog(this, dayTasks);
            // Closing the draw dialog triggers the new-user tip, which refreshPage skips whenever
            // a draw dialog exists.
            drawDialog.setOnCloseListener(new face.OnCloseListener() {
                @Override
                public void onClose(dirty.DialogResult targetModel) {
                    showTipsOnLayout();

                }
            });
        }
        drawDialog.show();


    }

    /***
     * 积分达到标准时显示提现提示
     */
    public final void checkRedeemDialog() {

        // Shown only when the build type is not 2 and the points value parses above 100, for
        // example "150" gives 150 > 100.
        if (water.BuildFlags.type != 2) {

            if (null != pointsModel) {

                //用户到达了提现标准，就显示提示
                if (beside.Numbers.toFloat(pointsModel.getString(resemble.TextCodec.decode("", ""))) > 100.0F) {
                    // Reads the amount back from the usd label, with a decoded substring removed,
                    // so it depends on bindPoints having filled that label first.
                    String countUSDT = usdText.getText().toString().replace(resemble.TextCodec.decode("", ""), "");

                    anger.ConfirmDialog.Builder builder = new anger.ConfirmDialog.Builder();
                    builder.setIconRes(R.mipmap.theme_dialog_comfirm);
                    builder.setTitle(art.ResText.getString(R.string.dialog_title_tips1));
                    builder.setContent(art.ResText.format(R.string.kyc_userinfo_email_tips3, countUSDT));
                    builder.setFirstButtonText(art.ResText.getString(R.string.kyc_userinfo_btn3));

                    confirmDialog = builder.build(this);

                    confirmDialog.setOnViewClickListener(new activity.PrimaryPan() {
                        @Override
                        public void ventrodorsal(int viewId) {

                            // The first button dismisses the prompt and opens the next screen with
                            // 10 as the last argument.
                            if (viewId == R.id.tv_dialog_btn1) {
                                confirmDialog.dismiss();
                                anger.JetSelf.openThoseReservation(TaskIndexActivity.this, "", 10);

                            }

                        }
                    });
                    confirmDialog.show();
                }

            }
        }

    }

    /***
     * 显示规则
     */
    public void showRule() {
        // Shows the rule dialog when the URL is known; otherwise shows loading and fetches with
        // openRule true, whose success calls this method again.
        if (ruleUrl != null && !TextUtils.isEmpty(ruleUrl)) {
            ruleDialog = new deputy.RuleDialog(this, ruleUrl);
            ruleDialog.show();
        } else {
            showLoading();
            loadTaskData(true);
        }
    }

    /***
     * 加载任务数据
     */
    public final void loadTaskData(final boolean openRule) {
        //加载activity第一条数据
        try {

            // optInt yields 0 when the key is absent; the outer catch handles anything thrown
            // before the request is queued.
            int actId = RemoteConfig.getInstance().data.optInt(resemble.TextCodec.decode("", ""));

            new take.ActivityLoader().load(this, actId, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {

                    // Loading is hidden on success even when openRule is false and no loading was
                    // shown.
                    hideLoading();
                    try {

                        position.ModelList actList = (position.ModelList) object;
                        // Any exception from the cast or index is swallowed, leaving ruleUrl
                        // unchanged and no dialog shown.
                        if (actList != null && actList.get(0) != null) {

                            for_.DataModel item = actList.get(0);

                            ruleUrl = item.getString(resemble.TextCodec.decode("", ""));


                            if (openRule) {
                                //直接显示规则详情
                                showRule();
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(String eCode, String eMsg) {
                    // The failure toast is shown only for a user-triggered rule request; the
                    // silent prefetch fails quietly.
                    if (openRule) {
                        showToast(art.ResText.getString(R.string.activity_index_task_tips1_error2));
                    }
                    hideLoading();
                }
            });

        } catch (Exception e) {
            //异常处理
            if (openRule) {
                showToast(art.ResText.getString(R.string.activity_index_task_tips1_error2));
            }

            hideLoading();
        }


    }

    /***
     * 更新首页显示
     */
    public final void reloadCheckData() {
        // Fetches only user info, updating rate and pointsModel and rebinding check-in and points;
        // errors are ignored and the old values stay.
        if (dataRequest != null) {

            dataRequest.requestUserInfo(new RequestCallback() {
                @Override
                public void onSuccess(Object object) {

                    String result = (String) object;
                    shoe.Logger.log(resemble.TextCodec.decode("", "") + result);

                    if (recording.JsonHelper.isValid(result)) {
                        try {
                            JSONObject objResult = new JSONObject(result);
                            if (!objResult.isNull(resemble.TextCodec.decode("", ""))) {
                                JSONObject objData = objResult.getJSONObject(resemble.TextCodec.decode("", ""));
                                double rate1 = objData.getDouble(resemble.TextCodec.decode("", ""));

                                rate = beside.Numbers.formatDouble(rate1, 0);

                                if (!objData.isNull(resemble.TextCodec.decode("", ""))) {

                                    recording.JsonHelper.fillBean(pointsModel, objData.optJSONObject(resemble.TextCodec.decode("", "")));

                                    //reload数据
                                    bindCheckInfo();
                                    bindPoints();

                                }

                            }
                        } catch (JSONException e) {

                        }

                    }

                }

                @Override
                public void onError(String eCode, String eMsg) {

                }
            });
        }
    }

    /***
     * 显示新手浮层
     */
    public void showTipsOnLayout() {

        // Shown at most once per install: a stored flag blocks it, and it is written as true when
        // the popup is shown.
        if (UserSession.getInstance().getBoolean(resemble.TextCodec.decode("", ""), false)) {
            return;
        }

        // Needs at least one time-limited task, because the anchor view sits in the time section
        // that refreshPage hides when taskList is empty.
        if (taskList.size() < 1) {
            return;
        }

        // Waits for a global layout pass so the anchor has its final position before the popup is
        // attached.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The null check keeps repeated layout passes from creating a second popup.
                if (tipsDialog == null) {
                    tipsDialog = new miss.TipsPopup(mContext);
                    tipsDialog.setAnchor(taskTimeTips, art.ResText.getString(R.string.tips_title_to_activity));
                    tipsDialog.show();

                    UserSession.getInstance().putBoolean(resemble.TextCodec.decode("", ""), true);
                }


                //处理完成后移除监听
                taskTimeTips.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            }
        };


        taskTimeTips.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /***
     * 刷新界面
     */
    public final void refreshPage() {
        // bindCheckInfo runs first because it sets checkDay, which the week-tab fragment reads
        // when it is created by switchDayTab below.
        bindCheckInfo();

        //绑定积分数据
        bindPoints();

        //绑定luke数据
        bindLukeText();

        //周任务列表
        setupWeekRecycler();

        //有限时任务时优先显示限时任务
        if (taskList.size() > 0) {
            timeLayout.setVisibility(View.VISIBLE);
            switchDayTab(timeTitle.getId());
        } else {
            timeLayout.setVisibility(View.GONE);
            switchDayTab(dayTitle.getId());
        }

        // The tip is deferred while a draw dialog exists; that dialog's close listener shows it
        // instead.
        if (drawDialog == null) {
            //show新手任务tips
            showTipsOnLayout();
        }
    }

    /***
     * 绑定签到数据
     */
    public final void bindCheckInfo() {
        if (null != pointsModel) {

            // checkDay drives both the level text here and the level icon below.
            checkDay = pointsModel.getInt(resemble.TextCodec.decode("", ""));
            //设置等级文案
            levelText.setText(addition.TaskHelper.getLevelText(checkDay));


            //设置描述文案
            String dayString = "" + checkCount;
            String tipsString = art.ResText.format(R.string.activity_index_check_title, dayString);
            SpannableString spanString = new SpannableString(tipsString);

            int startIndex = 0;
            // When the digits are not found, startIndex stays 0 and the spans cover the opening
            // characters instead.
            if (tipsString.contains(dayString)) {
                startIndex = tipsString.indexOf(dayString);
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(resemble.TextCodec.decode("", "")));
            spanString.setSpan(colorSpan, startIndex, startIndex + dayString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(boldSpan, startIndex, startIndex + dayString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            checkValueText.setText(spanString);

            int id = addition.TaskHelper.getLevelIcon(checkDay);
            levelIcon.setImageResource(id);
        }
    }

    /***
     * 绑定积分数据
     */
    public final void bindPoints() {
        // Runs only with a model; the usd label is updated only when the points text is numeric
        // and rate is non-zero, so an invalid value leaves the old label.
        if (null != pointsModel) {
            String countv = pointsModel.getString(resemble.TextCodec.decode("", ""));
            pointsText.setText(countv);
            pointsValueText.setText(pointsModel.getString(resemble.TextCodec.decode("", "")));
            //只显示2位小数
            if (suffer.TextCheck.isNumber(countv) && suffer.TextCheck.isNonZero(rate)) {
                // For example "2500" points with rate "100" gives 25.0, formatted with 2 as the
                // digit argument.
                float count = Float.parseFloat(countv) / Float.parseFloat(rate);
                usdText.setText(art.ResText.format(R.string.activity_index_points_usd, beside.Numbers.formatFloat(count, 2)));
            }

            int today = pointsModel.getInt(resemble.TextCodec.decode("", ""));
            int totalNums = pointsModel.getInt(resemble.TextCodec.decode("", ""));

            // A draw total of 0 uses tips0, 1 uses the today count when positive or decoded text
            // otherwise, and any other value, including negatives, uses tips2.
            if (totalNums == 0) {
                lukeTipsText.setText(art.ResText.getString(R.string.activity_index_luke_tips0));

            } else if (totalNums == 1) {
                if (today > 0) {
                    lukeTipsText.setText(art.ResText.format(R.string.activity_index_luke_tips, "" + today));
                } else {
                    lukeTipsText.setText(resemble.TextCodec.decode("", ""));
                }


            } else {
                lukeTipsText.setText(art.ResText.getString(R.string.activity_index_luke_tips2));
            }


        }
    }

    /***
     * 绑定luke标题
     */
    public final void bindLukeText() {
        // Title and description are set only when checkModel has data; otherwise the previous text
        // remains.
        if (null != checkModel && checkModel.hasData()) {
            lukeTitleText.setText(checkModel.getString(resemble.TextCodec.decode("", "")));
            lukeDescText.setText(checkModel.getString(resemble.TextCodec.decode("", "")));
        }
    }

    /***
     * 设置列表信息
     */
    public final void setupWeekRecycler() {
        // Seven columns, one row per seven week entries; a new adapter is created on every refresh
        // and replaces the previous one.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        weekRecyclerView.setLayoutManager(layoutManager);

        //设置adapter
        weekAdapter = new grant.ActivityWeekAdapter(this);
        weekRecyclerView.setAdapter(weekAdapter);
        weekAdapter.setData(weekTaskList);

    }

    /***
     * 处理点击用户个人信息
     */
    public void openUserInfo() {
        // Starts from decoded default text and uses the points string when a model exists; the
        // current rate travels with it.
        String countUSDT = resemble.TextCodec.decode("", "");

        if (null != pointsModel) {
            countUSDT = pointsModel.getString(resemble.TextCodec.decode("", ""));
        }

        anger.JetSelf.openToneCriteria(this, countUSDT, rate);
    }

    /***
     * 设置状态栏高度
     */
    public final void adjustStatusHeight() {
        // Both spacer views take the status bar height reported for them.
        ViewGroup.LayoutParams layoutParams = statusHeightView.getLayoutParams();
        layoutParams.height = infection.ScreenHelper.getInstance().getStatusBarHeight(statusHeightView);
        statusHeightView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = statusHeight1View.getLayoutParams();
        layoutParams1.height = infection.ScreenHelper.getInstance().getStatusBarHeight(statusHeight1View);
        statusHeight1View.setLayoutParams(layoutParams1);

        //设置高度
        int height = layoutParams1.height + (int) (infection.ScreenHelper.getInstance().getDensity(this) * 88.0f);

        scrollLayout.setTitleHeight(height);
    }


    @Override
    public void onDestroy() {
        // Dismisses the rule and draw dialogs only when they exist and are still showing.
        super.onDestroy();


        if (ruleDialog != null && ruleDialog.isShowing()) {
            ruleDialog.dismiss();
        }

        if (drawDialog != null && drawDialog.isShowing()) {
            drawDialog.dismiss();
        }

    }
}
