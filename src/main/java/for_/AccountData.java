package for_;

import android.text.TextUtils;

/** An account's record as the server sends it, read value by value (the transfer confirm dialog's wallet); {@link WalletModel} is one. */
public class AccountData extends model.DataItem {

    public boolean isEmpty(String key) {
        return TextUtils.isEmpty(getString(key));
    }
}
