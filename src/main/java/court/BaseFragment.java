/*
 * Base of the app's fragments. onCreateView inflates the layout once and runs a fixed sequence of
 * empty hooks that subclasses override. Showing the page calls shown(), which runs onLazyLoad the
 * first time and the visibility hooks every time. onDestroy disposes every subscription collected
 * by addSubscription. The many other empty methods are callbacks that hosting screens invoke; a
 * subclass overrides only those it answers.
 */
package court;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import chance.Subscription;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: inflates getLayoutId() into rootView, then runs the subclass's
 * set-up hooks in order (the variants the screens use: initView, findViews, initPresenter,
 * setupAdapter, initData, subscribeEvents, loadData, ...). Subscriptions added with
 * addSubscription() are disposed when the fragment is destroyed; onVisible-style hooks run each
 * time the fragment shows.
 */
public class BaseFragment extends Fragment {

    public View rootView;
    /**
     * hostActivity and activity are the same object, set only when the attached context is a
     * FragmentActivity; otherwise both stay null.
     */
    public FragmentActivity hostActivity;
    public FragmentActivity activity;
    public Context context;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public androidx.fragment.app.FragmentManager childManager;
    /**
     * Set by shown() and never reset, so onLazyLoad runs once per fragment instance, not once per
     * view.
     */
    public boolean lazyLoaded;
    // the tag of the fragment's server requests
    public String requestTag = getClass().getSimpleName();
    public final List<Subscription> subscriptions = new ArrayList<>();

    public int getLayoutId() {
        // The default of 0 leaves the fragment without a view; subclasses return their layout
        // resource.
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentActivity) {
            this.hostActivity = this.activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        childManager = getChildFragmentManager();
        // rootView outlives the view: when the view is recreated, the stored view is returned and
        // the hooks below do not run again. A getLayoutId() of 0 means no view is made and null is
        // returned.
        if (rootView == null && getLayoutId() != 0) {
            // fragmentManager is the child manager too, not the parent's.
            fragmentManager = getChildFragmentManager();
            rootView = inflater.inflate(getLayoutId(), container, false);
            // The hooks run in this order, so a hook may rely on views found and presenters or
            // adapters built by the hooks before it; data loading comes last.
            onInit();
            findViews();
            initView();
            initViews();
            bindViews();
            initPresenter();
            initAdapter();
            if (!(this instanceof ban.TradeListFragment)) {
                setupAdapter(); // a trade list sets its adapter up in initViews()
            }
            setupList();
            initListener();
            initData();
            registerEvents();
            initEvents();
            subscribe();
            subscribeEvents();
            observeEvents();
            observeData();
            loadNotice();
            loadModel();
            loadData();
            requestData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed along with its host but is not counted as shown; it is
        // shown when onHiddenChanged later reports it visible.
        if (!isHidden()) {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Together with onResume, this covers both ways a page comes into view: its host resuming,
        // or a tab switch unhiding it while the host is resumed.
        if (!hidden && isResumed()) {
            shown();
        }
    }

    public final void shown() {
        // For example, the first showing calls onLazyLoad and then the three visibility hooks;
        // every later showing calls only the visibility hooks.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
        onPageVisible();
        refreshOnShow();
    }

    // the views are made and the set-up hooks have run
    public boolean isPrepared() {
        return rootView != null;
    }

    public boolean isReady() {
        return isPrepared();
    }

    public boolean isShowing() {
        return isResumed() && !isHidden();
    }

    public void addDisposable(Subscription subscription) {
        addSubscription(subscription);
    }

    public void addSubscription(Subscription subscription) {
        // A null subscription is skipped, so onDestroy never meets a null in the list.
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        for (Subscription subscription : subscriptions) {
            // Subscriptions that are already disposed are left alone; the list is cleared
            // afterwards, before the fragment's own teardown.
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        subscriptions.clear();
        super.onDestroy();
    }

    public void onLazyLoad() {
    }

    public void showLoading(Boolean loading) {
    }

    public void onTabsChanged(Boolean isFirst) {
    }

    public void onInit() {
    }

    public void findViews() {
    }

    public void bindViews() {
    }

    public void initPresenter() {
    }

    public void initAdapter() {
    }

    public void setupAdapter() {
    }

    public void setupList() {
    }

    public void initListener() {
    }

    public void subscribe() {
    }

    public void subscribeEvents() {
    }

    public void observeEvents() {
    }

    public void observeData() {
    }

    public void loadNotice() {
    }

    public void loadModel() {
    }

    public void requestData() {
    }

    public void onVisible() {
    }

    public void onPageVisible() {
    }

    public void refreshOnShow() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void registerEvents() {
    }

    public void initEvents() {
    }

    public void loadData() {
    }

    // hooks the hosting screens call; a fragment overrides those it answers

    public void refresh() {
    }

    public void refreshData() {
    }

    public void reload() {
    }

    public void release() {
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public void onHideChanged(Boolean hidden) {
    }

    public void onModeChanged(Boolean mode) {
    }

    public void onSwitchChanged(Boolean on) {
    }

    public void loadMore() {
    }

    public void onDataChanged() {
    }

    public void onDataReady() {
    }

    public void onRefreshed() {
    }

    public void onReload() {
    }

    public void onNightMode() {
    }

    public void openQuote() {
    }

    public void refreshTab() {
    }

    public void refreshTabs() {
    }

    public void removeChildPages() {
    }

    public void syncData() {
    }

    public void updateAssets() {
    }

    public void updateSubscription() {
    }

    public void onConnectionChanged(Boolean connected) {
    }

    public void onStatusChanged(Boolean status) {
    }

    public void onStatusChanged(int status) {
    }

    public void setLoadingState(Boolean loading) {
    }

    public void onQuoteUpdate(int index) {
    }

    public void onScrolled(int dy) {
    }

    public void onListScrolled(int dy) {
    }

    public void onEventReceived(int errorCode, int tagCode) {
    }

    public void showToast(String message) {
        // Null or empty messages, and a fragment not yet attached (context null), show nothing.
        if (context != null && message != null && message.length() > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // a page that shows its state again when it comes back into view
    public void refreshView() {
    }

    // a page with a loading animation shows or hides it here when its host changes mode
    public void onAnimVisibleChanged(Boolean visible) {
    }
}
