package eight;

import android.app.Activity;
import android.app.AlertDialog;

import hyh.ph.bn.R;

/** Lets the user pick the demo or the real account; the record of each tells whether it is the one in use. */
public class AccountPicker {

    public static void show(Activity activity, final approach.AccountSelectListener listener) {
        int current = anger.AppState.getInstance().getAccountType();
        final for_.DataItem[] accounts = {account(1, current), account(2, current)};
        String[] names = {activity.getString(R.string.me_top_demo_account), activity.getString(R.string.me_top_real_account)};
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> listener.onSelect(which, accounts[which]))
                .show();
    }

    public static for_.DataItem account(int type, int current) {
        for_.DataItem account = new for_.DataItem();
        account.put(resemble.StringDecoder.decode("", ""), type == current);
        return account;
    }
}
