package lot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Base of the record list fragments: {@link court.BaseFragment} with lazy loading (lazyLoad() the first time
 * the fragment shows) and the network hooks of these screens: each time the fragment shows without a network,
 * onNetworkError(), onDisconnected() and onLoadError() run; the first show after the network is back runs
 * onPageRefresh().
 */
public class BaseFragment extends court.BaseFragment {

    public boolean loaded;
    public RecordApi api;
    public boolean offline;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        api = new RecordApi(context);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!isConnected()) {
            offline = true;
            onNetworkError();
            onDisconnected();
            onLoadError();
        } else if (offline) {
            offline = false;
            onPageRefresh();
        }
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        }
    }

    @Override
    public void initListener() {
        initListeners();
    }

    @Override
    public void subscribe() {
        initSubscriptions();
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void lazyLoad() {
    }

    public void onInvisible() {
    }

    public void initListeners() {
    }

    public void initSubscriptions() {
    }

    public void onNetworkError() {
    }

    public void onDisconnected() {
    }

    public void onLoadError() {
    }

    public void onPageRefresh() {
    }
}
