/*
 * Shows the account page of the app. Guests (account type 0) see a prompt with two buttons that
 * lead to login or account creation; any other type sees a header, user info, a status view and
 * two menus (a vertical list and a grid) built from menu groups. Display state is read from the
 * AppState singleton and refreshed by event-bus subscriptions, by onResume and onHiddenChanged,
 * and by three network requests (balance, profile, copy status) that update header tips and
 * rebuild the menus. Views must be found in initViews before registerEvents and initData run,
 * because the event handlers touch those views.
 */
package colonial;

import activity.ItemClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import conference.medication.enterprise.electionclimb.WalletInfo;

import great.EventConsumer;

import helicopter.maybe.bar.disaster.AccountStatusView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import law.dear.perhaps.history.UserInfoView;

import org.json.JSONException;
import org.json.JSONObject;

import train.MenuHelper;

import target.discipline.prisoner.reservation.AccountInfoView;

/**
 * Both constructors set the loading flags to false. Only the constructor that takes an activity
 * builds the view tree at construction time.
 */
public class MeFragment extends corporation.BaseFragment implements View.OnClickListener {
    public LinearLayout menuLayout;
    /**
     * Chooses the title text for type-1 accounts. It is read from stored state in
     * refreshAccountViews and can also be set through setDemoAccount.
     */
    public boolean demoAccount;
    public TextView titleLeftTips;
    public TextView titleLeftButton;
    public ImageView settingsButton;
    public ImageView messageButton;
    public TextView messageCountView;
    public AccountInfoView headView;
    public UserInfoView userInfoView;
    public AccountStatusView accountStatusView;
    /**
     * A cached copy of AppState's account type, taken in initViews and refreshAccountViews. 0
     * means guest; updateKycStatus and setDemoAccount check this cached value rather than reading
     * AppState again.
     */
    public int accountType;
    public View loadingProgressLayout;
    public View loadingFinishLayout;
    public ImageView topBackground;
    public View guestLayout;
    public TextView guestTipsView;
    public TextView guestTitleView;
    public TextView guestSubTitleView;
    public TextView firstButton;
    public TextView secondButton;
    /**
     * Read from a stored flag in updateGuestTexts. It decides which of the two guest buttons opens
     * login and which opens the other flow, both for their labels and in onClick.
     */
    public boolean hasAccount;
    public View realLayout;
    /**
     * Holds the groups from the second loadGroups call in initViews; refreshMenus works on local
     * lists and leaves this field unchanged.
     */
    public ArrayList<position.MenuGroup> menuGroups;
    public MenuHelper menuHelper;
    public conflict.BaseActivity ownerActivity;
    /**
     * A single popup shared by showMenuTips and showWalletTips. Null means no popup exists; each
     * dismissal also sets it back to null so that the next caller creates a fresh one.
     */
    public miss.TipsPopup tipsPopup;
    public position.MenuGroup menuSource;
    /**
     * Kept in a field so that the anonymous listener can remove itself from the view tree observer
     * after its first callback.
     */
    public ViewTreeObserver.OnGlobalLayoutListener tipsLayoutListener;
    /**
     * The copy status last reported by the server. It controls the red dot on one menu entry and
     * is reset to false by the account and refresh events.
     */
    public boolean copying;
    /**
     * In-flight guard for loadCopyStatus. Both request callbacks clear it, so a request that never
     * calls back would block later ones.
     */
    public boolean copyStatusLoading;
    /**
     * Set from the profile response in loadUserProfile. The account events reset it to false.
     */
    public boolean hasCash;
    /**
     * In-flight guard for loadUserProfile. It is cleared in both onSuccess and onFailure.
     */
    public boolean profileLoading;
    public LinearLayout gridLayout;
    /**
     * Created by switchAccount. The sticky account event checks its switched flag, shows the
     * success toast once and then drops the reference.
     */
    public approval.AccountSwitchHelper accountSwitcher;
    /**
     * In-flight guard for loadBalance. It is cleared in both callbacks.
     */
    public boolean balanceLoading;
    public ViewTreeObserver.OnGlobalLayoutListener headLayoutListener;
    public breakfast.NoticeLoader noticeLoader;
    public ingredient.AccountRefresher accountRefresher;
    public View statusBarSpace;
    /**
     * Becomes true in onCreate. The context constructor checks it before inflating the view tree.
     */
    public boolean created = false;
    public String logTag;

    /**
     * Eager path: the view tree is inflated with no parent, and views are found here, so
     * onCreateView later sees a non-null rootView and skips inflation. ownerActivity is set
     * directly, so getOwnerActivity does not need getActivity.
     */
    public MeFragment(conflict.BaseActivity context) {
        super();
        logTag = resemble.StringDecoder.decode("", "");
        hasAccount = false;
        this.accountRefresher = null;
        this.noticeLoader = null;
        this.accountType = 0;
        this.copying = false;
        this.copyStatusLoading = false;
        this.hasCash = false;
        this.profileLoading = false;
        this.balanceLoading = false;
        if (!created) {
            this.ownerActivity = context;
            this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            initViews();
        }
    }

    /**
     * Lazy path: rootView stays unset until onCreateView, and ownerActivity is resolved later
     * through getOwnerActivity once the fragment is attached.
     */
    public MeFragment() {
        logTag = resemble.StringDecoder.decode("", "");
        hasAccount = false;
        this.accountRefresher = null;
        this.noticeLoader = null;
        this.accountType = 0;
        this.copying = false;
        this.copyStatusLoading = false;
        this.hasCash = false;
        this.profileLoading = false;
        this.balanceLoading = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_me_wrap;
    }

    /**
     * Registers five bus subscriptions, each delivered on the main-thread scheduler so the
     * handlers can touch views. The two observeSticky ones also receive the last value posted
     * before subscribing.
     */
    @Override
    public void registerEvents() {

        // Any DataItem posted on this key only refreshes the header's asset title through
        // onAccountChanged; the payload itself is ignored.
        addSubscription(idea.EventBus.getDefault().observe(resemble.StringDecoder.decode("", ""), for_.DataItem.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<for_.DataItem>() {
            @Override
            public void accept(for_.DataItem accountModel) throws Exception {
                onAccountChanged();
            }
        }));
        // Logs whether the fragment is attached, then refreshes the user status and forces an
        // account refresh with true. Both steps are skipped while the fragment is not added, and
        // the refresher exists only after initData.
        addSubscription(idea.EventBus.getDefault().observe(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                shoe.Logger.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "") + isAdded() + resemble.StringDecoder.decode("", "") + glance.ProductManager.getInstance().accountInfo.getString(resemble.StringDecoder.decode("", "")));
                if (userInfoView != null && isAdded()) {
                    userInfoView.setAccountStaus();
                }
                if (accountRefresher != null && isAdded()) {
                    accountRefresher.refresh(true);
                }
            }
        }));
        // A true payload clears copying and hasCash, hides the deposit tip, and rebuilds both the
        // menus and the account views. The accountSwitched flag set by switchAccount is consumed
        // once here: it may show the wallet guide for type 2 and resets the wallet type. When that
        // flag is not set, the status view is hidden instead. The switch toast appears only when a
        // switcher exists and reports that it switched.
        addSubscription(idea.EventBus.getDefault().observeSticky(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                shoe.Logger.d(logTag, resemble.StringDecoder.decode("", "") + anger.AppState.getInstance().getAccountType());
                if (aBoolean) {
                    copying = false;
                    hasCash = false;
                    if (headView != null)
                        headView.setDepositTipsView(false, 0);
                    refreshMenus();
                    refreshAccountViews();
                }
                if (anger.AppState.getInstance().accountSwitched) {
                    if (isVisible() && anger.AppState.getInstance().getAccountType() == 2)
                        showWalletGuide(getOwnerActivity(), headView);
                    if (headView != null)
                        headView.setWalletType(WalletInfo.WalletType.NORMAL);
                    anger.AppState.getInstance().accountSwitched = false;
                } else {
                    // accountStatusView is used without a null check. It is found in
                    // initRealViews, which runs inside initViews before registerEvents.
                    accountStatusView.setVisibility(View.GONE);
                }
                if (accountSwitcher != null && accountSwitcher.switched) {
                    showSwitchSuccess();
                    accountSwitcher.switched = false;
                    accountSwitcher = null;
                }
                if (isPageVisible()) {
                    loadNotices();
                }
            }
        }));
        // Same reset as the sticky account handler but lighter: it updates the asset title, hides
        // the deposit tip and rebuilds the menus, and leaves the account views alone.
        addSubscription(idea.EventBus.getDefault().observe(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    shoe.Logger.d(logTag, resemble.StringDecoder.decode("", ""));
                    if (headView != null) {
                        headView.updateAssetTitle(anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true));
                        headView.setDepositTipsView(false, 0);
                    }
                    copying = false;
                    hasCash = false;
                    refreshMenus();
                }
            }
        }));
        // Any value on this sticky key triggers loadBalance, which applies its own account-type,
        // token and in-flight checks.
        addSubscription(idea.EventBus.getDefault().observeSticky(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                loadBalance();
            }
        }));
    }

    /**
     * Three nested guards: the account is not a guest, a stored flag is still false, and the
     * fragment is not hidden. The popup is deferred to the next global layout so that
     * titleLeftTips has a position to anchor to.
     */
    public final void showTitleTips() {
        if (anger.AppState.getInstance().getAccountType() != 0)
            if (!anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false))
                if (!this.isHidden()) {
                    tipsLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showMenuTips(afternoon.ApiClient.h5Mode);
                            // The listener removes itself, so the tip is attempted once per
                            // showTitleTips call.
                            titleLeftButton.getViewTreeObserver().removeOnGlobalLayoutListener(tipsLayoutListener);
                        }
                    };
                    titleLeftButton.getViewTreeObserver().addOnGlobalLayoutListener(tipsLayoutListener);
                }
    }

    /**
     * In h5 mode, or once a stored flag is set, any open popup is dismissed and cleared. Otherwise
     * a popup is created only when none exists yet, so repeated calls do not stack popups.
     */
    public void showMenuTips(boolean h5) {
        if (h5) {
            if (tipsPopup != null) {
                tipsPopup.dismiss();
                tipsPopup = null;
            }
            return;
        }
        if (anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
            if (tipsPopup != null) {
                tipsPopup.dismiss();
                tipsPopup = null;
            }
            return;
        }
        if (tipsPopup == null) {
            tipsPopup = new miss.TipsPopup(getOwnerActivity());
            // Only account types 1 and 2 get tip text. For any other type the popup is shown
            // without a call to setTips.
            if (anger.AppState.getInstance().getAccountType() == 1)
                tipsPopup.setTips(titleLeftTips, art.ResUtils.getString(R.string.tips_title_more_menu), miss.TipsPopup.styleLeft);
            else if (anger.AppState.getInstance().getAccountType() == 2)
                tipsPopup.setTips(titleLeftTips, art.ResUtils.getString(R.string.tips_title_more_menu3), miss.TipsPopup.styleLeft);
            // Clicking the first tip chains to showWalletTips, which reuses this same popup object
            // and re-anchors it.
            tipsPopup.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    showWalletTips();
                }
            });

            tipsPopup.show();
            // Stores a flag after showing, so later calls can take the early-return branch once it
            // reads back as true.
            anger.AppState.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
        }
    }

    /**
     * Reuses the popup passed on from showMenuTips when one exists, otherwise creates one with
     * hostActivity. If the header or its tab2 is missing, nothing is shown and the flag is not
     * stored.
     */
    public void showWalletTips() {
        boolean inviter = anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false);
        if (inviter) {
            if (tipsPopup != null) {
                tipsPopup.dismiss();
                tipsPopup = null;
            }
            return;
        }
        if (tipsPopup == null) {
            tipsPopup = new miss.TipsPopup(this.hostActivity);
        }
        if (headView != null && headView.tab2 != null) {
            tipsPopup.setTips(headView.tab2, art.ResUtils.getString(R.string.tips_wallet_ut), miss.TipsPopup.styleCenter);
            tipsPopup.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Dismissing through the click listener also clears the shared field, so the
                    // next tip call starts with a new popup.
                    if (tipsPopup != null) {
                        tipsPopup.dismiss();
                        tipsPopup = null;
                    }
                }
            });

            if (!tipsPopup.isShowing()) {
                tipsPopup.show();
            }
            anger.AppState.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
        }
    }

    /**
     * Uses the cached accountType. When initRealViews calls it during initViews, that value has
     * just been read from AppState.
     */
    public void updateKycStatus() {
        if (userInfoView != null) {
            if (accountType == 1) {
                userInfoView.setKYCStatus();
            }
        }
    }

    /**
     * The labels set here must match the branches in onClick. With an account, button1 reads login
     * and button2 reads open account; without one, button1 reads add account and button2 reads
     * login. The subtitle is the same in both cases.
     */
    public final void updateGuestTexts() {
        hasAccount = anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false);
        if (hasAccount) {
            guestTipsView.setText(art.ResUtils.getString(R.string.menu_title_tips1));
            firstButton.setText(art.ResUtils.getString(R.string.btn_login));
            secondButton.setText(art.ResUtils.getString(R.string.guide_open_account));
            guestTitleView.setText(art.ResUtils.getString(R.string.menu_guest_title1));
            guestSubTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));
        } else {
            guestTipsView.setText(art.ResUtils.getString(R.string.menu_title_tips2));
            firstButton.setText(art.ResUtils.getString(R.string.btn_add_account));
            secondButton.setText(art.ResUtils.getString(R.string.btn_login));
            guestTitleView.setText(art.ResUtils.getString(R.string.menu_guest_title2));
            guestSubTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));
        }
    }

    /**
     * Finds the guest views and wires their click listeners before updateGuestTexts fills them in.
     * The guest layout starts visible, and refreshAccountViews later decides between the guest and
     * real layouts.
     */
    public final void initGuestViews(View v) {
        guestLayout = v.findViewById(R.id.guest_layout);
        guestTipsView = (TextView) v.findViewById(R.id.tips_title_view);
        guestTitleView = (TextView) v.findViewById(R.id.title_view);
        guestSubTitleView = (TextView) v.findViewById(R.id.sub_title_view);
        firstButton = (TextView) v.findViewById(R.id.button1);
        secondButton = (TextView) v.findViewById(R.id.button2);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        updateGuestTexts();
        guestLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Type 0 shows the guest layout and clears AppState's infoLoaded, deposited and traded flags,
     * so the deposit-tip logic in updateAccountStatus and loadUserProfile does not reuse an
     * earlier account's state. Non-zero types show the real layout with the formatted account
     * name. Types other than 1 and 2 keep whatever title text and background were set before.
     */
    public final void refreshAccountViews() {
        accountType = anger.AppState.getInstance().getAccountType();
        Log.i(logTag, resemble.StringDecoder.decode("", "") + accountType);
        if (accountType == 0) {
            guestLayout.setVisibility(View.VISIBLE);
            realLayout.setVisibility(View.GONE);
            titleLeftButton.setVisibility(View.GONE);
            anger.AppState.getInstance().infoLoaded = false;
            anger.AppState.getInstance().deposited = false;
            anger.AppState.getInstance().traded = false;
            updateGuestTexts();
            topBackground.setVisibility(View.GONE);
        } else {
            guestLayout.setVisibility(View.GONE);
            realLayout.setVisibility(View.VISIBLE);
            userInfoView.nameView.setText(profile.TextFormatter.format(anger.AppState.getInstance().accountName));
            titleLeftButton.setVisibility(View.VISIBLE);
            if (accountType == 1) {
                // The stored boolean defaults to true when it is absent, which selects the first
                // title variant.
                demoAccount = anger.AppState.getInstance().getStoredBoolean(resemble.StringDecoder.decode("", ""), true);
                if (demoAccount) {
                    titleLeftButton.setText(art.ResUtils.getString(R.string.me_top_demo_account));
                } else {
                    titleLeftButton.setText(art.ResUtils.getString(R.string.me_top_demo_title));
                }
                topBackground.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), recent.Icons.demoBackground));
                topBackground.setVisibility(View.VISIBLE);
            } else if (accountType == 2) {
                titleLeftButton.setText(art.ResUtils.getString(R.string.me_top_real_account));
                userInfoView.typeView.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), recent.Icons.realBadge));
                userInfoView.typeView.setVisibility(View.VISIBLE);
                topBackground.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), recent.Icons.realBackground));
                topBackground.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every account type, so the header can adjust itself after the layout swap
        // above.
        if (headView != null)
            headView.updateVisibility();
    }

    /**
     * Only toggles a dot; the count itself is not displayed. The dot stays hidden for guests even
     * when the stored count is positive. Opening messages in onClick resets the count to 0.
     */
    public void updateMessageCount() {
        int unreadTrades = anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", ""));
        if (unreadTrades > 0 && anger.AppState.getInstance().getAccountType() != 0) {
            messageCountView.setVisibility(View.VISIBLE);
        } else {
            messageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: views are found and wired first, guest and real sub-views next, then the
     * notice loader and the menus, and the status-bar spacer last. The menus are built once here
     * and built again in initData.
     */
    @Override
    public void initViews() {
        menuLayout = rootView.findViewById(R.id.linearLayout);
        gridLayout = rootView.findViewById(R.id.h_linearLayout);
        accountType = anger.AppState.getInstance().getAccountType();
        settingsButton = rootView.findViewById(R.id.title_right_btn);
        messageButton = rootView.findViewById(R.id.title_right_btn2);
        messageCountView = rootView.findViewById(R.id.item_redcount);
        titleLeftButton = rootView.findViewById(R.id.title_left_btn);
        titleLeftTips = rootView.findViewById(R.id.title_left_tips);
        statusBarSpace = rootView.findViewById(R.id.statu_view_height);
        loadingProgressLayout = rootView.findViewById(R.id.loading_progress_layout);
        loadingFinishLayout = rootView.findViewById(R.id.loading_finish_layout);
        topBackground = rootView.findViewById(R.id.top_background);
        settingsButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        titleLeftButton.setOnClickListener(this);
        initGuestViews(rootView);
        initRealViews(rootView);
        this.noticeLoader = new breakfast.NoticeLoader(getOwnerActivity());
        this.menuHelper = new MenuHelper();
        menuSource = new position.MenuGroup();
        // Two separate loadGroups calls with different decoded keys: the first group of the first
        // result fills the vertical list, and the first group of the second fills the grid. An
        // empty result leaves that container as it was.
        this.menuGroups = MenuHelper.loadGroups(menuSource, resemble.StringDecoder.decode("", ""));
        if (menuGroups.size() > 0) {
            List<for_.DataItem> tools = menuGroups.get(0).getItems();
            fillMenu(getOwnerActivity(), menuHelper, tools);
        }
        this.menuGroups = MenuHelper.loadGroups(menuSource, resemble.StringDecoder.decode("", ""));
        if (menuGroups.size() > 0) {
            List<for_.DataItem> tools = this.menuGroups.get(0).getItems();
            fillGrid(getOwnerActivity(), menuHelper, tools);
        }
        adjustStatusBar();
    }

    /**
     * Sets the spacer to the status bar height so the title row sits below it. For example, a
     * reported height of 72 px makes the spacer 72 px tall.
     */
    public final void adjustStatusBar() {
        ViewGroup.LayoutParams params = statusBarSpace.getLayoutParams();
        int statusHeight = infection.ScreenHelper.getInstance().getStatusBarHeight(statusBarSpace);
        params.height = statusHeight;
        statusBarSpace.setLayoutParams(params);
    }

    /**
     * Rebuilds the vertical list from scratch on each call. Each item gets a title, an icon chosen
     * by its type, its type as the view tag, and badges based on current AppState and the copying
     * flag.
     */
    public final void fillMenu(final conflict.BaseActivity activity, final MenuHelper helper, List<for_.DataItem> items) {
        menuLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final for_.DataItem item = items.get(i);
            View view = LayoutInflater.from(menuLayout.getContext()).inflate(R.layout.item_me_fragemt, menuLayout, false);
            TextView itemTitle = view.findViewById(R.id.item_title);
            itemTitle.setText(item.getString(resemble.StringDecoder.decode("", "")));
            TextView itemRedCount = view.findViewById(R.id.item_red_tips);
            TextView item_new_tips = view.findViewById(R.id.item_new_tips);
            final String type = item.getString(resemble.StringDecoder.decode("", ""));
            view.setTag(type);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Badge.checkInterval acts as a click debounce: when it returns true, the tap
                    // is ignored.
                    if (sudden.Badge.checkInterval()) {
                        return;
                    }
                    helper.openItem(activity, item, art.ResUtils.getString(R.string.btn_back));
                    String mContentType = item.getString(resemble.StringDecoder.decode("", ""));
                    // For one content type, the first open sets a stored flag and rebuilds the
                    // menus, so that item's "new" badge gives way to the copy-status dot.
                    if (mContentType.equals(resemble.StringDecoder.decode("", ""))) {
                        if (!anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
                            anger.AppState.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
                            refreshMenus();
                        }
                    }
                }
            });
            ImageView item_icon = (ImageView) view.findViewById(R.id.item_icon);
            String codePoint = getIconName(type);
            item_icon.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), codePoint));
            if (i == 0) {
                menuLayout.addView(view);
            } else {
                // Overlap each following item slightly with the one above
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = (int) (infection.ScreenHelper.getInstance().getDensity(activity) * -6.0F);
                menuLayout.addView(view, layoutParams);
            }
            // The "new" badge starts hidden, and the chains below may show it again.
            item_new_tips.setVisibility(View.GONE);

            String mContentType2 = item.getString(resemble.StringDecoder.decode("", ""));
            // For the matching type, a false flag shows the "new" label when the activity feature
            // is on, and the red dot stays as inflated. Once the flag is set, the dot follows
            // copying. All other types have their dot hidden here, and the second chain may turn
            // it back on.
            if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (!anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
                    if (anger.FeatureConfig.getInstance().isActivityEnabled()) {
                        item_new_tips.setText(art.ResUtils.getString(R.string.system_activity_new_title));
                        item_new_tips.setVisibility(View.VISIBLE);
                    }
                } else if (copying) {
                    itemRedCount.setVisibility(View.VISIBLE);
                } else {
                    itemRedCount.setVisibility(View.GONE);
                }
            } else {
                itemRedCount.setVisibility(View.GONE);
            }
            if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (anger.FeatureConfig.getInstance().isActivityEnabled()) {
                    item_new_tips.setText(resemble.StringDecoder.decode("", ""));
                    item_new_tips.setVisibility(View.VISIBLE);
                }
            } else if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (anger.AppState.getInstance().hasNewMessage) {
                    itemRedCount.setVisibility(View.VISIBLE);
                } else {
                    itemRedCount.setVisibility(View.GONE);
                }
            } else if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                // Two stored counters are summed for the badge. For example, 2 and 3 give
                // setCount(5). Guests and a zero sum leave the badge hidden.
                int dCount = anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", ""));
                int pCount = anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", ""));
                if (dCount + pCount > 0 && anger.AppState.getInstance().getAccountType() != 0) {
                    item_new_tips.setVisibility(View.VISIBLE);
                    sudden.Badge.setCount(dCount + pCount, item_new_tips);
                }
            } else if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", "")) > 0
                        && anger.AppState.getInstance().getAccountType() != 0) {
                    itemRedCount.setVisibility(View.VISIBLE);
                } else {
                    itemRedCount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same per-item logic as fillMenu, but for the grid container. Items are added without the
     * overlapping margin, and the badge chain has no final counter-driven red-dot branch.
     */
    public final void fillGrid(final conflict.BaseActivity activity, final MenuHelper helper, List<for_.DataItem> items) {
        gridLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final for_.DataItem item = items.get(i);
            View view = LayoutInflater.from(gridLayout.getContext()).inflate(R.layout.item_me_gride_view, gridLayout, false);
            TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
            itemTitle.setText(item.getString(resemble.StringDecoder.decode("", "")));
            TextView itemRedCount = (TextView) view.findViewById(R.id.item_red_tips);
            TextView item_new_tips = (TextView) view.findViewById(R.id.item_new_tips);
            final String type = item.getString(resemble.StringDecoder.decode("", ""));
            view.setTag(type);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sudden.Badge.checkInterval()) {
                        return;
                    }
                    helper.openItem(activity, item, art.ResUtils.getString(R.string.btn_back));
                    String mContentType = item.getString(resemble.StringDecoder.decode("", ""));
                    if (mContentType.equals(resemble.StringDecoder.decode("", ""))) {
                        if (!anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
                            anger.AppState.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), true);
                            refreshMenus();
                        }
                    }
                }
            });
            ImageView item_icon = (ImageView) view.findViewById(R.id.item_icon);
            String codePoint = getIconName(type);
            item_icon.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), codePoint));
            gridLayout.addView(view);
            item_new_tips.setVisibility(View.GONE);

            String mContentType2 = item.getString(resemble.StringDecoder.decode("", ""));
            if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (!anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), false)) {
                    if (anger.FeatureConfig.getInstance().isActivityEnabled()) {
                        item_new_tips.setText(art.ResUtils.getString(R.string.system_activity_new_title));
                        item_new_tips.setVisibility(View.VISIBLE);
                    }
                } else if (copying) {
                    itemRedCount.setVisibility(View.VISIBLE);
                } else {
                    itemRedCount.setVisibility(View.GONE);
                }
            } else {
                itemRedCount.setVisibility(View.GONE);
            }
            if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (anger.FeatureConfig.getInstance().isActivityEnabled()) {
                    item_new_tips.setText(resemble.StringDecoder.decode("", ""));
                    item_new_tips.setVisibility(View.VISIBLE);
                }
            } else if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                if (anger.AppState.getInstance().hasNewMessage) {
                    itemRedCount.setVisibility(View.VISIBLE);
                } else {
                    itemRedCount.setVisibility(View.GONE);
                }
            } else if (mContentType2.equals(resemble.StringDecoder.decode("", ""))) {
                int dCount = anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", ""));
                int pCount = anger.AppState.getInstance().getInt(resemble.StringDecoder.decode("", ""));
                if (dCount + pCount > 0 && anger.AppState.getInstance().getAccountType() != 0) {
                    item_new_tips.setVisibility(View.VISIBLE);
                    sudden.Badge.setCount(dCount + pCount, item_new_tips);
                }
            }
        }
    }

    /**
     * Compares the type against a fixed set of decoded keys and returns the matching icon name;
     * unknown types fall back to the default icon. The type is dereferenced, so a null type throws
     * NullPointerException.
     */
    public final String getIconName(String type) {
        if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.defaultMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.secondMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.thirdMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.fourthMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.fifthMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.sixthMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.seventhMenuIcon;
        } else if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return recent.Icons.eighthMenuIcon;
        } else {
            return recent.Icons.defaultMenuIcon;
        }
    }

    /**
     * Finds the real-account views and makes their layout visible. headView is looked up on
     * rootView rather than the parameter; initViews passes rootView, so both are the same tree.
     */
    public final void initRealViews(View view) {
        realLayout = view.findViewById(R.id.real_layout);
        userInfoView = (UserInfoView) view.findViewById(R.id.real_user_layout);
        accountStatusView = (AccountStatusView) view.findViewById(R.id.real_statu_layout);
        realLayout.setVisibility(View.VISIBLE);
        headView = (AccountInfoView) rootView.findViewById(R.id.real_head_layout);
        updateKycStatus();
    }

    /**
     * Runs after initViews: applies the status-bar style, sets the message dot, creates the
     * refresher used by resume, hidden-change and event handlers, and rebuilds the menus with the
     * current copying flag.
     */
    @Override
    public void initData() {
        refreshState();
        updateMessageCount();
        accountRefresher = new ingredient.AccountRefresher(getActivity());
        refreshMenus();
    }

    /**
     * The debounce check runs before any branch, so a rapid second tap on any of these views is
     * dropped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (sudden.Badge.checkInterval()) {
            return;
        }
        // With an account, button1 opens login and returns; without one, it opens the other flow.
        // button2 does the reverse, matching the labels set in updateGuestTexts.
        if (id == R.id.button1) {
            if (hasAccount) {
                anger.Navigator.openLogin(this.hostActivity, 202, 2);
                return;
            }
            anger.Navigator.openEnvelope(getActivity(), resemble.StringDecoder.decode("", ""));
        } else if (id == R.id.button2) {
            if (hasAccount) {
                anger.Navigator.openEnvelope(getActivity(), resemble.StringDecoder.decode("", ""));
            } else {
                anger.Navigator.openLogin(this.hostActivity, 202, 2);
            }
        } else if (id == R.id.title_left_btn) {
            showAccountPicker();
        } else if (id == R.id.title_right_btn2) {
            // The stored unread count is reset and the dot hidden at once, without waiting for
            // updateMessageCount.
            new MenuHelper().openMessages(getActivity());
            anger.AppState.getInstance().putInt(resemble.StringDecoder.decode("", ""), 0);
            messageCountView.setVisibility(View.GONE);
        } else if (id == R.id.title_right_btn) {
            anger.JetSelf.checkPermissionAndOpen(getActivity(), resemble.StringDecoder.decode("", ""), art.ResUtils.getString(R.string.main_menu_item_my), art.ResUtils.getString(R.string.system_set_up));
        }
    }

    /**
     * A null selection does nothing. A selected account triggers a switch only when its decoded
     * boolean field is false, and switchAccount then toggles between types 1 and 2 regardless of
     * which entry was picked.
     */
    public void showAccountPicker() {
        eight.AccountPicker.show(getOwnerActivity(), new approach.AccountSelectListener() {
            @Override
            public void onSelect(int i, for_.DataItem account) {
                if (account != null) {
                    if (!account.getBoolean(resemble.StringDecoder.decode("", ""))) {
                        switchAccount();
                    }
                }
            }

        });
    }

    public final void showSwitchSuccess() {
        showToast(art.ResUtils.getString(R.string.switch_success));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    /**
     * Inflates here only on the lazy path. registerEvents and initData run on each call, after the
     * views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            initViews();
        }
        registerEvents();
        initData();
        return rootView;
    }

    /**
     * Works only when the fragment becomes visible. Any exception ends the sequence silently, so
     * the steps after the failing one are skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (!this.isHidden()) {
                refreshState();
                showTitleTips();
                if (this.headView != null) {
                    this.headView.updateAssetTitle(anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true));
                }
                if (accountRefresher != null) {
                    accountRefresher.refresh(false);
                }
                loadNotices();
                loadAccountData();
                updateMessageCount();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Similar to the visible branch of onHiddenChanged, but it rebuilds the account views instead
     * of applying the status-bar style and does not update the message dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshAccountViews();
            showTitleTips();
            if (accountRefresher != null) {
                accountRefresher.refresh(false);
            }
            loadNotices();
            if (this.headView != null) {
                this.headView.updateAssetTitle(anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true));
            }
            loadAccountData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applies the status-bar style that ProductManager gives for index 0.
     */
    @Override
    public void refreshState() {
        east.StatusBarHelper.getInstance().apply(glance.ProductManager.getInstance().getStatusBarStyle(0));
    }

    /**
     * A visible loading layout means a switch is already running, so the call returns.
     * accountSwitched is set before the switch starts; the sticky account handler consumes it
     * afterwards. Type 1 switches to 2, and any other type, including 0, switches to 1.
     */
    public void switchAccount() {
        if (loadingProgressLayout.getVisibility() == View.VISIBLE)
            return;
        shoe.Logger.d(logTag, resemble.StringDecoder.decode("", "") + anger.AppState.getInstance().accountId);
        anger.AppState.getInstance().setSwitching(true);
        accountSwitcher = new approval.AccountSwitchHelper(getOwnerActivity());
        anger.AppState.getInstance().accountSwitched = true;
        if (anger.AppState.getInstance().getAccountType() == 1) {
            accountSwitcher.switchAccount(2, resemble.StringDecoder.decode("", ""), loadingProgressLayout);
        } else {
            accountSwitcher.switchAccount(1, resemble.StringDecoder.decode("", ""), loadingProgressLayout);
        }
    }

    /**
     * Requests the balance only for type 1, with an owner activity, a non-empty token and no
     * request in flight. The success callback expects a JSONObject and passes it to the header,
     * then refreshes the asset title.
     */
    public void loadBalance() {
        shoe.Logger.d(resemble.StringDecoder.decode("", "") + anger.AppState.getInstance().getAccountType());
        if (anger.AppState.getInstance().getAccountType() == 1) {
            if (ownerActivity != null && !TextUtils.isEmpty(anger.UserManager.getInstance().token) && !balanceLoading) {
                balanceLoading = true;
                new afternoon.ApiClient(ownerActivity).queryBalance(this.hostActivity, art.ResUtils.getString(R.string.deposit_crypto_ut), new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        balanceLoading = false;
                        JSONObject result = (JSONObject) object;
                        if (headView != null) {
                            headView.setBalanceUt(result);
                            headView.updateAssetTitle(anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true));
                        }
                    }

                    @Override
                    public void onFailure(String err, String msg) {
                        balanceLoading = false;
                    }
                });
            }
        }
    }

    /**
     * Waits 200 ms so the header has laid out, then anchors the guide to orderTips when the order
     * layout is visible, or to tab2 otherwise. It also removes headLayoutListener from the
     * header's observer.
     */
    public void showHeadGuide() {
        headView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headView != null) {
                    if (headView.orderLayout.getVisibility() == View.VISIBLE) {
                        if (getOwnerActivity() != null) {
                            showGuide(getOwnerActivity(), headView.orderTips);
                        }
                    } else {
                        if (getOwnerActivity() != null) {
                            showGuide(getOwnerActivity(), headView.tab2);
                        }
                    }
                    headView.getViewTreeObserver().removeOnGlobalLayoutListener(headLayoutListener);
                }
            }
        }, 200);
    }

    /**
     * Gated first by the profile feature switch, then by the same type-1, token and in-flight
     * checks as loadBalance.
     */
    public void loadUserProfile() {
        if (!anger.FeatureConfig.getInstance().isProfileEnabled()) {
            return;
        }
        shoe.Logger.d(resemble.StringDecoder.decode("", "") + anger.AppState.getInstance().getAccountType());
        if (anger.AppState.getInstance().getAccountType() == 1) {
            if (ownerActivity != null && !TextUtils.isEmpty(anger.UserManager.getInstance().token) && !profileLoading) {
                profileLoading = true;
                new afternoon.ApiClient(ownerActivity).queryProfile(getOwnerActivity(), new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        JSONObject result = (JSONObject) object;
                        shoe.Logger.d(resemble.StringDecoder.decode("", "") + result.toString());
                        profileLoading = false;
                        try {
                            // When the response has the decoded field, hasCash is true if the two
                            // counts sum above zero: 0 and 2 give true, 0 and 0 give false. In
                            // follow mode the copy boolean replaces that result. The local
                            // variable shadows the field, so the field is set through
                            // MeFragment.this.
                            if (!result.isNull(resemble.StringDecoder.decode("", ""))) {
                                JSONObject profile = result.optJSONObject(resemble.StringDecoder.decode("", ""));
                                int innerRedPoint = profile.optInt(resemble.StringDecoder.decode("", ""));
                                int circleRedPoint = profile.optInt(resemble.StringDecoder.decode("", ""));
                                boolean hasCash = false;
                                if (innerRedPoint + circleRedPoint > 0) {
                                    hasCash = true;
                                }
                                boolean isCopy = profile.optBoolean(resemble.StringDecoder.decode("", ""));
                                if (anger.AppState.getInstance().followMode) {
                                    hasCash = isCopy;
                                }
                                shoe.Logger.d(resemble.StringDecoder.decode("", "") + MeFragment.this.hasCash + resemble.StringDecoder.decode("", "") + hasCash);
                                MeFragment.this.hasCash = hasCash;
                                if (headView != null) {
                                    // Tip priority: hasCash shows variant 0; follow mode hides the
                                    // tip. Loaded info with no deposit chooses by the parsed
                                    // limit: "3.5" is below 5 and gives variant 2, while "5" gives
                                    // variant 1. Any other case hides the tip.
                                    if (hasCash) {
                                        headView.orderTips.setEncodeText(R.string.user_info_order_title);
                                        headView.setDepositTipsView(true, 0);
                                    } else if (anger.AppState.getInstance().followMode) {
                                        headView.setDepositTipsView(false, 0);
                                    } else if (anger.AppState.getInstance().infoLoaded && !anger.AppState.getInstance().deposited) {
                                        for_.DataItem b = glance.ProductManager.getInstance().accountInfo;
                                        if (b != null && !TextUtils.isEmpty(b.getString(resemble.StringDecoder.decode("", "")))) {
                                            float upLimit = Float.parseFloat(b.getString(resemble.StringDecoder.decode("", "")));
                                            if (upLimit < 5) {
                                                headView.orderTips.setEncodeText(R.string.user_info_order_title3);
                                                headView.setDepositTipsView(true, 2);
                                            } else {
                                                headView.orderTips.setEncodeText(R.string.user_info_order_title2);
                                                headView.setDepositTipsView(true, 1);
                                            }
                                        } else {
                                            // An empty or missing limit returns without touching
                                            // the header, so the previous tip state stays. A limit
                                            // that cannot be parsed ends in the catch below.
                                            return;
                                        }
                                    } else {
                                        headView.setDepositTipsView(false, 0);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        profileLoading = false;
                    }
                });
            }
        }
    }

    /**
     * Does nothing until initViews has created the loader.
     */
    public final void loadNotices() {
        if (noticeLoader != null) {
            noticeLoader.load(nature.NoticeTypes.mine);
        }
    }

    /**
     * Changes the title and background only when the cached accountType is 1, using the same
     * strings and image as refreshAccountViews.
     */
    public void setDemoAccount(boolean demoAccount) {
        this.demoAccount = demoAccount;
        if (accountType == 1) {
            if (demoAccount) {
                titleLeftButton.setText(art.ResUtils.getString(R.string.me_top_demo_account));
            } else {
                titleLeftButton.setText(art.ResUtils.getString(R.string.me_top_demo_title));
            }
            topBackground.setImageBitmap(three.BitmapLoader.load(art.ResUtils.getContext(), recent.Icons.demoBackground));
            topBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only for type 1 with the real views present. The three requests each apply their own guards,
     * so repeated calls do not duplicate in-flight requests.
     */
    public void loadAccountData() {
        if (userInfoView != null) {
            if (anger.AppState.getInstance().getAccountType() == 1) {
                loadCopyStatus();
                loadUserProfile();
                loadBalance();
            }
        }
    }

    /**
     * The response arrives as a String and is checked with JsonChecker before parsing. Malformed
     * JSON is ignored after the in-flight flag has been cleared.
     */
    public void loadCopyStatus() {
        shoe.Logger.d(resemble.StringDecoder.decode("", "") + anger.AppState.getInstance().getAccountType());
        if (anger.AppState.getInstance().getAccountType() == 1) {
            if (ownerActivity != null && !TextUtils.isEmpty(anger.UserManager.getInstance().token) && !copyStatusLoading) {
                copyStatusLoading = true;
                new afternoon.ApiClient(ownerActivity).queryCopyStatus(new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        String result = (String) object;
                        shoe.Logger.d(resemble.StringDecoder.decode("", "") + result);
                        copyStatusLoading = false;
                        if (recording.JsonChecker.isJson(result)) {
                            try {
                                JSONObject object1 = new JSONObject(result);
                                if (!object1.isNull(resemble.StringDecoder.decode("", ""))) {
                                    boolean isCopy = object1.optBoolean(resemble.StringDecoder.decode("", ""));
                                    boolean localCopy = copying;
                                    // The menus are rebuilt only when the server value differs
                                    // from the local one. For example, local false and server true
                                    // set copying and redraw, so the dot can appear.
                                    boolean isSame = (localCopy == isCopy);
                                    shoe.Logger.d(resemble.StringDecoder.decode("", "") + copying + resemble.StringDecoder.decode("", "") + isCopy + resemble.StringDecoder.decode("", "") + isSame);
                                    if (!isSame) {
                                        copying = isCopy;
                                        refreshMenus();
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String appID, String errCode) {
                        copyStatusLoading = false;
                    }
                });
            }
        }
    }

    /**
     * Non-guest accounts pass the balance to the status view and refresh the user status. Guests
     * only hide the status view. headView is used without a null check here, so this requires that
     * initRealViews has run.
     */
    public void updateAccountStatus(int balance) {
        shoe.Logger.d(logTag, resemble.StringDecoder.decode("", "") + balance);
        if (anger.AppState.getInstance().getAccountType() != 0) {
            accountStatusView.setAccountStatus(balance, resemble.StringDecoder.decode("", ""));
            if (userInfoView != null && isAdded()) {
                userInfoView.setAccountStaus();
            }
            // Adds a deposit tip only while the order layout is hidden, follow mode is off, info
            // is loaded and no deposit is recorded. It uses the same below-5 threshold as
            // loadUserProfile and skips the tip when the limit is empty.
            if (headView.orderLayout.getVisibility() == View.GONE) {
                if (!anger.AppState.getInstance().followMode) {
                    if (anger.AppState.getInstance().infoLoaded) {
                        if (!anger.AppState.getInstance().deposited) {
                            for_.DataItem b = glance.ProductManager.getInstance().accountInfo;
                            if (b != null && !TextUtils.isEmpty(b.getString(resemble.StringDecoder.decode("", "")))) {
                                float upLimit = Float.parseFloat(b.getString(resemble.StringDecoder.decode("", "")));
                                if (upLimit < 5) {
                                    headView.orderTips.setEncodeText(R.string.user_info_order_title3);
                                    headView.setDepositTipsView(true, 2);
                                } else {
                                    headView.orderTips.setEncodeText(R.string.user_info_order_title2);
                                    headView.setDepositTipsView(true, 1);
                                }
                            }
                        }
                    }
                }
            }
            // Checked again after the block above, so a visibility change caused by the tip update
            // is seen before the deposit guide is shown.
            if (headView.orderLayout.getVisibility() == View.VISIBLE) {
                showDepositGuide(headView.orderTips);
            }
        } else {
            accountStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Extends the base handler by refreshing the header's asset title from a stored boolean that
     * defaults to true.
     */
    @Override
    public void onAccountChanged() {
        super.onAccountChanged();
        if (this.headView != null) {
            this.headView.updateAssetTitle(anger.AppState.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true));
        }
    }

    /**
     * Loads fresh groups on every call and rebuilds both containers, in the same two-step order as
     * initViews, with the current copying and AppState values.
     */
    public void refreshMenus() {
        ArrayList<position.MenuGroup> list = MenuHelper.loadGroups(menuSource, resemble.StringDecoder.decode("", ""));
        if (list.size() > 0) {
            List<for_.DataItem> tools = list.get(0).getItems();
            fillMenu(getOwnerActivity(), menuHelper, tools);
        }
        ArrayList<position.MenuGroup> gridList = MenuHelper.loadGroups(menuSource, resemble.StringDecoder.decode("", ""));
        if (gridList.size() > 0) {
            List<for_.DataItem> tools = gridList.get(0).getItems();
            fillGrid(getOwnerActivity(), menuHelper, tools);
        }
    }

    /**
     * Falls back to getActivity on the lazy-construction path and caches the result. Before the
     * fragment is attached this returns null, and that null is not cached.
     */
    public final conflict.BaseActivity getOwnerActivity() {
        if (ownerActivity == null) {
            ownerActivity = (conflict.BaseActivity) getActivity();
        }
        return ownerActivity;
    }
}
