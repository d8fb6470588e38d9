/*
 * Hosts one of two child quote fragments in R.id.contentFragment and forwards this fragment's
 * lifecycle and visibility events to it. newInstance stores key and animate in the arguments, and
 * onCreate reads them back. initView then picks the native QuoteSelfFragment or the web
 * SelfQuoteFragment from a boolean read with default true. showNativeFragment and showWebFragment
 * build a tag from a prefix plus key, reuse a child already registered under that tag, and pass it
 * to showFragment, which hides the previous child and records the new one in currentFragment. The
 * dispatch methods use either currentFragment identity or isVisible to decide which child gets
 * each call.
 */
package christian;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import court.BaseFragment;
import hyh.ph.bn.R;
import private_.QuoteSelfFragment;
import resemble.Strings;
import station.maybe.wedding.enforcement.QuoteRecyclerView;
import wealth.SelfQuoteFragment;

public class QuoteTypeFragment extends BaseFragment {

    public SelfQuoteFragment webFragment;
    public QuoteSelfFragment nativeFragment;
    /**
     * Defaults to true, but onCreate overwrites it from the arguments, where a missing entry reads
     * as false.
     */
    public boolean animate = true;
    public String key = "";
    public boolean nativeMode = false;
    /**
     * Child shown by the last showFragment call; getCurrentPresenter, findChildView and
     * dispatchSelected compare against it by reference.
     */
    public BaseFragment currentFragment = null;
    public String tag = Strings.ventrodorsal("", "");

    public static QuoteTypeFragment newInstance(String key, boolean animate) {

        QuoteTypeFragment fragment = new QuoteTypeFragment();
        Bundle args = new Bundle();
        args.putString(Strings.ventrodorsal("", ""), key);
        args.putBoolean(Strings.ventrodorsal("", ""), animate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_main_quote_type;
    }

    @Override public void onLazyLoad() {

    }

    @Override public void loadData() {
        super.loadData();
        dispatchVisible();
    }

    public QuoteRecyclerView getCurrentPresenter() {
        if (webFragment != null && currentFragment == webFragment) {
            return webFragment.productList;
        }
        if (nativeFragment != null && currentFragment == nativeFragment) {
            return nativeFragment.productList;
        }
        return null;
    }

    public View findChildView(int viewId) {
        if (webFragment != null && currentFragment == webFragment) {
            return webFragment.getChildAtPosition(viewId);
        }
        if (nativeFragment != null && currentFragment == nativeFragment) {
            return nativeFragment.getChildViewAt(viewId);
        }
        return null;
    }

    public void showFragment(BaseFragment fragment) {

        // fragmentManager is filled lazily here, but showWebFragment and showNativeFragment call
        // findFragmentByTag on it before reaching this method, so it must already be set when they
        // run.
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
        // Adds the child only when nothing is registered under the tag and it is not attached yet,
        // so a reused child is shown rather than added twice; an IllegalStateException from add is
        // swallowed and the hide and show below still run.
        if (fragmentManager.findFragmentByTag(tag) == null && !fragment.isAdded()) {
            try {
                transaction.add(R.id.contentFragment, fragment, tag);  //宿主的layout的id
            } catch (IllegalStateException e) {
                // ignored
            }
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        transaction.commit();

        currentFragment = fragment;
    }

    public void showWebFragment(boolean animate) {

        tag = Strings.ventrodorsal("", "") + key;
        webFragment = (SelfQuoteFragment) fragmentManager.findFragmentByTag(tag);
        // A new child gets animate through its own arguments; a reused one is refreshed here only
        // when animate is true.
        if (webFragment == null) {
            webFragment = SelfQuoteFragment.newInstance(key, animate);
        } else {
            if (animate) {
                webFragment.armomancy();
                webFragment.nous();
            }
        }
        showFragment(webFragment);
    }

    public void showNativeFragment(boolean animate) {

        tag = Strings.ventrodorsal("", "") + key;
        nativeFragment = (QuoteSelfFragment) fragmentManager.findFragmentByTag(tag);
        if (nativeFragment == null) {
            nativeFragment = QuoteSelfFragment.newInstance(key, animate);
        } else {
            if (animate) {
                nativeFragment.refreshViews();
                nativeFragment.loadData();
            }
        }
        showFragment(nativeFragment);
    }

    @Override public void initView() {

        // The assignment stores the flag in nativeMode and the same value picks the branch; when
        // nothing is stored, the default true selects native mode.
        if (nativeMode = anger.ChairHand.laparotome().getBoolean(Strings.ventrodorsal("", ""), true)) {
            showNativeFragment(animate);
        } else {
            showWebFragment(animate);
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getString(Strings.ventrodorsal("", ""));
            animate = getArguments().getBoolean(Strings.ventrodorsal("", ""));
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchResume();
            dispatchVisible();
        }
    }

    public void dispatchResume() {
        if (webFragment != null && webFragment.isVisible()) {
            webFragment.orphrey();
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.loadData();
        }
    }

    public void setMode(boolean mode, boolean reload) {

        // Both branches pass animate as true, so a reused child is always refreshed before it is
        // shown.
        nativeMode = mode;
        if (nativeMode) {     // native
            showNativeFragment(true);
        } else {            // web
            showWebFragment(true);
        }
    }

    public void dispatchSelected() {
        if (webFragment != null && currentFragment == webFragment) {
            webFragment.telecon();
        }
        if (nativeFragment != null && currentFragment == nativeFragment) {
            nativeFragment.onDataChanged();
        }
    }

    /**
     * Forwards the status to the web child's onStatusChanged and to the native child's onScrolled,
     * each only while that child is visible.
     */
    @Override public void onStatusChanged(final int status) {
        super.onStatusChanged(status);
        if (webFragment != null && webFragment.isVisible()) {
            webFragment.onStatusChanged(status);
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.onScrolled(status);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the order is resume, selected, then visible; the native child
        // receives the hint whether it turns true or false.
        if (isVisibleToUser) {
            arrival.JetSelf.shammy().helix();
            dispatchResume();
            dispatchSelected();
            dispatchVisible();
        }
        if (nativeFragment != null) {
            nativeFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void dispatchVisible() {
        if (webFragment != null && webFragment.isVisible()) {
            webFragment.armomancy();
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.refreshViews();
        }
    }
}
