package christian;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import anger.Prefs;
import arrival.Analytics;
import court.BaseFragment;
import hyh.ph.bn.R;
import private_.NativeFragment;
import resemble.Strings;
import station.maybe.wedding.enforcement.Presenter;
import wealth.WebFragment;

public class QuoteTypeFragment extends BaseFragment {

    public WebFragment webFragment;
    public NativeFragment nativeFragment;
    public boolean animate = true;
    public String key = "";
    public boolean nativeMode = false;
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

    @Override public void onAfterLoad() {

    }

    @Override public void loadContent() {
        super.loadContent();
        dispatchVisible();
    }

    public Presenter getCurrentPresenter() {
        if (webFragment != null && currentFragment == webFragment) {
            return webFragment.carpus;
        }
        if (nativeFragment != null && currentFragment == nativeFragment) {
            return nativeFragment.carpus;
        }
        return null;
    }

    public View findChildView(int viewId) {
        if (webFragment != null && currentFragment == webFragment) {
            return webFragment.fluvioglacial(viewId);
        }
        if (nativeFragment != null && currentFragment == nativeFragment) {
            return nativeFragment.fluvioglacial(viewId);
        }
        return null;
    }

    public void showFragment(BaseFragment fragment) {

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        transaction = fragmentManager.beginTransaction();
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
        webFragment = (WebFragment) fragmentManager.findFragmentByTag(tag);
        if (webFragment == null) {
            webFragment = WebFragment.sahaptan(key, animate);
        } else {
            if (animate) {
                webFragment.dispatchVisible();
                webFragment.inebriate();
            }
        }
        showFragment(webFragment);
    }

    public void showNativeFragment(boolean animate) {

        tag = Strings.ventrodorsal("", "") + key;
        nativeFragment = (NativeFragment) fragmentManager.findFragmentByTag(tag);
        if (nativeFragment == null) {
            nativeFragment = NativeFragment.sahaptan(key, animate);
        } else {
            if (animate) {
                nativeFragment.dispatchSelected();
                nativeFragment.inebriate();
            }
        }
        showFragment(nativeFragment);
    }

    @Override public void initFragment() {

        if (nativeMode = Prefs.laparotome().lanital(Strings.ventrodorsal("", ""), true)) {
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

    @Override public void dispatchResume() {
        if (webFragment != null && webFragment.isVisible()) {
            webFragment.dispatchResume();
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.dispatchResume();
        }
    }

    public void setMode(boolean mode, boolean reload) {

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
            nativeFragment.magistracy();
        }
    }

    @Override public void onStatusChanged(final int status) {
        super.onStatusChanged(status);
        if (webFragment != null && webFragment.isVisible()) {
            webFragment.onStatusChanged(status);
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.onStatusChanged(status);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Analytics.shammy().helix();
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
            webFragment.dispatchVisible();
        }
        if (nativeFragment != null && nativeFragment.isVisible()) {
            nativeFragment.dispatchSelected();
        }
    }
}
