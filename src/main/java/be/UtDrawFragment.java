/*
 * Runs a withdrawal screen: it loads balance and saved-account data through the presenter, lets
 * the user pick an account type and address, quotes a fee for the typed amount, and opens a
 * confirmation dialog. reloadInfo hands the response to onInfoLoaded, which fills maxAmount,
 * availableAmount, accountList and accountListAll and prefills the account fields. A non-empty
 * amount makes updateSignInButton start a Timer task that posts message 18 to handler, which
 * cancels the task and calls requestFee once. A successful quote goes through updateRate into
 * recordModel, the shared map that submit completes and showSignInDialog passes on. initData must
 * run after initViews, because it uses those views and creates presenter and recordModel, which
 * most other methods dereference.
 */
package be;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.AppGlobals;
import anger.RequestCallback;
import anger.ConfirmDialog;

import bill.enforcement.critic.worth.AmountEditText;
import bill.wealth.dry.stupid.AddressEditText;

import childbirth.digs.AppConstants;

import conference.medication.enterprise.electionclimb.WalletConfig;

import court.BaseFragment;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.NetErrorLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimView;

public class UtDrawFragment extends BaseFragment implements View.OnClickListener {
    public String titleHint = resemble.StringDecoder.decode("","");
    /**
     * Set by showLoading and cleared by resetLoading; while true, requestFee sends nothing and
     * sign-in clicks are ignored.
     */
    public boolean loading = false;
    /**
     * Parsed as the conversion multiplier in updateRate and shown through the unit format in
     * onInfoLoaded.
     */
    public String exchangeRate = resemble.StringDecoder.decode("","");
    /**
     * Created in initData; collects fee, amount, received value, account type, address and rate
     * for the confirmation dialog.
     */
    public for_.DataRecord recordModel = null;
    public NetErrorLayout netErrorLayout;
    public View contentLayout, buttonLayout, moneyInputLayout;
    /**
     * Fee parsed from the latest quote; updateRate subtracts it from the amount before converting.
     */
    public float chargeAmount;
    public LoadingAnimView animView;
    public TextView accountTypeView;
    public TextView totalMoneyView;//可提现金额
    public TextView exchangeUnitView;//汇率单位
    public TextView chargeView;//手续费金额
    public TextView exchangeValueView;//到账金额
    public TextView accountAddView;
    public AmountEditText moneyInput;
    public TextView moneyAllButton;//money_all_btn
    public TextView signInButton;//提现按钮
    public ProgressBar progressBar;
    public AddressEditText addressInput;
    public TextView totalTransferButton;//资产转移

    /**
     * Last entry chosen in the account-type selector; null when the selector returns null.
     */
    public for_.DataRecord selectedAccount;
    public afternoon.DrawPresenter presenter;
    /**
     * Built once over accountList and then reused; picks go to onAccountPicked.
     */
    public ceiling.AccountSelectDialog accountSelectDialog;
    /**
     * Rebuilt on each showAccountPicker call over filteredAccounts; picks go to applyAccount.
     */
    public ceiling.AccountSelectDialog accountDialog;
    public religious.DrawConfirmDialog signInDialog;
    /**
     * Replaced from the info response only when its array is non-empty; otherwise the previous
     * list stays.
     */
    public position.RecordList accountList = null;
    /**
     * Every saved account from the info response; searched by type to prefill the address.
     */
    public position.RecordList accountListAll = null;
    /**
     * Entries of accountListAll whose type equals the shown type, rebuilt on each picker call.
     */
    public position.RecordList filteredAccounts = null;
    public String maxAmount = "";
    /**
     * Filled from the info response as String.valueOf(double), so 100 is stored as "100.0"; used
     * for the 30 percent check and the all-amount button.
     */
    public String availableAmount = "";
    public View resultLayout;
    public TextView resultTitle;
    public ImageView resultIcon;
    /**
     * Cancelled and set to null in cancelTimers; after that startTimer schedules nothing, since a
     * cancelled java.util.Timer cannot take new tasks.
     */
    public Timer timer = new Timer();
    public TimerTask refreshTask;
    /**
     * Amount of the last successful quote; requestFee skips an unchanged amount, and clearing it
     * forces a new quote.
     */
    public String lastQueriedAmount = "";
    /**
     * Read from the fragment arguments in initViews; picks the height offset in
     * updateContentHeight.
     */
    public String mode = "";
    /**
     * The callback is passed through WeakReference.get() at once, so the handler receives it as a
     * plain callback reference.
     */
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //定时询价
            if (msg.what == 18) {
                // Cancelling first turns the repeating schedule from startTimer into a single
                // quote; another quote needs a new startTimer call.
                cancelRefreshTask();
                requestFee();
            }

            // Returning true marks every message handled, including codes other than 18.
            return true;
        }
    }).get());

    /**
     * Fills type and address from an entry picked in the filtered dialog; a null entry changes
     * nothing, and an entry failing the boolean check shows a tip and leaves the fields unchanged.
     */
    private void applyAccount(for_.DataRecord account) {
        if (account == null) {
            return;
        } else if (!account.getBoolean(resemble.StringDecoder.decode("", ""))) {
            showToast(art.ResHelper.getString(R.string.depo_ut_draw_tips8));

            return;
        }

        accountTypeView.setText(account.getString(resemble.StringDecoder.decode("", "")));
        addressInput.setText(account.getString(resemble.StringDecoder.decode("", "")));
    }

    /**
     * Shows the chosen type, clears the address, then fills it from the first entry in
     * accountListAll of the same type that passes both boolean checks; if none does, the address
     * stays empty, and a null pick only resets selectedAccount.
     */
    private void onAccountPicked(for_.DataRecord account) {
        this.selectedAccount = account;

        if (account != null) {
            String accountType = account.getString(resemble.StringDecoder.decode("", ""));
            accountTypeView.setText(accountType);
            addressInput.setText("");
            if (accountListAll != null) {
                for (int i = 0; i < accountListAll.size(); ++i) {
                    for_.DataRecord listItem = accountListAll.get(i);
                    if (listItem.getString(resemble.StringDecoder.decode("", "")).equals(accountType) && listItem.getBoolean(resemble.StringDecoder.decode("", ""))) {
                        if (listItem.getBoolean(resemble.StringDecoder.decode("", ""))) {
                            addressInput.setText(listItem.getString(resemble.StringDecoder.decode("", "")));
                            break;
                        }
                    }
                }
            }
        }

        return;
    }

    /**
     * Button state follows the amount text alone: non-empty enables it and restarts the quote
     * timer, empty disables it.
     */
    public final void updateSignInButton() {
        if (!TextUtils.isEmpty(moneyInput.getText().toString())) {
            this.signInButton.setClickable(true);
            this.signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
            this.startTimer();
        } else {
            this.signInButton.setClickable(false);
            this.signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
            // Without this reset, retyping the amount that was last quoted would be skipped by
            // requestFee and leave the fee fields blank.
            this.lastQueriedAmount = "";
            this.clearAmounts();
        }
    }

    /**
     * Chooses one of three messages by code, with fail1 as the default.
     */
    public final void showDrawFeeDialog(final String code) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        String message = art.ResHelper.getString(R.string.depo_draw_fee_fail1);
        if (code.equals(resemble.StringDecoder.decode("", ""))) {
            message = art.ResHelper.getString(R.string.depo_draw_fee_fail2);
        } else if (code.equals(resemble.StringDecoder.decode("", "")) || code.equals(resemble.StringDecoder.decode("", "")) || code.equals(resemble.StringDecoder.decode("", ""))) {
            message = art.ResHelper.getString(R.string.depo_draw_fee_fail3);
        }

        builder.setContent(message);
        builder.setSecondButtonText(art.ResHelper.getString(R.string.depo_draw_fee_btn2));
        builder.setFirstButtonText(art.ResHelper.getString(R.string.depo_draw_fee_btn1));
        final ConfirmDialog dialog = builder.build(hostActivity);
        dialog.setListener(new activity.ButtonListener() {
            @Override
            public void onButtonClick(int which) {
                // The second button only closes the dialog; the other closes it, switches the main
                // tab according to the code, then sets result 213 and finishes the host activity.
                if (which == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // The tab is switched only when the main activity is found in the stack, but
                    // the result and finish happen either way.
                    MainActivity activity = (MainActivity) minister.ActivityStack.get(MainActivity.class.getSimpleName() + AppConstants.mainNum);
                    if (!code.equals(resemble.StringDecoder.decode("", "")) && !code.equals(resemble.StringDecoder.decode("", ""))) {
                        if (activity != null) {
                            activity.switchTab(resemble.StringDecoder.decode("",""), "");
                        }
                    } else if (activity != null) {
                        activity.switchTab(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("",""));
                    }

                    hostActivity.setResult(213);
                    hostActivity.finish();
                }
            }
        });
        // Not cancelable, so one of the two buttons has to be pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    //重写
    @Override
    public void loadData() {
        // Each event of this bus type reloads the screen data on the UI scheduler; the
        // subscription is registered through addDisposable.
        addDisposable(idea.MessageBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).observeOn(shake.UiThread.scheduler()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                reloadInfo();
            }
        }));
    }

    /**
     * Sends at most one quote at a time and none for an amount equal to lastQueriedAmount; an
     * empty field clears the quote instead.
     */
    public final void requestFee() {
        final String inputText = moneyInput.getText().toString();
        if (!this.loading && !this.lastQueriedAmount.equals(inputText)) {
            if (!hasInput()) {
                this.lastQueriedAmount = "";
                this.clearAmounts();
            } else {
                this.showLoading();
                this.presenter.queryDrawFee(hostActivity, inputText, new RequestCallback() {
                    @Override
                    public void onFailure(String errorCode, String message) {
                        // The toast and the disabling apply only while the fragment is resumed,
                        // visible and attached; lastQueriedAmount is left as it was, so a later
                        // timer tick or return can quote the same amount again.
                        if (isResumed() && isVisible() && getActivity() != null) {
                            if (!"".equals(message)) {
                                // Removes the error code, wrapped in its surrounding text, from
                                // the server message before showing it.
                                message = message.replace(resemble.StringDecoder.decode("", "") + errorCode + resemble.StringDecoder.decode("", ""), "");
                                showToast(message);
                                signInButton.setClickable(false);
                                signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
                            }
                        }

                        // Runs on every failure, so loading never stays set after an error.
                        resetLoading();
                    }

                    @Override
                    public void onSuccess(Object tag) {
                        // A null tag skips all updates and only resets loading.
                        if (tag != null) {
                            JSONObject resp = (JSONObject) tag;
                            updateRate(resp.optString(resemble.StringDecoder.decode("", "")));
                            // Records the text captured before the request, so an amount typed
                            // meanwhile differs and will be quoted again.
                            lastQueriedAmount = inputText;
                            signInButton.setClickable(true);
                            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
                            JSONArray errors = resp.optJSONArray(resemble.StringDecoder.decode("", ""));
                            String error = "";
                            if (errors != null && errors.length() > 0) {
                                // Picks one code by priority: a code equal to the first constant
                                // always replaces error; any code outside the next three replaces
                                // it only if error holds none of the four guarded values; one of
                                // those three replaces it only if error is not the last checked
                                // value.
                                for (int i = 0; i < errors.length(); ++i) {
                                    JSONObject obj = errors.optJSONObject(i);
                                    String errorCode = obj.optString(resemble.StringDecoder.decode("", ""));
                                    if (errorCode.equals(resemble.StringDecoder.decode("", ""))
                                            || (!errorCode.equals(resemble.StringDecoder.decode("", "")) && !errorCode.equals(resemble.StringDecoder.decode("", "")) && !errorCode.equals(resemble.StringDecoder.decode("", ""))
                                            ? !error.equals(resemble.StringDecoder.decode("", "")) && !error.equals(resemble.StringDecoder.decode("", "")) && !error.equals(resemble.StringDecoder.decode("", "")) && !error.equals(resemble.StringDecoder.decode("", ""))
                                            : !error.equals(resemble.StringDecoder.decode("", ""))))
                                        error = errorCode;
                                }
                            }

                            // Any of the four dialog codes opens the fee dialog; otherwise, with a
                            // known balance, the amount as a percentage of availableAmount is
                            // checked.
                            if (error.equals(resemble.StringDecoder.decode("", "")) || error.equals(resemble.StringDecoder.decode("", "")) || error.equals(resemble.StringDecoder.decode("", "")) || error.equals(resemble.StringDecoder.decode("", ""))) {
                                showDrawFeeDialog(error);
                            } else if (!TextUtils.isEmpty(availableAmount)) {
                                // For example, amount 30 with availableAmount "100.0" gives 30 *
                                // 100 / 100 = 30.0, which meets the limit; 29.99 gives 29.99 and
                                // shows nothing.
                                float draw_fee = (beside.NumberUtils.parseFloat(moneyInput.getText().toString()) * 100.0F / Float.parseFloat(availableAmount));//判断是否到达手续费30%
                                // Compared at two decimals, so reaching 30 exactly also opens the
                                // dialog.
                                if (beside.NumberUtils.greaterThan(draw_fee, 30.0D, 2) || beside.NumberUtils.equalTo(draw_fee, 30.0D, 2)) {
                                    showDrawFeeDialog(resemble.StringDecoder.decode("", ""));
                                }
                            }
                        }

                        resetLoading();
                    }
                });
            }
        }
    }

    //重写
    @Override
    public void initViews() {
        // getArguments() must be set before this runs; only a missing key falls back to "".
        this.mode = this.getArguments().getString(resemble.StringDecoder.decode("", ""), "");

        animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        contentLayout = rootView.findViewById(R.id.layout_content);
        accountTypeView = (TextView) rootView.findViewById(R.id.account_type);
        accountAddView = (TextView) rootView.findViewById(R.id.account_add);
        addressInput = (AddressEditText) rootView.findViewById(R.id.input_address);
        totalMoneyView = (TextView) rootView.findViewById(R.id.total_moeny);
        exchangeUnitView = (TextView) rootView.findViewById(R.id.exchange_unit);
        chargeView = (TextView) rootView.findViewById(R.id.charge_view);
        exchangeValueView = (TextView) rootView.findViewById(R.id.exchange_value);
        moneyInput = (AmountEditText) rootView.findViewById(R.id.input_money);
        moneyInputLayout = rootView.findViewById(R.id.input_money_layout);
        buttonLayout = rootView.findViewById(R.id.btn_layout);
        moneyAllButton = (TextView) rootView.findViewById(R.id.money_all_btn);
        totalTransferButton = (TextView) rootView.findViewById(R.id.total_transfer);
        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        // Both stay hidden until onInfoLoaded receives data.
        contentLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        signInButton.setOnClickListener(this);
        accountTypeView.setOnClickListener(this);
        accountAddView.setOnClickListener(this);
        moneyAllButton.setOnClickListener(this);
        addressInput.setOnClickListener(this);
        totalTransferButton.setOnClickListener(this);
        netErrorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadInfo();
            }
        });
        // The helper posts these codes; clearing the field goes through updateSignInButton, so the
        // fee fields and lastQueriedAmount reset.
        tourist.EditTextHelper.bindClearButton(moneyInput, R.id.input_money_clean, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302://输入框清空
                        updateSignInButton();
                        break;
                    case 100303://获得焦点
                        moneyInputLayout.setSelected(true);
                        break;
                    case 100304://失去焦点
                        moneyInputLayout.setSelected(false);
                        break;
                }
            }
        });
    }

    /**
     * Checks type, then address, each with its own toast, then copies the shown fee, amount,
     * received value, type and address into recordModel.
     */
    public final void submit() {
        String charge = chargeView.getText().toString();//手续费
        String money = moneyInput.getText().toString();//输入金额
        String totalmoney = exchangeValueView.getText().toString();//到账金额
        String accountType = accountTypeView.getText().toString();//账户类型
        String accountAddress = addressInput.getText().toString();//地址
        if (TextUtils.isEmpty(accountType)) {
            showToast(art.ResHelper.getString(R.string.depo_ut_draw_tips1));
        } else if (TextUtils.isEmpty(accountAddress)) {
            showToast(art.ResHelper.getString(R.string.depo_ut_draw_tips7));
        } else {
            recordModel.put(resemble.StringDecoder.decode("", ""), accountType);
            recordModel.put(resemble.StringDecoder.decode("", ""), accountAddress);
            recordModel.put(resemble.StringDecoder.decode("", ""), charge);
            // The typed amount is stored parsed and formatted to two decimals, unlike the raw text
            // updateRate stores.
            recordModel.put(resemble.StringDecoder.decode("", ""), beside.NumberUtils.parseAndFormat(money, 2));
            recordModel.put(resemble.StringDecoder.decode("", ""), totalmoney);
            // The values are stored before this check, so an empty amount updates recordModel but
            // opens nothing and shows no message.
            if (!this.hasInput()) {
                return;
            }

            this.showSignInDialog();
        }
    }

    /**
     * Stops the timer for good, cancels the pending task and drops every queued message; called
     * from onDestroy.
     */
    public void cancelTimers() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object) null);
            this.handler = null;
        }

    }

    //显示提现确认弹窗
    public final void showSignInDialog() {
        // The presenter is notified with event 19 before the dialog is built.
        if (this.presenter != null) {
            this.presenter.notifyEvent(19);
        }

        signInDialog = new religious.DrawConfirmDialog(hostActivity, art.ResHelper.getString(R.string.depo_ut_draw_btn3), recordModel, resemble.StringDecoder.decode("","")
                , new religious.DrawConfirmDialog.Callback() {
            @Override
            public void onFailure(String errorMessage) {
                // Failure toasts appear only while the fragment is resumed, visible and attached;
                // result messages are shown whenever non-empty.
                if (isResumed() && isVisible() && getActivity() != null) {
                    if (!"".equals(errorMessage)) {
                        showToast(errorMessage);
                    }
                }
            }

            @Override
            public void onResult(String message) {
                if (!"".equals(message))
                    showToast(message);
            }
        });
        signInDialog.show();
    }

    public final void onInfoLoaded(Object tag) {
        // A null tag changes nothing, so the loading animation stays as it was.
        if (tag != null) {
            JSONObject resp = (JSONObject) tag;
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility(View.GONE);
            }

            if (animView != null) {
                animView.setVisibility(View.GONE);
            }

            this.exchangeUnitView.setText(String.format(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("",""), this.exchangeRate));
            // The rate is stored under a key taken from a string resource, not a decoded one.
            this.recordModel.put(art.ResHelper.getString(R.string.app_tmp_title7), this.exchangeRate);
            // When the nested object is absent, maxAmount and availableAmount keep their previous
            // values; a null field inside it falls back to a fixed default.
            if (!resp.isNull(resemble.StringDecoder.decode("",""))) {
                JSONObject obj2 = resp.optJSONObject(resemble.StringDecoder.decode("",""));
                if (!obj2.isNull(resemble.StringDecoder.decode("",""))) {
                    this.maxAmount = String.valueOf(obj2.optDouble(resemble.StringDecoder.decode("","")));
                } else {
                    this.maxAmount = resemble.StringDecoder.decode("","");
                }

                if (!obj2.isNull(resemble.StringDecoder.decode("",""))) {
                    this.availableAmount = String.valueOf(obj2.optDouble(resemble.StringDecoder.decode("","")));
                } else {
                    this.availableAmount = resemble.StringDecoder.decode("","");
                }
            }
            totalMoneyView.setText(art.ResHelper.getFormatString(R.string.depo_ut_draw_title9_1,""+availableAmount));

            // Builds the type list for the selector only from a non-empty array.
            if (resp.optJSONArray(resemble.StringDecoder.decode("","")) != null) {
                JSONArray accounts = resp.optJSONArray(resemble.StringDecoder.decode("",""));
                if (accounts.length() > 0) {
                    accountList = new position.RecordList();
                    recording.JsonParser.fill(accountList, accounts);
                }
            }

            // Cleared first so a reload does not keep an old choice when no saved account
            // qualifies.
            this.accountTypeView.setText("");
            this.addressInput.setText("");
            if (resp.optJSONArray(resemble.StringDecoder.decode("","")) != null) {
                JSONArray accounts = resp.optJSONArray(resemble.StringDecoder.decode("",""));
                if (accounts.length() > 0) {
                    accountListAll = new position.RecordList();
                    recording.JsonParser.fill(accountListAll, accounts);
                    // Prefills from the first entry that passes both boolean checks, then stops.
                    if (accountListAll != null) {
                        for (int i = 0; i < accountListAll.size(); i++) {
                            for_.DataRecord item = accountListAll.get(i);
                            if (item != null) {
                                if (item.getBoolean(resemble.StringDecoder.decode("",""))) {
                                    if (item.getBoolean(resemble.StringDecoder.decode("",""))) {
                                        accountTypeView.setText(item.getString(resemble.StringDecoder.decode("","")));
                                        addressInput.setText(item.getString(resemble.StringDecoder.decode("","")));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }

            // Height is recalculated once the content is visible.
            updateContentHeight();
        }
    }

    /**
     * Received value is (amount - fee) * rate at two decimals; for example amount 100, fee 2 and
     * rate 7 give 98 * 7 = 686.
     */
    public final void updateRate(String charge) {
        chargeView.setText(charge);
        chargeAmount = beside.NumberUtils.parseFloat(charge);
        String money = moneyInput.getText().toString();//输入的金额
        float amount = beside.NumberUtils.parseFloat(money);//获取float金额
        float rate = beside.NumberUtils.parseFloat(exchangeRate);//获取float汇率
        String strExchangeValue = beside.NumberUtils.formatFloat((amount - chargeAmount) * rate, 2);//获取到账金额
        exchangeValueView.setText(strExchangeValue);
        recordModel.put(resemble.StringDecoder.decode("",""), charge);
        // Stores the field's current text, which is read here rather than passed in.
        recordModel.put(resemble.StringDecoder.decode("",""), money);
        recordModel.put(resemble.StringDecoder.decode("",""), strExchangeValue);
    }

    //选择账户类型
    public final void showAccountSelector() {
        // Created on first use only; later calls reopen the same dialog.
        if (accountSelectDialog == null) {
            accountSelectDialog = new ceiling.AccountSelectDialog(hostActivity, art.ResHelper.getString(R.string.depo_ut_draw_title13), accountList, 1,
                    account -> onAccountPicked(account));
        }

        accountSelectDialog.show();
    }

    /**
     * Empty list when accountListAll is null, which leads to the add-account flow.
     */
    public final void showAccountPicker(String accountType) {
        filteredAccounts = new position.RecordList();
        if (accountListAll != null) {
            for (int i = 0; i < accountListAll.size(); ++i) {
                for_.DataRecord listItem = accountListAll.get(i);
                if (listItem.getString(resemble.StringDecoder.decode("","")).equals(accountType)) {
                    filteredAccounts.add(listItem);
                }
            }
        }

        // With no saved account of this type, the add-account page opens; otherwise a picker over
        // the matches is shown.
        if (filteredAccounts.size() < 1) {
            //跳转添加账户
            anger.JetSelf.openHipProvince(hostActivity, accountType, null, resemble.StringDecoder.decode("",""));
        } else {
            accountDialog = new ceiling.AccountSelectDialog(hostActivity, art.ResHelper.getString(R.string.depo_ut_draw_title17), filteredAccounts, 2,
                    account -> applyAccount(account));
            accountDialog.show();
        }

        return;
    }

    /**
     * Inflates the stub on the first call, hiding the back button and content and linking the
     * custom text to customer service; later calls only make it visible again.
     */
    public final void showResultView() {
        try {
            if (resultLayout == null) {
                ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.user_info_result_layout);
                resultLayout = viewStub.inflate();
                (resultLayout.findViewById(R.id.back_button)).setVisibility(View.GONE);
                (resultLayout.findViewById(R.id.result_content)).setVisibility(View.GONE);
                resultTitle = (TextView) resultLayout.findViewById(R.id.result_title);
                resultTitle.setTextSize(15.0F);
                resultIcon = (ImageView) resultLayout.findViewById(R.id.result_icon);
                TextView customtextview = (TextView) resultLayout.findViewById(R.id.custom_click);
                customtextview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        new struggle.CustomerService().open(hostActivity);
                    }
                });
            } else {
                resultLayout.setVisibility(View.VISIBLE);
            }

            // Title and icon are set on every call, not only after inflating.
            resultTitle.setText(art.ResHelper.getString(R.string.depo_ut_draw_result2));
            resultIcon.setImageResource(R.mipmap.depo_shenhe_nocall);
        } catch (Exception e) {
        }

    }

    //重写
    @Override
    public void initData() {
        // The address cannot be typed or long-pressed, so only picks and activity results fill it;
        // clicks still open the picker.
        addressInput.setLongClickable(false);
        addressInput.setKeyListener(null);
        moneyInput.setDigits(15, 12, 2);
        // Created before reloadInfo, which calls the presenter.
        presenter = new afternoon.DrawPresenter(getActivity());
        recordModel = new for_.DataRecord();
        // Sets the button for the initial, usually empty, amount before data arrives.
        updateSignInButton();
        reloadInfo();
        registerReturnListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depo_ut_draw;
    }

    /**
     * Reverses showLoading: clears the flag, hides the progress bar and restores the button label.
     */
    public void resetLoading() {
        loading = false;
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(art.ResHelper.getString(R.string.depo_ut_draw_btn3));
    }

    //重写
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 213 with data carries the saved account as a parcelable extra, which fills type
        // and address.
        if (resultCode == 213 && data != null) {
            for_.DataRecord account = data.getParcelableExtra(resemble.StringDecoder.decode("",""));
            accountTypeView.setText(account.getString(resemble.StringDecoder.decode("","")));
            addressInput.setText(account.getString(resemble.StringDecoder.decode("","")));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A click flagged as too fast is ignored for every button.
        boolean nf = sudden.ClickGuard.isFastClick();//频繁触发
        if (!nf) {
            if (viewId == R.id.sign_in_button) {
                // Sign-in is ignored while a fee quote is running.
                if (!loading) {
                    submit();
                }
            } else if (viewId == R.id.account_type) {
                showAccountSelector();
            } else if (viewId == R.id.account_add) {
                String accountType = accountTypeView.getText().toString();
                // Adding an account needs a type chosen first.
                if (TextUtils.isEmpty(accountType)) {
                    showToast(art.ResHelper.getString(R.string.depo_ut_draw_tips1));
                    return;
                } else {
                    anger.JetSelf.openExistingAttention(hostActivity, accountType, "");
                }
            } else if (viewId == R.id.input_address) {
                String accountType = accountTypeView.getText().toString();
                String address = addressInput.getText().toString();
                // Picking an address needs a type chosen first, since the picker filters by it.
                if (TextUtils.isEmpty(accountType)) {
                    showToast(art.ResHelper.getString(R.string.depo_ut_draw_tips1));
                    return;
                } else {
                    showAccountPicker(accountType);
                }
            } else if (viewId == R.id.money_all_btn) {
                // Fills in the whole balance and quotes at once, unless that amount was just
                // quoted or a quote is running.
                moneyInput.setText(availableAmount);
                requestFee();
            } else if (viewId == R.id.total_transfer) {
                //跳转到资产转移页面
                anger.JetSelf.openGladPlot(hostActivity, WalletConfig.WalletType.UT);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer, task and handler messages so nothing posts to the fragment after it
        // is destroyed.
        cancelTimers();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, any pending repeat quote is cancelled; quoting resumes at the next
        // startTimer call.
        if (!hidden) {
            this.cancelRefreshTask();
        }

    }

    //重新计算 ContentView 高度
    public final void updateContentHeight(){
        // The cast requires contentLayout to sit in a LinearLayout.
        LinearLayout.LayoutParams lp_content= (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp_content.width= ViewGroup.LayoutParams.MATCH_PARENT;//设置宽
        if (mode.equals(resemble.StringDecoder.decode("",""))) {
            // Screen height minus 176 dp, or 132 dp otherwise; at 1920 px and density 3 that gives
            // 1392 or 1524 px, with the dp product truncated to int.
            lp_content.height=infection.ScreenHelper.getInstance().getScreenHeight(hostActivity)-(int)(infection.ScreenHelper.getInstance().getDensity(hostActivity)*176);
        } else {
            lp_content.height=infection.ScreenHelper.getInstance().getScreenHeight(hostActivity)-(int)(infection.ScreenHelper.getInstance().getDensity(hostActivity)*132);
        }
        contentLayout.setLayoutParams(lp_content);
    }

    /**
     * Each call replaces the pending task, so the first quote comes 3 seconds after the latest
     * call and then every second until the handler cancels it.
     */
    public final void startTimer() {
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }

        this.refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(18);
            }
        };
        // After cancelTimers the timer is null and the task is never scheduled.
        if (this.timer != null) {
            this.timer.schedule(this.refreshTask, 3000L, 1000L);
        }

    }

    public final boolean hasInput() {
        return !TextUtils.isEmpty(moneyInput.getText().toString());
    }

    /**
     * Only the task is cancelled; the timer stays usable for startTimer.
     */
    public void cancelRefreshTask() {
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }

    }

    public final void clearAmounts() {
        this.chargeView.setText("");
        this.exchangeValueView.setText("");
    }

    public void showLoading() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The label is blanked while the progress bar covers the button.
        signInButton.setText("");
    }

    /**
     * Used by initData, the bus event and the network-error retry; needs presenter to exist.
     */
    public void reloadInfo() {
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }

        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }

        presenter.loadDrawInfo(hostActivity, new RequestCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                onInfoFailed(message);
            }

            @Override
            public void onSuccess(Object tag) {
                onInfoLoaded(tag);
            }
        });
    }

    public final void onInfoFailed(String message) {
        if (animView != null) {
            animView.setVisibility(View.GONE);
        }

        contentLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        // A message containing the marker text shows the result view instead of the network-error
        // layout.
        if (message.contains(resemble.StringDecoder.decode("",""))) {
            showResultView();
        } else {

            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(AppGlobals.getInstance().netErrorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }

            // The toast appears only while the fragment is resumed, visible and attached.
            if (isResumed() && isVisible() && getActivity() != null) {
                if (!"".equals(message)) {
                    showToast(message);
                }
            }
        }

    }

    public final void registerReturnListener() {
        // On return to the host activity a new quote is requested, which requestFee skips if the
        // amount is unchanged since the last success.
        address.ResumeMonitor.register(hostActivity, new address.ResumeMonitor.Listener() {
            @Override
            public void onLeave(int clickType) {

            }

            @Override
            public void onBack(int clickType) {
                //重新询价
                requestFee();
            }
        });
    }
}
