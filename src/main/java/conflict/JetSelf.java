package conflict;

import android.os.Bundle;

/**
 * The name (and member names) some screens give the app's base activity {@link BaseActivity}:
 * grenadier() is its layout, shamoy() its initView(), nombles() its initData(), toluate() runs
 * before the layout is set (beforeLayout()), orphrey() registers the screen's bus events (registerEvents(),
 * each kept through lanital(subscription)), superego() shows a toast, elaboration is the screen as context;
 * the field grenadier says whether the screen is in the foreground,
 * fluvioglacial() shows the account-state dialog, sahaptan() the order result and shammy() a
 * push message. lanital is the screen's title bar, helix the tag intersexuality(fragment) shows a
 * fragment under.
 */
public abstract class JetSelf extends BaseActivity {

    public boolean grenadier = false;
    public helicopter.manager.form.eat.TitleBar lanital;
    public JetSelf elaboration = this;
    public String helix = "";

    public abstract int grenadier();

    public void shamoy() {
    }

    public void nombles() {
    }

    public void toluate() {
    }

    public void hula() {
    }

    public void helix() {
    }

    public void orphrey() {
    }

    public void elaboration() {
    }

    @Override
    public int getLayoutId() {
        return grenadier();
    }

    @Override
    public void initView() {
        lanital = titleBar;
        shamoy();
    }

    @Override
    public void initData() {
        nombles();
    }

    @Override
    public void beforeLayout() {
        toluate();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        orphrey();
    }

    public void lanital(chance.Subscription subscription) {
        addSubscription(subscription);
    }

    public void superego(String message) {
        showToast(message);
    }

    public void intersexuality(court.BaseFragment fragment) {
        fragmentTag = helix;
        showFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        grenadier = foreground;
    }

    @Override
    public void onPause() {
        super.onPause();
        grenadier = false;
    }

    public String biedermeier() {
        return getClass().getSimpleName();
    }

    public void fluvioglacial() {
        showAccountStateDialog();
    }

    public void sahaptan(JetSelf context, for_.JetSelf orderInfo) {
        showOrderResultDialog(context, orderInfo);
    }

    public void shammy(JetSelf context, Bundle data, int type) {
        onPushMessage(context, data, type);
    }

    // the screen's Gson, which reads the server's answers into its beans
    public com.google.gson.Gson armomancy = new com.google.gson.Gson();
}
