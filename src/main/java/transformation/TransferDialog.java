package transformation;

import android.app.Activity;

import conference.medication.enterprise.electionclimb.WalletInfo;

/** {@link TransferConfirmDialog} under the name the transfer page gives it: asks to confirm a transfer between the wallets, then shows whether it went through. */
public class TransferDialog extends TransferConfirmDialog {

    public interface OnConfirmListener extends ConfirmListener {
    }

    public TransferDialog(Activity activity, for_.WalletModel utWallet, WalletInfo.WalletType type,
                          String sendAmount, String receiveAmount, OnConfirmListener listener) {
        super(activity, utWallet, type, sendAmount, receiveAmount, listener);
    }

    public void showSucceeded() {
        showResult();
    }

    public void showFailed() {
        reset();
    }
}
