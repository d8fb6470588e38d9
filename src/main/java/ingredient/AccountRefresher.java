package ingredient;

import androidx.fragment.app.FragmentActivity;

/** Has the account's screens load its user data and assets again, through quietly.AccountCenter. */
public class AccountRefresher {
    public FragmentActivity activity;

    public AccountRefresher(FragmentActivity activity) {
        this.activity = activity;
    }

    // force: also the assets, not only the user data
    public void refresh(boolean force) {
        quietly.AccountCenter.getInstance().refreshUser();
        if (force) {
            quietly.AccountCenter.getInstance().refreshAssets();
        }
    }
}
