/*
 * Runs a two-step confirm dialog for moving funds between two wallet types. The constructor stores
 * the wallet type, the amounts and the callback, and onCreate later writes them into the views
 * that initView bound. Pressing submit shows a spinner and calls onConfirm(true). The caller then
 * calls showResult to switch to the result panel, or reset to go back to the confirm state. Once
 * finished, submit closes the dialog and ends the host activity with result code 214.
 */
package transformation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bill.sound.especially.income.EncodeTextView;

import conference.medication.enterprise.electionclimb.WalletInfo;

import hyh.ph.bn.R;

public class TransferConfirmDialog extends cool.BaseDialog implements View.OnClickListener {

    public ImageView close;
    public EncodeTextView context;
    public EncodeTextView title;
    public TextView fromTitle;
    public TextView fromVaule;
    public TextView toTitle;
    public TextView toValue;

    public ProgressBar progressBar;

    /**
     * isLoading blocks repeat submits while a confirm is pending. finished turns submit from
     * "confirm" into "close and finish the activity".
     */
    public boolean isLoading = false;
    public boolean finished = false;

    public Context mContext;

    public WalletInfo.WalletType mWalletType;

    public String mToVaule;

    public String mFromVaule;

    public ConfirmListener mListener;

    public View layout1;
    public View resultLayout;
    public EncodeTextView resultTitle1;
    public EncodeTextView resultTitle2;
    public EncodeTextView resultTitle3;

    public for_.AccountData model;

    /**
     * The dialog itself only ever passes true.
     */
    public interface ConfirmListener {
        void onConfirm(Boolean isConfirm);
    }


    public TransferConfirmDialog(Context context, for_.AccountData model, WalletInfo.WalletType type, String fromVaule, String toVaule, ConfirmListener listener) {
        super(context);
        mContext = context;
        mWalletType = type;
        mFromVaule = fromVaule;
        mToVaule = toVaule;
        mListener = listener;
        this.model=model;
        init();
    }


    public void showResult() {
        finished = true;
        hideLoading();
        // This runs after hideLoading because hideLoading resets the button text to
        // transfer_confirm, and this line then replaces it with transfer_confirm2.
        context.setText(art.ResUtils.getString(R.string.transfer_confirm2));
        title.setEncodeText(R.string.transfer_result);
        resultTitle1.setEncodeText(R.string.transfer_result_suc);
        if (mWalletType == WalletInfo.WalletType.NORMAL) {
            // The amount suffix follows the target wallet labelled in onCreate: for NORMAL it is
            // deposit_crypto_ut, otherwise deposit_crypto_usd.
            resultTitle2.setEncodeText(mToVaule + art.ResUtils.getString(R.string.deposit_crypto_ut));
            // show the highlighted tip only when the account data holds a value for this key
            if(model!=null &&!model.isEmpty(resemble.StringDecoder.decode("", ""))){
                resultTitle3.setTextColor(mContext.getResources().getColor(R.color.color_FA3902));
                // The account value is formatted into the tips string and shown in the highlight
                // colour.
                resultTitle3.setEncodeText(art.ResUtils.formatString(R.string.transfer_result_suc_tips,model.getValue(resemble.StringDecoder.decode("", ""))));
            }else{
                resultTitle3.setEncodeText(R.string.transfer_result_suc_tips2);
            }
        } else {
            resultTitle2.setEncodeText(mToVaule + art.ResUtils.getString(R.string.deposit_crypto_usd));
            resultTitle3.setEncodeText(R.string.transfer_result_suc_tips2);
        }
        layout1.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Undoes showLoading by restoring the submit label it cleared.
     */
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        context.setText(art.ResUtils.getString(R.string.transfer_confirm));
        isLoading = false;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The submit label is blanked so only the spinner shows while the request is pending.
        context.setText("");
        isLoading = true;
    }

    @Override
    public void initView(View view) {

        close = view.findViewById(R.id.iv_close);
        context = view.findViewById(R.id.tv_submit);
        title = view.findViewById(R.id.tv_title);
        fromTitle = view.findViewById(R.id.tv_from_title);
        toTitle = view.findViewById(R.id.tv_to_title);
        fromVaule = view.findViewById(R.id.tv_from_value);
        toValue = view.findViewById(R.id.tv_to_value);
        progressBar = view.findViewById(R.id.sign_in_progress);
        layout1 = view.findViewById(R.id.layout1);
        resultLayout = view.findViewById(R.id.layout_result);
        resultTitle1 = view.findViewById(R.id.result_title1);
        resultTitle2 = view.findViewById(R.id.result_title2);
        resultTitle3 = view.findViewById(R.id.result_title3);


        close.setOnClickListener(this);
        context.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mWalletType == WalletInfo.WalletType.NORMAL) {
            title.setEncodeText(R.string.transfer_to_ut);
            // For NORMAL the source is labelled deposit_crypto_usd and the target
            // deposit_crypto_ut; any other type swaps the two.
            fromTitle.setText(String.format(art.ResUtils.getString(R.string.transfer_dialog_from_title),art.ResUtils.getString(R.string.deposit_crypto_usd)));
            toTitle.setText(String.format(art.ResUtils.getString(R.string.transfer_dialog_to_title),art.ResUtils.getString(R.string.deposit_crypto_ut)));
        } else {
            title.setEncodeText(R.string.transfer_to_normal);
            fromTitle.setText(String.format(art.ResUtils.getString(R.string.transfer_dialog_from_title),art.ResUtils.getString(R.string.deposit_crypto_ut)));
            toTitle.setText(String.format(art.ResUtils.getString(R.string.transfer_dialog_to_title),art.ResUtils.getString(R.string.deposit_crypto_usd)));
        }

        fromVaule.setText(mFromVaule);
        toValue.setText(mToVaule);

        // The user can dismiss the dialog with back or by tapping outside, without calling the
        // listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Clears finished and the spinner only; it does not switch the visible panel or the title
     * back.
     */
    public void reset() {
        finished = false;
        hideLoading();
    }


    @Override
    public void initLayout() {
        layoutId = R.layout.dialog_confirm_transfer;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as too fast are dropped.
        if (sudden.ClickGuard.isFastClick()) return;
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_submit) {
            if (finished) {
                dismiss();
                // After a successful transfer, the host activity is finished with result code 214
                // for its caller.
                activity.setResult(214);
                activity.finish();
            } else {
                // Blocks a second onConfirm while the first is still in progress.
                if (isLoading) return;
                showLoading();
                mListener.onConfirm(true);
            }
        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

}
