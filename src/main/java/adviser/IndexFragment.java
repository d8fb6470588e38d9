/*
 * Hosts a home screen with four title tab buttons that switch between child fragments in one
 * container, plus a right-hand button and a scrolling notice strip. The starting tab comes from
 * the arguments mapped in onCreate, or later from selectTab. Both paths end in showTab, which sets
 * currentTab, restyles the buttons and lets getFragment create or reuse the matching child.
 * attachFragment then hides the previous child and shows the new one. Children are created lazily
 * and cached in fields, so returning to a tab reuses the same instance. Notice text is fetched by
 * loadNoticeList whenever the event subscribed in loadNotice fires, and its scrolling follows the
 * fragment's visibility and lifecycle.
 */
package adviser;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import democratic.SysWebFragment;

import great.ValueConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import target.reservation.tired.AssistancePaint;

/**
 * 主页tab切换容器
 */
public class IndexFragment extends court.BaseFragment implements View.OnClickListener {

    /**
     * Spacer at the top of the layout whose height is set to the status bar height in
     * adjustStatusBarHeight.
     */
    public View statusView;

    /**
     * The four tab buttons share one click handler; updateTabColors makes exactly one of them bold
     * with color_b when currentTab matches a known tab.
     */
    public TextView tabBtn1;
    public TextView tabBtn2;
    public TextView tabBtn3;
    public TextView tabBtn4;
    public TextView rightBtn;

    /**
     * newTips is a badge shown or hidden from the hasNewTips preference. tabLayout4 wraps the
     * fourth tab and is hidden when chat is disabled.
     */
    public View newTips;
    public View tabLayout4;

    // 公告
    public View noticeLayout;
    /**
     * Scrolling notice view; its rotation is started and stopped in onHiddenChanged, onPause and
     * onResume, so the null checks there cover calls made before initViews runs.
     */
    public AssistancePaint noticeView;


    /**
     * Stores both values in the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static IndexFragment newInstance(String text, String tabArg) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringDecoder.decode("", ""), text);
        args.putString(resemble.StringDecoder.decode("", ""), tabArg);
        fragment.setArguments(args);
        return fragment;
    }

    public breakfast.NoticeNavigator adapter = null;
    /**
     * currentTab is the key of the tab on screen and the tag used for its child fragment. tabArg
     * is the raw argument that selected it.
     */
    public String currentTab = resemble.StringDecoder.decode("", "");
    public String tabArg = resemble.StringDecoder.decode("", "");
    // 当前fragment
    public court.BaseFragment currentFragment = null;
    /**
     * Child fragments cached per tab. getFragment fills each one on first use, and onHiddenChanged
     * and onActivityResult reach them through these fields.
     */
    public translate.CommunityManagementFragment webFragment = null;
    public SysWebFragment homeFragment = null;
    public oppose.ImportantTabFragment tabFragment = null;
    public training.NewsItemFragment communityFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_community_index;
    }

    /**
     * Listens for a Boolean event on the bus and delivers it on the main thread, so the notice
     * views can be touched safely. Each event reloads the list whatever the value is, and the
     * subscription is handed to addSubscription in the base class.
     */
    @Override
    public void loadNotice() {
        addSubscription(idea.EventBus.getDefault()
                .toObservable(resemble.StringDecoder.decode("", ""), Boolean.class)
                .observeOn(shake.AppSchedulers.mainThread()).subscribe(new ValueConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        refreshNoticeFrom(IndexFragment.this);
                    }
                }));
    }


    /**
     * Views must be looked up before listeners are attached and before adjustStatusBarHeight reads
     * statusView. The fourth tab and its first-time tip appear only when the chat feature switch
     * is on.
     */
    @Override
    public void initViews() {
        statusView = rootView.findViewById(R.id.statu_view_height);
        tabBtn1 = (TextView) rootView.findViewById(R.id.title_tab_btn1);
        tabBtn2 = (TextView) rootView.findViewById(R.id.title_tab_btn2);
        tabBtn3 = (TextView) rootView.findViewById(R.id.title_tab_btn3);
        tabBtn4 = (TextView) rootView.findViewById(R.id.title_tab_btn4);
        rightBtn = (TextView) rootView.findViewById(R.id.title_right_btn);

        newTips = rootView.findViewById(R.id.item_new_tips);
        tabLayout4 = rootView.findViewById(R.id.title_tab_layout4);

        tabBtn1.setOnClickListener(this);
        tabBtn2.setOnClickListener(this);
        tabBtn3.setOnClickListener(this);
        tabBtn4.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        noticeLayout = rootView.findViewById(R.id.notify_layout);
        noticeView = (AssistancePaint) rootView.findViewById(R.id.notify_title_view);

        adapter = new breakfast.NoticeNavigator(getActivity());

        if (anger.FeatureSwitch.getInstance().isChatEnabled()) {
            tabLayout4.setVisibility(View.VISIBLE);
            // 首次引导气泡提示会话入口
            showTipsIfNeeded();

        } else {
            tabLayout4.setVisibility(View.GONE);
        }

        adjustStatusBarHeight();

        updateNewTips();
    }

    /**
     * Reads the flag on each call, so calling it again after the preference changes refreshes the
     * badge.
     */
    public void updateNewTips() {
        if (anger.AppPrefs.getInstance().hasNewTips) {
            newTips.setVisibility(View.VISIBLE);
        } else {
            newTips.setVisibility(View.GONE);
        }
    }

    /**
     * 切换了tab
     */
    public void selectTab(String tabArg) {
        // Maps the raw argument to a tab key: null or empty, one of three values, one other value,
        // or anything else each pick a fixed key. The raw tabArg is still passed on, so
        // getFragment can use it as a URL or page id.
        this.tabArg = tabArg;

        if (tabArg == null || tabArg.length() < 1) {
            currentTab = resemble.StringDecoder.decode("", "");

        } else if (this.tabArg.equals(resemble.StringDecoder.decode("", ""))
                || this.tabArg.equals(resemble.StringDecoder.decode("", ""))
                || this.tabArg.equals(resemble.StringDecoder.decode("", ""))) {

            currentTab = resemble.StringDecoder.decode("", "");

        } else if (this.tabArg.equals(resemble.StringDecoder.decode("", ""))) {
            currentTab = resemble.StringDecoder.decode("", "");

        } else {
            currentTab = resemble.StringDecoder.decode("", "");

        }


        showTab(currentTab, tabArg);
    }

    /**
     * Shows the current tab again with the stored tabArg, so a cached child may receive selectTab
     * or setCurrentPage once more.
     */
    @Override
    public void refreshTab() {
        showTab(currentTab, tabArg);
        onRefreshed();
    }

    @Override
    public void onRefreshed() {
    }

    /**
     * Only the child currently on screen gets the result. The web child receives it unchanged, the
     * news child just reloads its data, and any other child gets nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (webFragment != null && currentFragment == webFragment) {
            webFragment.onActivityResult(requestCode, resultCode, data);

        } else if (communityFragment != null && currentFragment == communityFragment) {
            communityFragment.refreshData();

        }
    }


    /**
     * Applies the same mapping as selectTab, so the tab read from the arguments is replaced in
     * every branch and the starting tab depends on tabArg alone. Without arguments, both fields
     * keep their initial values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentTab = getArguments().getString(resemble.StringDecoder.decode("", ""));
            tabArg = getArguments().getString(resemble.StringDecoder.decode("", ""));

            if (tabArg == null || tabArg.length() < 1) {
                currentTab = resemble.StringDecoder.decode("", "");

            } else if (tabArg.equals(resemble.StringDecoder.decode("", ""))
                    || tabArg.equals(resemble.StringDecoder.decode("", ""))
                    || tabArg.equals(resemble.StringDecoder.decode("", ""))) {

                currentTab = resemble.StringDecoder.decode("", "");

            } else if (tabArg.equals(resemble.StringDecoder.decode("", ""))) {
                currentTab = resemble.StringDecoder.decode("", "");

            } else {
                currentTab = resemble.StringDecoder.decode("", "");

            }


        }
    }

    /**
     * When checkInterval returns true the click is dropped. Tapping the tab already shown does
     * nothing, and switching passes an empty argument, so a cached child is not redirected.
     */
    public void onTabClick(View view) {
        if (assign.TimeUtil.checkInterval()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.title_tab_btn1) {
            if (!currentTab.equals(resemble.StringDecoder.decode("", ""))) {
                showTab(resemble.StringDecoder.decode("", ""), "");
            }

        } else if (id == R.id.title_tab_btn2) {
            if (!currentTab.equals(resemble.StringDecoder.decode("", ""))) {
                showTab(resemble.StringDecoder.decode("", ""), "");
            }

        } else if (id == R.id.title_tab_btn3) {
            if (!currentTab.equals(resemble.StringDecoder.decode("", ""))) {
                showTab(resemble.StringDecoder.decode("", ""), "");
            }

        } else if (id == R.id.title_tab_btn4) {
            if (!currentTab.equals(resemble.StringDecoder.decode("", ""))) {
                showTab(resemble.StringDecoder.decode("", ""), "");
            }

        } else if (id == R.id.title_right_btn) {
            // A user type of 2 gets the upgrade dialog instead of the message page.
            if (anger.AppPrefs.getInstance().getUserType() == 2) {
                new approval.UpgradeDialog(getActivity()).show(1, resemble.StringDecoder.decode("", ""));

            } else {
                anger.PageRouter.openMessages(getActivity());
            }

        }
    }

    /**
     * Builds the page configuration for the first tab's web fragment. The URL comes from the
     * xueyuan_url string resource, and three boolean flags are set. The configuration is wrapped
     * as a Parcelable inside a fresh bundle on each call.
     */
    public final Bundle buildArgs() {
        Bundle args = new Bundle();

        for_.PageArgs config = new for_.PageArgs();
        config.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        config.putString(resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.xueyuan_url)); //学院
        config.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        config.putBoolean(resemble.StringDecoder.decode("", ""), true);
        config.putBoolean(resemble.StringDecoder.decode("", ""), false);
        config.putBoolean(resemble.StringDecoder.decode("", ""), false);

        args.putParcelable(resemble.StringDecoder.decode("", ""), config);
        return args;
    }


    /**
     * Child fragments hidden inside this container are not told when the container itself is
     * hidden, so the state is forwarded to every child created so far, not only the visible one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (webFragment != null) {
            webFragment.onHiddenChanged(hidden);
        }

        if (homeFragment != null) {
            homeFragment.onHiddenChanged(hidden);
        }

        if (tabFragment != null) {
            tabFragment.onHiddenChanged(hidden);
        }

        if (communityFragment != null) {
            communityFragment.onHiddenChanged(hidden);
        }

        // fragment show
        if (!hidden) {
            // 滚动
            if (noticeView != null) {
                noticeView.startRotation();
            }
        } else {
            // 停止滚动
            if (noticeView != null) {
                noticeView.stopRotation();
            }
        }
    }

    /**
     * Stops the notice scrolling while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (noticeView != null) {
            noticeView.stopRotation();
        }
    }

    /**
     * Restarts scrolling only when the fragment is not hidden, so a hidden tab that resumes stays
     * still.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // 滚动
            if (noticeView != null) {
                noticeView.startRotation();
            }
        }
    }


    /**
     * Returns the rootView field, which the super call is relied on to have set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Sizes the spacer to the status bar height measured for statusView, so the title bar sits
     * below it.
     */
    public final void adjustStatusBarHeight() {

        ViewGroup.LayoutParams localLayoutParams = statusView.getLayoutParams();
        localLayoutParams.height = infection.ScreenUtils.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(localLayoutParams);
    }

    /**
     * Branches on the currentTab field, not the tab parameter; showTab sets that field first, so
     * the two agree. An unknown key returns the current child, which is null before any tab has
     * been shown.
     */
    public final court.BaseFragment getFragment(String tab, String arg) {
        if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {

            if (homeFragment == null) {
                homeFragment = new SysWebFragment();
                homeFragment.setArguments(buildArgs());
            }
            return homeFragment;

        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            if (webFragment == null) {
                // On first creation an empty arg falls back to a fixed URL. Later, a non-empty arg
                // is forwarded to selectTab on the existing instance.
                String baseUrl = TextUtils.isEmpty(arg) ? resemble.StringDecoder.decode("", "") : arg;
                webFragment = translate.CommunityManagementFragment.newInstance(baseUrl);
            } else {
                if (!TextUtils.isEmpty(arg)) webFragment.selectTab(arg);
            }
            return webFragment;

        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            if (tabFragment == null) {
                tabFragment = oppose.ImportantTabFragment.newInstance();
                Bundle bundle = tabFragment.getArguments();
                // The page id defaults to 0 and is parsed only when hula accepts arg. For example,
                // if hula accepts "5", 5 is written into the child's existing arguments. Later,
                // the same parse drives setCurrentPage.
                int notifyUniqueId = 0;
                if (!TextUtils.isEmpty(arg) && recording.JetSelf.hula(arg)) {
                    notifyUniqueId = Integer.valueOf(arg);
                }
                bundle.putInt(resemble.StringDecoder.decode("", ""), notifyUniqueId);
                tabFragment.setArguments(bundle);
            } else {
                if (!TextUtils.isEmpty(arg) && recording.JetSelf.hula(arg)) {
                    final int notifyUniqueId = Integer.valueOf(arg);
                    tabFragment.setCurrentPage(notifyUniqueId);
                }
            }
            return tabFragment;

        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            if (communityFragment == null) {
                communityFragment = new training.NewsItemFragment();
            }
            return communityFragment;

        }
        return currentFragment;
    }

    /**
     * Adds the target only if no fragment is registered under the currentTab tag and it is not
     * already added, so each tab is added at most once. The previous child is hidden and the
     * target shown in the same transaction. If target and current are the same, the show wins.
     */
    public void attachFragment(court.BaseFragment targetFragment) {

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();

        if (fragmentManager.findFragmentByTag(currentTab) == null && !targetFragment.isAdded()) {
            try {
                transaction.add(R.id.contentFragment,
                    targetFragment, currentTab);

            } catch (IllegalStateException e) {

            }
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(targetFragment);

        transaction.commit();

        // Recorded after commit, so the next switch hides this child and onActivityResult can tell
        // which child is on screen.
        currentFragment = targetFragment;
    }

    /**
     * The popup is created at most once. The listener is kept in a field so it can remove itself
     * after its first callback.
     */
    public miss.TipsPopup tipPopup;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * A stored flag stops the tip after it has been shown once. The popup waits for a layout pass
     * so tabBtn4 has a position to anchor to, with a 40 dp offset converted to pixels.
     */
    public void showTipsIfNeeded() {
        boolean isShow = anger.AppPrefs
                .getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false);
        if (isShow) {
            return;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tipPopup == null) {
                    tipPopup = new miss.TipsPopup(context);
                    tipPopup.setup(tabBtn4, art.ResUtils.getString(R.string.tips_title_to_chat),
                            miss.TipsPopup.DEFAULT_POSITION, infection.ScreenUtils.getInstance().
                                    dpToPx(40f, getActivity()));
                    tipPopup.show();

                    // The flag is saved as soon as the popup is shown, so later launches skip it.
                    anger.AppPrefs.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);

                }

                // Removed after the first layout callback, so the check does not run on later
                // layout passes.
                tabBtn4.getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);

            }
        };

        tabBtn4.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }


    /**
     * Every registered view routes through onTabClick, which tells the buttons apart by id.
     */
    @Override
    public void onClick(View v) {
        onTabClick(v);
    }

    /**
     * currentTab must be set before updateTabColors and getFragment, because both read the field
     * rather than the parameter.
     */
    public void showTab(String tab, String arg) {

        this.currentTab = tab;

        updateTabColors();

        attachFragment(getFragment(tab, arg));
    }

    /**
     * The selected tab gets color_b and bold text, and the rest get color_c and the default
     * typeface. A key matching no branch leaves the buttons unchanged.
     */
    public final void updateTabColors() {
        if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            tabBtn1.setTextColor(getResources().getColor(R.color.color_b));
            tabBtn2.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn3.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn4.setTextColor(getResources().getColor(R.color.color_c));

            tabBtn1.setTypeface(Typeface.DEFAULT_BOLD);
            tabBtn2.setTypeface(Typeface.DEFAULT);
            tabBtn3.setTypeface(Typeface.DEFAULT);
            tabBtn4.setTypeface(Typeface.DEFAULT);
        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            tabBtn1.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn2.setTextColor(getResources().getColor(R.color.color_b));
            tabBtn3.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn4.setTextColor(getResources().getColor(R.color.color_c));

            tabBtn1.setTypeface(Typeface.DEFAULT);
            tabBtn2.setTypeface(Typeface.DEFAULT_BOLD);
            tabBtn3.setTypeface(Typeface.DEFAULT);
            tabBtn4.setTypeface(Typeface.DEFAULT);
        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            tabBtn1.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn2.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn3.setTextColor(getResources().getColor(R.color.color_b));
            tabBtn4.setTextColor(getResources().getColor(R.color.color_c));

            tabBtn1.setTypeface(Typeface.DEFAULT);
            tabBtn2.setTypeface(Typeface.DEFAULT);
            tabBtn3.setTypeface(Typeface.DEFAULT_BOLD);
            tabBtn4.setTypeface(Typeface.DEFAULT);
        } else if (currentTab.equals(resemble.StringDecoder.decode("", ""))) {
            tabBtn1.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn2.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn3.setTextColor(getResources().getColor(R.color.color_c));
            tabBtn4.setTextColor(getResources().getColor(R.color.color_b));

            tabBtn1.setTypeface(Typeface.DEFAULT);
            tabBtn2.setTypeface(Typeface.DEFAULT);
            tabBtn3.setTypeface(Typeface.DEFAULT);
            tabBtn4.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    // loading notices
    public final void loadNoticeList() {
        // Requests the notices, and on success shows at most three of them in the notice view.
        take.DynamicBiz requester = new take.DynamicBiz();
        requester.requestNotice(getActivity(), nature.Constants.NOTICE_CODE + "", new anger.RequestCallback() {
            @Override
            public void onSuccess(final Object result) {
                try {
                    final position.DataList notices = (position.DataList) result;
                    if (notices.size() > 0) {
                        List<String> dataList = new ArrayList<>();
                        // Caps the list at three: 5 notices give 3 lines, and 2 notices give 2. An
                        // empty result leaves the strip's visibility as it was.
                        int count = notices.size() > 3 ? 3 : notices.size();
                        for (int i = 0; i < count; i++) {
                            dataList.add(notices.get(i)
                                    .getString(resemble.StringDecoder.decode("", "")));
                        }

                        noticeView.setNoticeList(dataList, getResources()
                                .getColor(R.color.color_F98F33), 13f, 1, false);
                        noticeLayout.setVisibility(View.VISIBLE);

                        noticeView.setOnItemClickListener(new AssistancePaint.ItemClickListener() {
                            @Override
                            public void onItemClick(TextView clickView, int position) {
                                // The click position indexes the full result. Lines were built
                                // from its head, so position 0 to 2 match the same notices.
                                for_.DataItem notice = notices.get(position);
                                if (notice != null) {
                                    adapter.open(getActivity(), notice);
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // Hides the strip when the request fails.
                noticeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static entry used by the event subscription in loadNotice; it forwards to loadNoticeList on
     * the given fragment.
     */
    public static void refreshNoticeFrom(IndexFragment activity) {
        activity.loadNoticeList();
    }

}
