package court;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The name (and member names) some fragments give the app's base fragment {@link BaseFragment}:
 * shammy is its root view, nous its host activity, grenadier() finds the views, nous() sets up
 * the data, counterboy() subscribes to events, orphrey() loads, armomancy() runs each time the
 * fragment shows and hulda() keeps a subscription until the fragment is destroyed; shamoy() runs as the shown
 * fragment refreshes and toluate() as the connection comes and goes.
 */
public class JetSelf extends BaseFragment {

    public View shammy;
    public FragmentActivity nous;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        nous = hostActivity;
    }

    public void grenadier() {
    }

    public void nous() {
    }

    public void counterboy() {
    }

    public void orphrey() {
    }

    public void armomancy() {
    }

    public void hulda(chance.Subscription subscription) {
        addSubscription(subscription);
    }

    @Override
    public void initView() {
        shammy = rootView;
        grenadier();
    }

    @Override
    public void initData() {
        nous();
    }

    @Override
    public void registerEvents() {
        counterboy();
    }

    @Override
    public void loadData() {
        orphrey();
    }

    @Override
    public void onVisible() {
        armomancy();
    }

    public void shamoy() {
    }

    public void toluate(Boolean connected) {
    }

    @Override
    public void refreshOnShow() {
        shamoy();
    }

    @Override
    public void onConnectionChanged(Boolean connected) {
        toluate(connected);
    }
}
