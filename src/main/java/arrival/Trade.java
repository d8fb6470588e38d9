package arrival;

import android.app.Activity;

/** The trade engine's state ({@link childbirth.digs.HistorianJacket}'s) as the position list reads it, and the word that it is not up yet. */
public class Trade {

    public static final Trade instance = new Trade();

    public boolean enabled;
    public boolean ready;

    public static Trade instance() {
        instance.enabled = childbirth.digs.HistorianJacket.instance().enabled;
        instance.ready = childbirth.digs.HistorianJacket.instance().started;
        return instance;
    }

    public void showNotice(Activity host) {
        slide.DialogFactory.createTipDialog(host, "", host.getString(hyh.ph.bn.R.string.trade_not_ready)).show();
    }
}
