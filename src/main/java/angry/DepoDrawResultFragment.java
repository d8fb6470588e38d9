/*
 * Shows a withdrawal confirmation screen filled from a ResultInfo model and submits the withdrawal
 * when the button is tapped. newInstance puts the model into the argument bundle, the setArguments
 * override reads it straight back, initView looks up the views, and initData creates the
 * WithdrawPresenter and binds the model into the views. The loading flag, progress bar and button
 * text together stop a second request from starting while one is pending. On success a
 * non-cancelable ConfirmDialog offers one way out, which finishes the host activity with result
 * code 213.
 */
package angry;


import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.ConfirmDialog;
import anger.DrawResultListener;
import anger.RequestCallback;

import hyh.ph.bn.R;

public class DepoDrawResultFragment extends court.BaseFragment implements View.OnClickListener {
    /**
     * Filled from the arguments in setArguments and again in bindModel; submit reads a value from
     * it, so it must be present before the button is tapped.
     */
    public for_.ResultInfo model;

    public DrawResultListener listener;
    public TextView inputMoney;
    public TextView exchangeValue;
    public TextView chargeView;
    public TextView signInButton;
    public TextView accountBank;
    public TextView accountNo;
    public TextView accountName;

    public View layoutContent;


    public ProgressBar progressBar;
    public String label = resemble.StringDecoder.decode("", "");
    /**
     * True from showLoading until resetSubmitButton runs; while it is set, submit returns at once.
     */
    public boolean loading = false;
    public View btnLayout;
    public afternoon.WithdrawPresenter presenter;

    public static DepoDrawResultFragment newInstance(for_.ResultInfo bundleArgs) {
        DepoDrawResultFragment fragment = new DepoDrawResultFragment();
        Bundle bundle = new Bundle();
        // This key must match the one setArguments reads, or model ends up null.
        bundle.putParcelable(resemble.StringDecoder.decode("", ""), bundleArgs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depo_draw_result;
    }

    @Override
    public void initView() {
        layoutContent = rootView.findViewById(R.id.layout_content);

        accountNo = rootView.findViewById(R.id.account_no);
        accountBank = rootView.findViewById(R.id.account_bank);
        accountName = rootView.findViewById(R.id.account_name);
        inputMoney = rootView.findViewById(R.id.input_money);
        chargeView = rootView.findViewById(R.id.charge_view);
        exchangeValue = rootView.findViewById(R.id.exchange_value);
        btnLayout = rootView.findViewById(R.id.btn_layout);
        signInButton = rootView.findViewById(R.id.sign_in_button);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        signInButton.setOnClickListener(this);

    }

    /**
     * Restores the idle button state. It runs after binding and after a failed request, but not
     * after success, where the dialog takes over.
     */
    public void resetSubmitButton() {
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(art.ResHelper.getString(R.string.btn_submit));
        loading = false;
    }

    public final void submit() {
        if (loading) {
            return;
        }

        if (presenter != null) {
            presenter.recordEvent(16);
        }

        showLoading();
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
        String money = inputMoney.getText().toString();
        // The amount sent is the text of the inputMoney view, which is the value bindModel put
        // there, and not a field read from the model.
        presenter.submitDraw(hostActivity, money, model.getValue(resemble.StringDecoder.decode("", "")), new RequestCallback() {

            @Override
            public void onFailure(String code, String msg) {
                // The toast only shows while the fragment is resumed, visible and attached and the
                // message is not empty. The button is reset in every case so the user can try
                // again.
                if (isResumed() && isVisible() && getActivity() != null && !"".equals(msg)) {
                    showToast(msg);
                }
                resetSubmitButton();
            }

            @Override
            public void onSuccess(Object suc) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", "") + suc, false, true);
                if (suc != null) {
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    // With no close icon and setCancelable(false), the back button in the dialog
                    // is the only way out.
                    builder.setShowClose(false);
                    String content = art.ResHelper.formatString(R.string.depo_draw_result3, model.getValue(resemble.StringDecoder.decode("", "")));
                    builder.setContent(content);
                    builder.setFirstButtonText(art.ResHelper.getString(R.string.btn_back));
                    ConfirmDialog dialog = builder.build(hostActivity);
                    dialog.setListener(new activity.ButtonListener() {
                        @Override
                        public void onButtonClick(int id) {
                            if (id == R.id.tv_dialog_btn1) {
                                dialog.dismiss();
                                // Hands result code 213 to the activity that started the host,
                                // then closes the host.
                                hostActivity.setResult(213);
                                hostActivity.finish();

                            }
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                    especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                }
            }
        });

    }


    @Override
    public void initData() {
        presenter = new afternoon.WithdrawPresenter(getActivity());
        // bindModel writes into the views, so it depends on initView having looked them up first.
        bindModel(model);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated taps that isFastClick rejects are ignored before any tracking or submit
        // happens.
        if (sudden.ClickUtils.isFastClick()) return;

        if (id == R.id.sign_in_button) {
            especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
            submit();
        }

    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Clears the button text so only the progress bar shows while the request runs.
        signInButton.setText("");
        loading = true;
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads the model back as soon as arguments are attached, so it is available when initData
        // later binds it.
        model = (for_.ResultInfo) getArguments().getParcelable(resemble.StringDecoder.decode("", ""));
    }

    /**
     * Each view shows one value from the model. With a null model the views keep their layout
     * text, but the button is still reset.
     */
    public void bindModel(for_.ResultInfo data) {
        this.model = data;
        if (model != null) {
            accountNo.setText(model.getValue(resemble.StringDecoder.decode("", "")));
            accountBank.setText(model.getValue(resemble.StringDecoder.decode("", "")));
            accountName.setText(model.getValue(resemble.StringDecoder.decode("", "")));
            inputMoney.setText(model.getValue(resemble.StringDecoder.decode("", "")));
            chargeView.setText(model.getValue(resemble.StringDecoder.decode("", "")));
            exchangeValue.setText(model.getValue(resemble.StringDecoder.decode("", "")));
        }

        resetSubmitButton();

    }

    public void setListener(DrawResultListener listener) {
        this.listener = listener;
    }
}
