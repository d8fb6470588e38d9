package conflict;

/**
 * The name the order screens' base {@link theme.BaseActivity} gives the app's base activity
 * {@link BaseActivity}. page is the order page the screen last showed, when it shows one; the screen's
 * subscriptions (updateSubscriptions()) are brought up to date each time it comes to the front.
 */
public abstract class CoreActivity extends BaseActivity {

    public ship.OrderPage page;

    public void updateSubscriptions() {
    }

    @Override
    public void showFragment(court.BaseFragment fragment) {
        super.showFragment(fragment);
        if (fragment instanceof ship.OrderPage) {
            page = (ship.OrderPage) fragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSubscriptions();
    }
}
