/*
 * Runs a money transfer form. fetchData loads a rate, the account balance and a list of bank cards
 * into the views and into the shared model map, and the user picks a card from a dialog and types
 * an amount. Every edit restarts a Timer that posts to the Handler after 3 seconds, and that
 * triggers requestFee, which queries the charge, fills in the converted value and may block the
 * transfer with a dialog. submit copies the visible values into the model and hands it to the
 * callback. initView must run before initData, because initData uses inputMoney and then fills the
 * views.
 */
package say;

import among.collapse.wise.BankCard;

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

import anger.TextResources;
import anger.RequestCallback;
import anger.SubmitCallback;
import anger.ConfirmDialog;

import bill.enforcement.critic.worth.AmountEditText;

import childbirth.digs.AppConstants;

import conference.medication.enterprise.electionclimb.WalletConfig;

import court.BaseFragment;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.NetErrorLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;
import paint.negative.evaluation.testify.LoadingAnimView;

import struggle.CustomerService;

import static resemble.StringDecoder.decode;

/**
 * Acts as the click listener for the submit button, the bank selector and the transfer link, and
 * routes each click in onClick.
 */
public class DepoDrawFragment extends BaseFragment implements View.OnClickListener {
    public View inputMoneyLayout;
    public TextView chargeView;
    public TextView exchangeValue;
    public AmountEditText inputMoney;
    public View btnLayout;
    public TextView totalTransfer;
    public TextView signInButton;
    public ProgressBar progressBar;
    public NetErrorLayout netErrorLayout;
    public LoadingAnimView animView;
    public View resultLayout;
    public ImageView resultIcon;
    public TextView resultTitle;
    public View layoutContent;
    public TextView accountNo;
    public TextView accountBank;
    public TextView accountName;
    public TextView totalMoneyView;
    public TextView exchangeUnit;
    public twelve.BankListDialog dialog;
    public String placeholder = decode("","");
    /**
     * True from showLoading until onLoadFinished. While it is true, submit clicks and fee queries
     * are ignored.
     */
    public boolean loading=false;
    public String rateText = "";
    /**
     * Balance formatted from the first entry of the load response. It is later the divisor of the
     * percentage check in requestFee, so it stays null until a load has succeeded.
     */
    public String totalAmount;
    public for_.DataItem model = null;
    public float rate;

    public afternoon.DrawRepository repository;
    public SubmitCallback callback;
    /**
     * Stays null until a load response carries a non-empty card array. It is replaced with a new
     * list on each such response.
     */
    public List<BankCard> channels = null;
    public BankCard selectedItem;
    public String selectedChannel = "";
    /**
     * Set to null by release, and scheduleRefresh then schedules nothing.
     */
    public Timer timer = new Timer();
    /**
     * The amount of the last successful fee query. requestFee skips a call whose input equals it,
     * so an amount that has not changed is not queried twice.
     */
    public String lastInput = "";
    public String mode = "";
    public TimerTask refreshTask;
    /**
     * The Handler has no explicit Looper, so it runs messages on the thread that constructs the
     * fragment. It receives the 0x12 tick that the TimerTask posts from the timer thread.
     */
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // periodic tick from scheduleRefresh
            if (msg.what == 0x12) {
                // Cancels the repeating task on its first tick, so each edit leads to one fee
                // query. For example, edits at 0 s and 2 s reschedule the task each time, and the
                // single query runs at 5 s.
                cancelRefresh();
                requestFee();
            }
            return true;
        }
    }).get()) ;

    /**
     * Also called by the retry button on the error layout. A success goes to handleResponse and a
     * failure goes to showLoadError.
     */
    public void fetchData() {
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
        repository.loadDrawInfo(hostActivity, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse(data);
            }

            @Override
            public void onFailure(String msg1, String msg) {
                showLoadError(msg);
            }
        });
    }

    /**
     * Hides the button label behind the spinner and sets the flag that blocks submit and
     * requestFee.
     */
    public void showLoading() {

        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");
        loading = true;
    }

    public void onLoadFinished() {
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(art.ResUtils.getString(R.string.btn_next));
        loading = false;
    }

    private void selectItem(BankCard item) {
        selectedItem = item;
        refreshSelected();
    }

    /**
     * Handles up to three optional sections of the response: a rate, a balance and a card list. A
     * missing section leaves its views unchanged. The content and the button row are made visible
     * only here, once data is non-null.
     */
    public final void handleResponse(Object data) {
        if (data != null) {
            JSONObject response = (JSONObject) data;
            if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
            if (animView != null) animView.setVisibility(View.GONE);
            if (response.optJSONObject(decode("","")) != null) {
                JSONObject obj = response.optJSONObject(decode("",""));
                if (!TextUtils.isEmpty(obj.optString(art.ResUtils.getString(R.string.app_tmp_title6)))) {
                    rateText = response.optJSONObject(decode("","")).optString(art.ResUtils.getString(R.string.app_tmp_title6));
                    // If the rate text is not numeric, parseRate makes the unit line show 0.
                    exchangeUnit.setText(String.format(decode("",""), parseRate(rateText, 0d)));
                    model.put(art.ResUtils.getString(R.string.app_tmp_title6), rateText);

                }
            }
            if (response.optJSONArray(decode("","")) != null) {
                JSONArray data1 = response.optJSONArray(decode("",""));
                if (data1.length() > 0) {
                    JSONObject item = data1.optJSONObject(0);
                    // The masked account number comes from the logged-in user, not from the
                    // response entry. Only element 0 of the array is read.
                    String _accountNo = profile.StringHelper.maskMiddle(anger.UserManager.getInstance().account);
                    accountNo.setText(_accountNo);
                    totalAmount = String.format(decode("",""), item.optDouble(decode("","")));
                    String totalMoney = art.ResUtils.formatString(R.string.depo_draw_title9, totalAmount);
                    totalMoneyView.setText(totalMoney);
                    model.put(decode("",""), _accountNo);

                }
            }
            if (response.optJSONArray(decode("","")) != null) {
                JSONArray data1 = response.optJSONArray(decode("",""));
                if (data1.length() > 0) {
                    channels = new ArrayList<BankCard>();
                   // Walks the array from last to first, so channels holds the cards in reverse
                   // order. If several entries are flagged, the flagged one with the lowest index
                   // is assigned last and stays selected.
                   for (int i = data1.length() - 1; i >= 0; i--) {
                       JSONObject item = data1.optJSONObject(i);
                       BankCard it = new BankCard(item.optString(decode("","")), item.optString(decode("","")));
                       it.setBankName(item.optString(decode("","")));
                       it.setBankCode(item.optString(decode("","")));
                       channels.add(it);
                       if (item.optBoolean(decode("",""))) {
                           selectedItem = it;
                           refreshSelected();
                       }
                   }
                    // With nothing flagged and no earlier selection, channels.get(0) is used,
                    // which is the last entry of the response array. A selection left from an
                    // earlier load is kept.
                    if (selectedItem == null) {
                        selectedItem = channels.get(0);
                        refreshSelected();
                    }
                }
            }
            if (layoutContent != null) layoutContent.setVisibility(View.VISIBLE);
            if (btnLayout != null) btnLayout.setVisibility(View.VISIBLE);
            // Dereferences layoutContent, so initView must already have run.
            updateLayoutHeight();
        }
    }



    /**
     * Parses as float and widens to double, so precision is float precision. For example, "0.1"
     * returns 0.10000000149011612. Only a NumberFormatException falls back to defaultValue.
     */
    public final double parseRate(String rate, Double defaultValue) {
        try {
            return Float.parseFloat(rate);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Sets the content height to the screen height minus 176 or 132 density-scaled pixels,
     * depending on mode. At density 3 that is 528 or 396 px, and the cast truncates any fraction.
     */
    public final void updateLayoutHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mode.equals(decode("",""))) {
            params.height = infection.ScreenUtils.getInstance().getScreenHeight(hostActivity) - (int) (infection.ScreenUtils.getInstance().getDensity(hostActivity) * 176);
        } else {
            params.height = infection.ScreenUtils.getInstance().getScreenHeight(hostActivity) - (int) (infection.ScreenUtils.getInstance().getDensity(hostActivity) * 132);
        }
        layoutContent.setLayoutParams(params);
    }

    public final void clearResults() {
        chargeView.setText("");
        exchangeValue.setText("");
    }

    /**
     * The dialog is built once, with the channels list and the selection that exist at the first
     * open. Later opens reuse it.
     */
    public final void showChannelDialog() {
        if (dialog == null) {
            dialog = new twelve.BankListDialog(hostActivity, art.ResUtils.getString(R.string.deposit_bank), channels, selectedItem, it -> selectItem(it));
        }
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_depo_draw;
    }

    @Override
    public void initData() {
        inputMoney.setDigits(15, 12, 2);
        repository = new afternoon.DrawRepository(getActivity());
        model = new for_.DataItem();
        // Runs while the input is still empty, so the button starts unclickable with the inactive
        // background.
        updateSubmitButton();
        fetchData();
        // A successful config load triggers a fee query. requestFee returns early while no amount
        // is entered.
        loadConfig();
    }

    @Override
    public void initView() {
        // Requires arguments to have been set on the fragment. A missing key gives an empty mode.
        mode = getArguments().getString(decode("",""), "");
        animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        layoutContent = rootView.findViewById(R.id.layout_content);
        accountNo = (TextView) rootView.findViewById(R.id.account_no);
        accountBank = (TextView) rootView.findViewById(R.id.account_bank);
        accountName = (TextView) rootView.findViewById(R.id.account_name);
        totalMoneyView = (TextView) rootView.findViewById(R.id.total_moeny);
        exchangeUnit = (TextView) rootView.findViewById(R.id.exchange_unit);
        chargeView = (TextView) rootView.findViewById(R.id.charge_view);
        exchangeValue = (TextView) rootView.findViewById(R.id.exchange_value);
        inputMoney = (AmountEditText) rootView.findViewById(R.id.input_money);
        inputMoneyLayout = rootView.findViewById(R.id.input_money_layout);
        btnLayout = rootView.findViewById(R.id.btn_layout);
        totalTransfer = (TextView) rootView.findViewById(R.id.total_transfer);
        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar)  rootView.findViewById(R.id.sign_in_progress);
        // Kept hidden until handleResponse fills the content.
        layoutContent.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        signInButton.setOnClickListener(this);
        accountBank.setOnClickListener(this);
        totalTransfer.setOnClickListener(this);
        netErrorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        rootView.findViewById(R.id.net_error_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchData();
            }
        });

        // Message 0x187ce re-evaluates the button and restarts the fee countdown. The other two
        // messages set and clear the selected state of the input layout.
        tourist.InputWatcher.watch(inputMoney, R.id.input_money_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x187ce:
                        updateSubmitButton();
                        break;
                    case 0x187cf:
                        inputMoneyLayout.setSelected(true);
                        break;
                    case 0x187d0:
                        inputMoneyLayout.setSelected(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A click that ClickUtils reports as too fast is dropped for all three views.
        if (!sudden.ClickUtils.isFastClick()) {
            if (i == R.id.sign_in_button) {
                if (!loading)
                    submit();
            } else if (i == R.id.account_bank) {
                showChannelDialog();
            } else if (i == R.id.total_transfer) {
                anger.JetSelf.openGladPlot(hostActivity, WalletConfig.WalletType.UT);
            }
        }
    }

    /**
     * Writes every field into the model before checking the amount, so the model is updated even
     * when the empty amount ends the method early. The callback runs only when an amount exists
     * and a callback was set.
     */
    public final void submit() {
        String chargeVal = chargeView.getText().toString();
        String totalAmountVal = inputMoney.getText().toString();
        String exchangeTotal = exchangeValue.getText().toString();
        String depositAmountVal = accountBank.getText().toString();
        String accountNameVal = accountName.getText().toString();
        model.put(decode("",""), depositAmountVal);
        model.put(decode("",""), accountNameVal);
        model.put(decode("",""), chargeVal);
        model.put(decode("",""), beside.NumberUtils.parseAndFormat(totalAmountVal, 2));
        model.put(decode("",""), exchangeTotal);
        if (TextUtils.isEmpty(totalAmountVal)) {
            return;
        }
        if (callback != null) {
            callback.onSubmit(model);
        }
    }

    /**
     * A non-empty amount enables the button and restarts the 3-second fee countdown. An empty
     * amount disables the button without cancelling a countdown already pending.
     */
    public final void updateSubmitButton() {
        String inputVal = inputMoney.getText().toString();
        if (!TextUtils.isEmpty(inputVal)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
            scheduleRefresh();
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cancels any pending fee countdown when the fragment becomes visible again.
        if (!hidden) {
            cancelRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public void cancelRefresh() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Cancels the timer and drops the handler and pending messages, so no tick reaches a destroyed
     * fragment. Afterwards scheduleRefresh is a no-op because timer is null.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Cancels the previous task first, so only one countdown exists at a time. The 1000 ms period
     * matters only until the handler cancels the task on its first tick.
     */
    public final void scheduleRefresh() {
        cancelRefresh();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0x12);
            }
        };
        if (timer != null) {
            timer.schedule(refreshTask, 3000, 1000);
        }
    }

    /**
     * The card number becomes selectedChannel, which requestFee sends with the amount. The bank
     * label combines the bank name with a value derived from that number.
     */
    public final void refreshSelected() {
        if (selectedItem != null) {
            accountName.setText(selectedItem.getName());
            String depositCode = selectedItem.getNumber();
            selectedChannel = depositCode;
            String text = selectedItem.getBankName() + profile.JetSelf.ventrodorsal(selectedChannel);
            accountBank.setText(text);
            model.put(decode("",""), selectedChannel);
        }
    }

    /**
     * Exits early while a request is in flight, while the amount is unchanged since the last
     * success, or while the amount is empty. The empty case also resets lastInput and clears the
     * charge and converted value.
     */
    public final void requestFee() {
        String input = inputMoney.getText().toString();
        if (loading) {
            return;
        }
        if (lastInput.equals(input)) {
            return;
        }
        if (TextUtils.isEmpty(input)) {
            lastInput = "";
            clearResults();
            return;
        }
        showLoading();
        repository.queryFee(hostActivity, input, selectedChannel, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    JSONObject response = (JSONObject) data;
                    setRate(response.optString(decode("","")));
                    // lastInput is updated only on a non-null success, so a later call with the
                    // same amount after a failure queries again.
                    lastInput = input;
                    signInButton.setClickable(true);
                    signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
                    JSONArray array = response.optJSONArray(decode("",""));
                    // pick the status that takes precedence among all entries
                    String status="";
                    if(array!=null&&array.length()>0){
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            String value=object.optString(decode("",""));
                            if(value.equals(decode("",""))){
                                status= value;
                            }else if(value.equals(decode("","")) || value.equals(decode("","")) || value.equals(decode("","")) ){
                                if(!status.equals(decode("",""))){
                                    status = value;
                                }
                            }else if(!status.equals(decode("","")) && !status.equals(decode("","")) && !status.equals(decode("","")) && !status.equals(decode("",""))){
                                status = value;
                            }
                        }
                    }
                    // When no blocking status was found, an amount of 30 percent or more of the
                    // balance still opens the failure dialog. For example, 300 against a balance
                    // of 1000 gives 30 and opens it, and 299 gives 29.9 and does not.
                    if(!status.equals(decode("","")) && !status.equals(decode("","")) && !status.equals(decode("","")) && !status.equals(decode("",""))){
                        String inputMoney1 = inputMoney.getText().toString();
                        float v1 = beside.NumberUtils.parseFloat(inputMoney1);
                        double percent = v1*100/Float.parseFloat(totalAmount);
                        if (beside.NumberUtils.greaterThan(percent, 30, 2)||beside.NumberUtils.equalTo(percent, 30, 2)) {
                            showFeeFailure(decode("",""));
                        }
                    }else {
                        showFeeFailure(status);
                    }
                }
               // Runs for every success callback, including one with null data, so the spinner and
               // the loading flag are always reset.
               onLoadFinished();
            }
            @Override
            public void onFailure(String msg1, String msg) {
                // The toast appears only while the fragment is resumed, visible and attached, and
                // only for a non-empty message. The message first has msg1, wrapped in two fixed
                // strings, removed from it. The button is disabled until a later success enables
                // it again.
                if (isResumed() && isVisible()&& getActivity()!=null && !"".equals(msg)) {
                    msg=msg.replace(decode("","")+msg1+decode("",""),"");
                    showToast(msg);
                    signInButton.setClickable(false);
                    signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);}
                onLoadFinished();
            }

        });
    }

    /**
     * Chooses one of three texts from the status, with depo_draw_fee_fail1 as the default. The
     * dialog cannot be cancelled, so the user must press a button. Button 2 only closes it. The
     * other button closes it, switches the main screen tab if that activity is registered, sets
     * result 0xd5 and finishes the host activity.
     */
    public final void showFeeFailure(String status) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        String content = art.ResUtils.getString(R.string.depo_draw_fee_fail1);
        if(status.equals(decode("",""))){
            content = art.ResUtils.getString(R.string.depo_draw_fee_fail2);
        }else if(status.equals(decode("","")) || status.equals(decode("","")) || status.equals(decode("","")) ){
            content = art.ResUtils.getString(R.string.depo_draw_fee_fail3);
        }
        builder.setContent(content);
        builder.setSecondButtonText(art.ResUtils.getString(R.string.depo_draw_fee_btn2));
        builder.setFirstButtonText(art.ResUtils.getString(R.string.depo_draw_fee_btn1));
        ConfirmDialog dialog = builder.build(hostActivity);
        dialog.setListener(new activity.ButtonListener() {
            @Override
            public void onButtonClick(int id1) {
                if (id1 == R.id.tv_dialog_btn2) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                // The registry key is the simple class name joined with AppConstants.mainNum. A
                // missing entry skips the tab switch but still finishes the activity.
                MainActivity mainActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppConstants.mainNum);
                if(status.equals(decode("","")) || status.equals(decode("",""))){
                    if (mainActivity != null) {
                        mainActivity.switchTab(decode("",""), decode("",""));
                    }
                }else {
                    if (mainActivity != null) {
                        mainActivity.switchTab(decode("",""), "");
                    }
                }
                hostActivity.setResult(0xd5);
               hostActivity.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The converted value is floor((amount - charge) * rate), computed in float. For example,
     * amount 100, charge 2 and rate 1.25 give 98 * 1.25 = 122.5, which floors to 122 before
     * formatting.
     */
    public final void setRate(String chargeText) {
        chargeView.setText(chargeText);
        rate = beside.NumberUtils.parseFloat(chargeText);
        String total = inputMoney.getText().toString();
        float exchangeTotalVal = beside.NumberUtils.parseFloat(total);
        float rate1 = beside.NumberUtils.parseFloat(rateText);
        String values = beside.NumberUtils.formatDecimals(Math.floor(((exchangeTotalVal - rate) * rate1)), 2);
        exchangeValue.setText(values);
        model.put(decode("",""), chargeText);
        model.put(decode("",""), total);
        model.put(decode("",""), values);
    }

    /**
     * Hides the form either way. A message containing the fixed marker shows the inflated result
     * view, and any other message shows the network error layout plus a toast when the fragment is
     * visible.
     */
    public final void showLoadError(String msg) {
        if (animView != null) animView.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        if (msg.contains(decode("",""))) {
            showResultView();
        } else {
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(TextResources.getInstance().netErrorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            if (isResumed() && isVisible()&& getActivity()!=null && !"".equals(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * Inflates the ViewStub on the first call and caches the views. Later calls only make the
     * cached layout visible again, and both paths then set the same title and icon.
     */
    public final void showResultView() {
        try {
            if (resultLayout == null) {
                ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.user_info_result_layout);
                resultLayout = viewStub.inflate();
                resultLayout.findViewById(R.id.back_button).setVisibility(View.GONE);
                resultLayout.findViewById(R.id.result_content).setVisibility(View.GONE);
                resultTitle = (TextView) resultLayout.findViewById(R.id.result_title);
                resultTitle.setTextSize(15);
                resultIcon = (ImageView) resultLayout.findViewById(R.id.result_icon);
                TextView customerServiceText = (TextView) resultLayout.findViewById(R.id.custom_click);
                customerServiceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CustomerService().open(hostActivity);
                    }
                });
            } else {
                resultLayout.setVisibility(View.VISIBLE);
            }
            resultTitle.setText(art.ResUtils.getString(R.string.depo_draw_result2));
            resultIcon.setImageResource(R.mipmap.depo_shenhe_nocall);
        } catch (Exception e) {
        }
    }

    /**
     * Without a callback, submit still fills the model but passes it nowhere.
     */
    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed config load does nothing. A successful one only triggers a fee query, and the flag
     * passed to onSuccess is not read.
     */
    public final void loadConfig() {
        address.ConfigLoader.load(hostActivity, new address.ConfigLoader.Callback() {
            @Override
            public void onFailure(int statusCode) {
            }

            @Override
            public void onSuccess(int reverseFlag) {
                requestFee();
            }
        });
    }
}
