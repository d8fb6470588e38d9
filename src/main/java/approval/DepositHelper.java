package approval;

import android.app.Activity;
import android.content.Intent;

/** Starts a deposit of the given kind from the given source, on the deposit screen. */
public class DepositHelper {
    public Activity activity;

    public DepositHelper(Activity activity) {
        this.activity = activity;
    }

    public void start(int type, String source) {
        Intent intent = new Intent().setClassName(activity, "target.discipline.deny.rare.DepositActivity");
        intent.putExtra(resemble.StringDecoder.decode("", ""), type);
        intent.putExtra(resemble.StringDecoder.decode("", ""), source);
        activity.startActivity(intent);
    }
}
