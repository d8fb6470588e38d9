package shine;

import android.os.Bundle;

/**
 * Base of the screens that build their page in steps: the toolbar, the views and their listeners
 * when the views are set up, then the content; the data is asked for by conflict.BaseActivity once the views stand.
 */
public abstract class BaseActivity extends conflict.BaseActivity {

    // the screen's requests to the server
    public afternoon.ApiClient api = new afternoon.ApiClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void initView() {
        initToolbar();
        initViews();
        initListener();
    }

    @Override
    public void initData() {
    }

    public void initToolbar() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void initContent() {
    }

    public void loadData() {
    }

    /** Called to load the page again after a failed load. */
    public void onRetry() {
        loadData();
    }
}
