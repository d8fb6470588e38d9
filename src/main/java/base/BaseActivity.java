package base;

/**
 * The name some screens give the app's base activity {@link conflict.BaseActivity}; their extra
 * set-up hooks run with its registerEvents(): parameters first, then listeners, events and data
 * subscriptions.
 */
public abstract class BaseActivity extends conflict.BaseActivity {

    @Override
    public void registerEvents() {
        super.registerEvents();
        initParams();
        initListener();
        initEvents();
        subscribeData();
    }

    public void initParams() {
    }

    public void initListener() {
    }

    public void initEvents() {
    }

    public void subscribeData() {
    }
}
