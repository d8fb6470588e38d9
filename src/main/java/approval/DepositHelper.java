package approval;

import android.app.Activity;
import android.content.Intent;

/** Starts a deposit on the deposit screen, from the web page's deposit link. */
public class DepositHelper {
    public Activity activity;

    public DepositHelper(Activity activity) {
        this.activity = activity;
    }

    // The deposit screen reads only the wallet type to deposit to: the one the hub's deposit request starts with, as Navigator.openRecharge hands it.
    public void start(int type, String source) {
        Intent intent = new Intent().setClassName(activity, "target.discipline.deny.rare.DepositActivity");
        intent.putExtra(resemble.StringDecoder.decode("", ""), conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NONE);
        activity.startActivity(intent);
    }
}
