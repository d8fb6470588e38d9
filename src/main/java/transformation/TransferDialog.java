package transformation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

/** Asks to confirm a transfer between the wallets (what is sent, what arrives), then shows whether it went through. */
public class TransferDialog extends dirty.BaseDialog {

    public interface OnConfirmListener {
        void onConfirm(Boolean confirmed);
    }

    public for_.WalletModel utWallet;
    public WalletInfo.WalletType type;
    public String sendAmount, receiveAmount;
    public OnConfirmListener confirmListener;
    public TextView messageView;

    public TransferDialog(Activity activity, for_.WalletModel utWallet, WalletInfo.WalletType type,
                          String sendAmount, String receiveAmount, OnConfirmListener listener) {
        super(activity);
        this.utWallet = utWallet;
        this.type = type;
        this.sendAmount = sendAmount;
        this.receiveAmount = receiveAmount;
        this.confirmListener = listener;
    }

    @Override
    public void configure() {
        positiveText = context.getString(R.string.transfer_continue);
        positiveVisible = true;
        negativeText = context.getString(R.string.depo_draw_fee_btn2);
        negativeVisible = true;
    }

    @Override
    public void bindView(View root) {
        defaultHeader.setText(type == WalletInfo.WalletType.UT ? R.string.transfer_to_normal : R.string.transfer_to_ut);
        messageView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText(context.getString(R.string.transfer_confirm_amounts, sendAmount, receiveAmount));
        contentView.addView(messageView);
    }

    // the confirm button sends the transfer and keeps the dialog open for its outcome
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_btn_pos && confirmListener != null) {
            positiveButton.setEnabled(false);
            confirmListener.onConfirm(Boolean.TRUE);
        } else {
            dismiss();
        }
    }

    public void showSucceeded() {
        messageView.setText(R.string.transfer_succeeded);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setText(R.string.deposit_result_confirm);
    }

    public void showFailed() {
        messageView.setText(R.string.transfer_failed);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setText(R.string.deposit_result_confirm);
    }
}
