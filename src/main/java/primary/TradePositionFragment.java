/*
 * Hosts a header bar (two tab buttons, a quick-mode switch and a sort icon) and swaps one of two
 * child list pages, a position page or a trade page, into the positionFragment container. initView
 * reads the stored tab choice into productSelected, builds the header through initOrderViews, then
 * calls showPositionPage or showTradePage. Both of those go through showContent, which hides the
 * previous contentFragment and shows the new one. Bus events from registerEvents forward list and
 * item updates to contentFragment only when the event's side matches productSelected, and switch
 * the header by login state. A tips popup anchored on productOrderLayout is shown after layout,
 * gated by a stored flag and by the resumed and user-visible state.
 */
package primary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import anger.Preferences;

import bill.sound.especially.income.InterventionSpokesman;

import great.EventConsumer;

import hyh.ph.bn.R;

import preparation.expense.coast.offer.ObtainTerritory;

import shell.door.introduce.FindHello;

public class TradePositionFragment extends court.BaseFragment {

    /**
     * Header views, looked up in initOrderViews; they stay null until that method has inflated the
     * header.
     */
    public InterventionSpokesman orderTitle;
    public ObtainTerritory orderButton;
    public ObtainTerritory productButton;
    public FindHello typeSwitch;
    public ImageView sortIcon;

    /**
     * True when the product (trade) tab is selected. It is saved on each tab click and read back
     * in initView, and it decides which child page is shown and which bus events reach
     * contentFragment.
     */
    public boolean productSelected = false;

    public breakfast.LoadingDialog loader = null;

    /**
     * showContent hides this fragment before showing the next one and then replaces it, so it
     * always points at the last page passed to showContent.
     */
    public ban.TradeListFragment contentFragment = null;//fragment正在显示的content父类
    /**
     * Tag under which showContent adds a child. showPositionPage and showTradePage assign it
     * before looking the page up.
     */
    public String fragmentTag = resemble.TextDecoder.decode("", "");

    // =========仓位=======
    public layer.OrderPositionFragment positionPage;

    // =========币币=======
    public ease.EaseFragment tradePage;

    /**
     * Inflated once from the view stub. initOrderViews hides it at the end, and the login event
     * shows or hides it again.
     */
    public View orderLayout;
    public View productOrderLayout;

    /**
     * Last positions type, taken from the bus or from onOrderTypeChanged and passed to newInstance
     * when a child page is created. It stays -1 until a value arrives.
     */
    public int position = -1;
    /**
     * A value of 2 shows the descending icon and any other value shows the ascending one; each
     * click on the sort icon toggles between 2 and 1.
     */
    public int sortOrder = 2;
    public String secondaryTag = resemble.TextDecoder.decode("", "");

    /**
     * Sets an empty Bundle, so getArguments on the new fragment returns a Bundle rather than null.
     */
    public static TradePositionFragment newInstance() {
        TradePositionFragment fragment = new TradePositionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Every subscription is delivered on the UI scheduler and goes through addSubscription.
        // This one refreshes contentFragment only while the trade tab is selected.
        addSubscription(idea.RxBus.getInstance().observe(resemble.TextDecoder.decode(
                "", ""), Bundle.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (productSelected) {
                    // Drops the event until the fragment reports itself prepared, so that
                    // contentFragment is never touched before the views exist.
                    if (!isPrepared()) return;
                    if (contentFragment != null) {
                        contentFragment.refreshEmptyView();
                    }
                }
            }
        }));
        addSubscription(idea.RxBus.getInstance().observeSticky(resemble.TextDecoder.decode(
                "", ""), Bundle.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (productSelected) {
                    if (!isPrepared()) return;
                    if (bundle != null) {
                        // getIntegerArrayList returns null when the key is absent, and that null
                        // is passed on to updateList unchanged.
                        ArrayList<Integer> value = bundle.getIntegerArrayList(resemble.TextDecoder.decode(
                                "", ""));
                        if (contentFragment != null) {
                            contentFragment.updateList(value);
                        }
                    }
                }
            }
        }));

        // Login-state event. When logged in, the header is shown and tips are attempted only if
        // the page is resumed and visible to the user. When logged out, the header is hidden and
        // any open popup is dismissed. After that, the position page is refreshed whatever the
        // login state.
        addSubscription(idea.RxBus.getInstance().observe(resemble.TextDecoder.decode(
                "", ""), Bundle.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (glance.UserSession.getInstance().isLogin()) {
                    if (orderLayout != null) {
                        orderLayout.setVisibility(View.VISIBLE);
                    }
                    if (resumed && getUserVisibleHint()) {
                        showTipsWhenLaidOut();
                    }
                } else {
                    if (orderLayout != null) {
                        orderLayout.setVisibility(View.GONE);
                    }
                    if (tipPopup != null) {
                        tipPopup.dismiss();
                    }
                }

                if (!productSelected) {
                    if (!isPrepared()) return;
                    if (contentFragment != null) {
                        contentFragment.refreshEmptyView();
                    }
                }
            }
        }));

        // Same list forwarding as the trade-side handler above, but applied only while the
        // position tab is selected.
        addSubscription(idea.RxBus.getInstance().observeSticky(resemble.TextDecoder.decode(
                "", ""), Bundle.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (!productSelected) {
                    if (!isPrepared()) return;
                    if (bundle != null) {
                        ArrayList<Integer> value = bundle.getIntegerArrayList(resemble.TextDecoder.decode(
                                "", ""));
                        if (contentFragment != null) {
                            contentFragment.updateList(value);
                        }
                    }
                }
            }
        }));
        addSubscription(idea.RxBus.getInstance().observeSticky(resemble.TextDecoder.decode(
                "", ""), Bundle.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (!productSelected) {
                    if (!isPrepared()) return;
                    if (bundle != null) {
                        // Bundle.getInt returns 0 when the key is missing, so updateItem then
                        // receives 0.
                        int stype = bundle.getInt(resemble.TextDecoder.decode(
                                "", ""));
                        if (contentFragment != null) {
                            contentFragment.updateItem(stype);
                        }
                    }
                }
            }
        }));
        // Stores the new positions type and pushes it to every child page that exists, not just
        // the one currently shown.
        addSubscription(idea.RxBus.getInstance().observe(resemble.TextDecoder.decode(
                "", ""), Integer.class).observeOn(shake.SchedulerProvider.ui()).subscribe(new EventConsumer<Integer>() {
            @Override
            public void accept(Integer positionsType) throws Exception {
                position = positionsType;
                if (positionPage != null) {
                    positionPage.showEmptyState(positionsType);
                }
                if (tradePage != null) {
                    tradePage.showEmptyState(positionsType);
                }
            }
        }));

    }

    @Override
    public void initView() {
        loader = new breakfast.LoadingDialog(getActivity());
        // productSelected has to be read before initOrderViews, because that method uses it to set
        // the initial selected state of the tab buttons.
        productSelected = Preferences.getInstance().getBoolean(resemble.TextDecoder.decode("", ""), false);

        initOrderViews();
        
        if (productSelected) {
            showTradePage();
        } else {
            showPositionPage();
        }
    }

    /**
     * Set by onPageVisible and updated by onHiddenChanged. It stops tips from being attached while
     * the page is not on screen.
     */
    public boolean resumed = false;

    @Override
    public void onPageVisible() {
        resumed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks hidden in both directions. Only when the page becomes shown and is also
        // user-visible are tips attempted.
        resumed = !hidden;
        if (hidden) return;
        if (getUserVisibleHint()) {
            showTipsWhenLaidOut();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that arrive before onPageVisible has run are ignored.
        if (!resumed) return;
        if (isVisibleToUser) {
            showTipsWhenLaidOut();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_trade_position;
    }

    @Override
    public void removeChildPages() {
        // Removes both child pages in one transaction and nulls their references.
        // commitAllowingStateLoss lets this run even after the state has been saved.
        FragmentTransaction transaction = this.transaction = fragmentManager.beginTransaction();
        if (positionPage != null){
            transaction.remove(positionPage);
            positionPage = null;
        }
        if (tradePage != null) {
            this.transaction.remove(tradePage);
            tradePage = null;
        }
        this.transaction.commitAllowingStateLoss();
    }

    public void refreshContent() {
        // In mode 0 the content is left as it is.
        if (Preferences.getInstance().getMode() == 0) {
            return;
        }
        if (contentFragment != null) {
            contentFragment.refreshEmptyView();
        }
    }

    public miss.TipsPopup tipPopup;

    public void setTipPopup(miss.TipsPopup tipPopup) {
        this.tipPopup = tipPopup;
        // If the stored flag is already set, the popup is dismissed at once. Otherwise it is only
        // set up, never shown here, and only while the header is visible; the flag is then stored
        // so that later calls dismiss it instead.
        if (Preferences.getInstance().getBoolean(resemble.TextDecoder.decode("", ""), false)) {
            tipPopup.dismiss();
            return;
        }
        //可以显示tips才去显示
        if (orderLayout != null && orderLayout.getVisibility() == View.VISIBLE) {
            if (tipPopup != null) {
                tipPopup.setup(productOrderLayout, art.ResUtils.getString(R.string.tips_title_position), miss.TipsPopup.DEFAULT_MODE);
                tipPopup.setCallback(null);
                Preferences.getInstance().putBoolean(resemble.TextDecoder.decode("", ""), true);
            }
        }
    }

    /**
     * Nulling the reference lets a later layout callback in showTipsWhenLaidOut create a fresh
     * popup.
     */
    public void dismissTips() {
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener tipsLayoutListener;

    /**
     * Waits for the next global layout before building the popup, so that the anchor
     * productOrderLayout has been measured and positioned. Nothing happens if the stored flag is
     * set, if TipsState.blocked is set, or if the header is not visible.
     */
    public void showTipsWhenLaidOut() {
        if (Preferences.getInstance().getBoolean(resemble.TextDecoder.decode("", ""), false)) {
            return;
        }
        if (afternoon.TipsState.blocked) {
            return;
        }
        //可以显示tips才去显示
        if (orderLayout != null && orderLayout.getVisibility() == View.VISIBLE) {
            tipsLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Preferences.getInstance().getBoolean(resemble.TextDecoder.decode("", ""), false)) {
                        return;
                    }
                    // A popup that already exists is left untouched. The listener removes itself
                    // after its first callback, so each call produces at most one attempt.
                    if (tipPopup == null) {
                        tipPopup = new miss.TipsPopup(getActivity());
                        tipPopup.setup(productOrderLayout, art.ResUtils.getString(R.string.tips_title_position), miss.TipsPopup.DEFAULT_MODE);
                        tipPopup.show();
                        Preferences.getInstance().putBoolean(resemble.TextDecoder.decode("", ""), true);
                    }
                    orderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(tipsLayoutListener);
                }
            };
            orderLayout.getViewTreeObserver().addOnGlobalLayoutListener(tipsLayoutListener);
        }
    }


    /**
     * Gets the child fragment manager lazily if none is set. The fragment is added under the
     * current tag only when no fragment with that tag exists and it is not already added; an
     * IllegalStateException from add is swallowed. The previous page is then hidden and the new
     * one shown in the same commit.
     */
    public void showContent(ban.TradeListFragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            if (!fragment.isAdded()) {
                try {
                    transaction.add(R.id.positionFragment, fragment, fragmentTag);
                } catch (IllegalStateException ex) {
                    // ignored
                }
            }
        }
        if (contentFragment != null) {
            transaction.hide(contentFragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();

        // Updated after the commit is scheduled, so the hide above still targets the outgoing
        // page.
        contentFragment = fragment;
    }

    public void onOrderTypeChanged() {
        // Only in mode 2: the type is forced to 4 and pushed to both child pages, and position is
        // updated so that pages created later start with 4 as well.
        if (Preferences.getInstance().getMode() == 2) {
            position = 4;
            if (positionPage != null) {
                positionPage.showEmptyState(4);
            }
            if (tradePage != null) {
                tradePage.showEmptyState(position);
            }
        }
    }

    /**
     * =============================================仓位===================================================================
     */
    public void showPositionPage() {

        fragmentTag = resemble.TextDecoder.decode("", "");
        // Reuses a page already registered under the tag, for example one restored by the fragment
        // manager, and refreshes it; otherwise a new page is created with the current position.
        positionPage = (layer.OrderPositionFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (positionPage == null) {
            positionPage = layer.OrderPositionFragment.newInstance(position);
        } else {
            positionPage.refreshEmptyView();
        }

        showContent(positionPage);
    }
    public void showTradePage() {

        fragmentTag = resemble.TextDecoder.decode("", "");
        // Trade-side counterpart of showPositionPage: it looks up by tag, refreshes or creates the
        // page, then passes it to showContent.
        tradePage = (ease.EaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (tradePage == null) {
            tradePage = ease.EaseFragment.newInstance(position);
        } else {
            tradePage.refreshEmptyView();
        }

        showContent(tradePage);
    }

    /**
     * Re-applies the anchor and title to an existing popup, for example after the header has been
     * laid out again.
     */
    public void updateTips() {
        if (tipPopup != null) {
            tipPopup.setup(productOrderLayout, art.ResUtils.getString(R.string.tips_title_position), miss.TipsPopup.DEFAULT_MODE);
        }
    }

    public void initOrderViews() {
        // A ViewStub can be inflated only once, so this guard makes repeated calls skip straight
        // to hiding the header.
        if (orderLayout == null) {

            // Falls back to 2 (descending) when no sort order has been stored.
            sortOrder = Preferences.getInstance().getInt(resemble.TextDecoder.decode("", ""), 2);

            ViewStub viewStub = rootView.findViewById(R.id.view_stub_change);
            orderLayout = viewStub.inflate();
            productOrderLayout = orderLayout.findViewById(R.id.product_order_layout);


            orderButton = orderLayout.findViewById(R.id.order_btn);
            productButton = orderLayout.findViewById(R.id.product_btn);
            typeSwitch = orderLayout.findViewById(R.id.order_easy_type);
            orderTitle = orderLayout.findViewById(R.id.order_easy_title);
            sortIcon = orderLayout.findViewById(R.id.sort_type);

            if (sortOrder == 2) {
                sortIcon.setImageResource(R.mipmap.theme_quote_sortdown);
            } else {
                sortIcon.setImageResource(R.mipmap.theme_quote_sortup);
            }

            if (productSelected) {
                productButton.setSelected(true);
                orderButton.setSelected(false);
            } else {
                productButton.setSelected(false);
                orderButton.setSelected(true);
            }

            // Quick mode defaults to on. Setting the checked state here, before the listener is
            // attached, avoids writing the preference back or refreshing the charts during setup.
            boolean enableQuickTransaction = Preferences.getInstance().getBoolean(resemble.TextDecoder.decode("", ""), true);
            typeSwitch.setChecked(enableQuickTransaction);
            if (typeSwitch.isChecked()) {
                orderTitle.setText(art.ResUtils.getString(R.string.order_title_positon_type1));
            } else {
                orderTitle.setText(art.ResUtils.getString(R.string.order_title_positon_type2));
            }


            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the tab that is already selected do nothing, and fast repeated
                    // clicks are dropped before any state changes.
                    if (!productSelected) return;

                    if (sudden.ClickUtils.isFastClick()) return;
                    productSelected = false;
                    Preferences.getInstance().putBoolean(resemble.TextDecoder.decode("", ""), false);
                    productButton.setSelected(false);
                    orderButton.setSelected(true);

                    showPositionPage();
                }
            });

            productButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productSelected) return;

                    if (sudden.ClickUtils.isFastClick()) return;
                    productSelected = true;
                    Preferences.getInstance().putBoolean(resemble.TextDecoder.decode("", ""), true);
                    productButton.setSelected(true);
                    orderButton.setSelected(false);

                    showTradePage();
                }
            });

            typeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saves the switch state, swaps the title, then pushes quickMode to the chart
                    // of each child page that exists and refreshes it.
                    Preferences.getInstance().putBoolean(resemble.TextDecoder.decode("", ""), b);
                    if (b) {
                        orderTitle.setText(art.ResUtils.getString(R.string.order_title_positon_type1));
                    } else {
                        orderTitle.setText(art.ResUtils.getString(R.string.order_title_positon_type2));
                    }
                    if (positionPage != null) {
                        regard.ChartFragment kFragment = positionPage.chartFragment;
                        if (kFragment != null) {
                            kFragment.quickMode = b;
                            kFragment.refresh();
                        }
                    }
                    if (tradePage != null) {
                        regard.ChartFragment kFragment = tradePage.chartFragment;
                        if (kFragment != null) {
                            kFragment.quickMode = b;
                            kFragment.refresh();
                        }
                    }
                }
            });
            sortIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with sortOrder 2, a click sets it to 1 with the up icon; the next
                    // click sets it back to 2 with the down icon. The new value is saved and the
                    // shown page is refreshed.
                    if (sortOrder == 2) {
                        sortOrder = 1;
                        sortIcon.setImageResource(R.mipmap.theme_quote_sortup);
                    } else {
                        sortOrder = 2;
                        sortIcon.setImageResource(R.mipmap.theme_quote_sortdown);
                    }
                    Preferences.getInstance().putInt(resemble.TextDecoder.decode("", ""), sortOrder);
                    contentFragment.refreshEmptyView();
                }
            });
        }

        // Runs on every call, so the header always starts hidden until the login event makes it
        // visible.
        orderLayout.setVisibility(View.GONE);
    }
}
