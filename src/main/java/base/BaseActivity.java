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

    // the screen itself, as its handlers name it
    public conflict.BaseActivity activity = this;

    // the screen's server requests
    public presenter.TradePresenter presenter = new presenter.TradePresenter(this);

    // a screen that follows quotes drops them here, as it closes
    public void unsubscribeQuotes() {
    }

    @Override
    public void onDestroy() {
        unsubscribeQuotes();
        super.onDestroy();
    }
}
