/*
 * Drives a screen that moves an amount between the NORMAL and UT wallets, with a switch button
 * that flips the direction. initView creates a Presenter, sets up the amount input and quick-pick
 * grid, shows a blocking loading dialog and calls loadBalance. The balance response goes through
 * parseBalance, which fills the balance and rate fields and then calls updateView to redraw labels
 * and the available amount. The transfer button runs isValidAmount and confirmTransfer, which
 * price the amount at the current direction's rate and open a TransferDialog. Confirming there
 * calls submitTransfer, whose success reloads the balance, and the shared type field decides every
 * direction-dependent branch.
 */
package wise;

import activity.LoadingDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ConfirmDialog;
import anger.ResultCallback;
import anger.Router;

import art.Res;

import bill.enforcement.critic.worth.AmountEditText;
import bill.sound.especially.income.CustomTextView;

import conference.medication.enterprise.electionclimb.WalletInfo;

import court.BaseFragment;

import for_.WalletModel;

import hyh.ph.bn.R;

import idea.Net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lady.AmountHolder;

import org.json.JSONObject;

import purpose.AmountAdapter;

import recording.JsonBinder;

import shake.Schedulers;

import sudden.ClickUtils;

import afternoon.Presenter;

import beside.Numbers;

import glance.Session;

import resemble.Text;

import tourist.InputWatcher;

import transformation.TransferDialog;

public class TransferFragment
        extends BaseFragment
    implements View.OnClickListener {

    public View switcher;
    public CustomTextView fromWallet;
    public CustomTextView toWallet;
    public CustomTextView actionBtn;
    public AmountEditText amountEdit;
    public TextView availValue;
    public TextView availUnit;
    public TextView fillAll;
    public View setBtn;

    /**
     * Filled by parseBalance from the response and read by updateView; until a response arrives
     * they keep their initial values.
     */
    public String normalBalance = "";
    public String minBalance = "";
    public String maxBalance = "";
    /**
     * Per-unit rates for NORMAL and UT as text; confirmTransfer parses them and uses 1.0 when a
     * rate does not parse.
     */
    public String normalRate = "";
    public String utRate = "";
    /**
     * Set with optDouble, which yields NaN when the key is missing.
     */
    public double exchangeRate = 0.0;

    // quick-pick amounts, in percent of the available balance
    public List<Integer> amounts = new ArrayList<Integer>(Arrays.asList(25, 50, 75, 100));
    public RecyclerView amountGrid;
    public AmountAdapter amountAdapter ;
    /**
     * Created in initView; balance loading, submission and step markers all go through it, so it
     * must exist before loadBalance or submitTransfer run.
     */
    public Presenter presenter;
    /**
     * Set only while a confirmation dialog is showing; the result callbacks check it before
     * updating the dialog, and the dismiss listener clears it.
     */
    public TransferDialog transferDialog = null;
    /**
     * Bound from response sections by parseBalance; utWallet is passed to each TransferDialog, so
     * it stays null until a balance response has supplied that section.
     */
    public WalletModel normalWallet = null;
    public WalletModel utWallet = null;
    /**
     * Current transfer direction; onCreate replaces this default with the value stored by
     * newInstance when arguments exist.
     */
    public WalletInfo.WalletType type = WalletInfo.WalletType.NORMAL;

    /**
     * Cancels the dialog and drops the reference, so later success or error callbacks find null
     * and leave the dismissed dialog alone.
     */
    private void onTransferDismissed ( DialogInterface dialog ) {
        if ( transferDialog != null ) {
            transferDialog.cancel();
            transferDialog = null;
        }
    }

    /**
     * Runs when the TransferDialog reports confirmation: records step 25 with the presenter, then
     * sends the transfer request.
     */
    private void onTransferConfirmed ( Boolean confirmed ) {
        presenter.setStep(25);
        submitTransfer();
    }

    /**
     * Taken from the normal wallet section in parseBalance through getInt.
     */
    public int amountPrecision = 0;

    /**
     * Subscriber for the request made in loadModel; it only forwards to onReady and does not keep
     * the received model.
     */
    private void onModelLoaded ( WalletModel data ) throws Exception {
        onReady();
    }

    /**
     * Handles the tip dialog from showTransferTip: the first button dismisses it and continues to
     * confirmTransfer, and any other button only dismisses it.
     */
    private void onConfirmClick ( ConfirmDialog dialog , int which ) {
        if ( which == R.id.tv_dialog_btn1 ) {
            dialog.dismiss();
            confirmTransfer();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Fills the input with a share of the shown available balance. For example, with 200 available
     * and the 50 tile, the amount is 200 * 50 / 100.0 = 100, formatted through String.format. A
     * balance that does not parse counts as 0. The cursor then moves to the end and the field
     * takes focus.
     */
    private void onAmountPicked ( AmountHolder holder , View v , int position ) {
        double entire = parseAmount(String.valueOf(availValue.getText()), 0.0 );
        double selected = entire * amounts.get(position) / 100.0;
        amountEdit.setText(String.format(Text.decode("", ""), selected));
        String text = amountEdit.getText().toString();
        if ( text.length() > 0 ) {
            amountEdit.setSelection( text.length() );
        }
        amountEdit.setFocusable(true);
        amountEdit.requestFocus();
    }

    /**
     * Sends the current input as expectedGet, with transType 2 for UT and 1 for NORMAL. On success
     * the open dialog shows its succeeded state, a refresh notice is posted through Net, and
     * loadBalance fetches fresh balances. On error the message is toasted and the dialog shows
     * failure.
     */
    public void submitTransfer() {
        int transType;
        String totalAmount ;
        if ( type == WalletInfo.WalletType.UT ) {
            transType = 2;
            totalAmount = Res.get(R.string.deposit_crypto_ut);
        } else {
            transType = 1;
            totalAmount = Res.get(R.string.deposit_crypto_ut);
        }

        String expectedGet = amountEdit.getText().toString();
        presenter.submit(context, transType, totalAmount, expectedGet, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Reads the field when the callback runs, because the dialog may have been
                // dismissed and cleared while the request was in flight.
                TransferDialog transferDialog = TransferFragment.this.transferDialog;
                if (transferDialog != null) {
                    transferDialog.showSucceeded();
                }
                Net.get().notifyRefresh(Text.decode("", ""), Boolean.TRUE);
                loadBalance();
            }

            @Override
            public void onError(String type, String errorMsg) {
                showToast(errorMsg);
                TransferDialog transferDialog = TransferFragment.this.transferDialog;
                if (transferDialog != null) {
                    transferDialog.showFailed();
                }
            }
        });
    }

    /**
     * After validation, multiplies the entered amount by the direction's rate. For example,
     * sending 10 at a rate of 0.5 gives 5, formatted to two decimals as the receive amount. When
     * the rate does not parse it counts as 1.0, so the receive amount equals the input.
     */
    public final void confirmTransfer() {
        if ( isValidAmount() ) {
            String sendValue = amountEdit.getText().toString();
            Double perValue;
            if ( type == WalletInfo.WalletType.UT ) {
                perValue = parseAmount( utRate, 1.0);
            } else {
                perValue = parseAmount( normalRate, 1.0);
            }
            double totalValue = parseAmount(sendValue, 1.0 ) * perValue;
            String strTotal = Numbers.formatDecimal(2, totalValue);
            showTransferDialog( requireActivity(), type, sendValue, strTotal );
        }
    }

    /**
     * Shown before a NORMAL transfer when the session user's available value is positive; the
     * button choice goes to onConfirmClick.
     */
    public final void showTransferTip ( Activity activity ) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(Res.get(R.string.transfer_tip));
        builder.setFirstButtonText(Res.get(R.string.transfer_continue));
        builder.setSecondButtonText(Res.get(R.string.btn_ok));
        ConfirmDialog dialog = builder.build( activity );
        dialog.setListener( id -> onConfirmClick(dialog,id) );
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    /**
     * Binds views from rootView and routes the four clickable ones to onClick; initView and
     * updateView use these fields, so this binding has to happen first.
     */
    @Override
    public void findViews() {
        fromWallet = rootView.findViewById(R.id.tv_wallet_from);
        toWallet = rootView.findViewById(R.id.tv_wallet_to);
        amountEdit = rootView.findViewById(R.id.et_amount_input);
        amountGrid = rootView.findViewById(R.id.rv_amount);
        fillAll = rootView.findViewById(R.id.tv_input_all);
        availValue = rootView.findViewById(R.id.tv_available_value);
        availUnit = rootView.findViewById(R.id.tv_available_unit);
        actionBtn = rootView.findViewById(R.id.tv_go_transfer);
        switcher = rootView.findViewById(R.id.iv_switch);
        setBtn = rootView.findViewById(R.id.tv_wallet_auto_set);

        fillAll.setOnClickListener( this );
        actionBtn.setOnClickListener( this );
        switcher.setOnClickListener( this );
        setBtn.setOnClickListener( this );
    }

    @Override
    public void initView() {
        amountEdit.setDigits(15, 12, 2);
        presenter = new Presenter(context);
        presenter.setStep(21);
        initAmountInput();
    }

    /**
     * Requests a WalletModel through Net, delivers it on the main scheduler to onModelLoaded, and
     * hands the subscription to addSubscription.
     */
    @Override
    public void loadModel() {
        addSubscription( Net.get().request(
                Text.decode("", ""),
                WalletModel.class)
                .observeOn( Schedulers.main() )
                .subscribe(this::onModelLoaded)
        );
    }

    /**
     * ClickUtils filters out rapid repeat taps. Fill-all copies the shown balance into the input.
     * Transfer shows the tip first only for NORMAL with a positive session available value, and
     * otherwise confirms directly. The switch flips type and calls updateView, which also clears
     * the input and the grid selection.
     */
    @Override
    public void onClick ( View v ) {
        if (ClickUtils.isFastClick()) return;
        int vId = v.getId();
        if ( vId == R.id.tv_input_all ) {
            amountEdit.setText(String.valueOf(
                    availValue.getText()));
            String textContent = amountEdit.getText().toString();
            if ( textContent.length() > 0 ) {
                amountEdit.setSelection( textContent.length());
            }
            amountEdit.setFocusable(true);
            amountEdit.requestFocus();
        } else
        if ( vId == R.id.tv_go_transfer ) {
                if ( type == WalletInfo.WalletType.NORMAL && Session.get().user.getAvailable() > 0) {
                    showTransferTip(requireActivity());
                } else {
                    confirmTransfer();
                }
        } else
        if ( vId == R.id.iv_switch ) {
            if ( type == WalletInfo.WalletType.NORMAL) {
                type = WalletInfo.WalletType.UT;
            } else {
                type = WalletInfo.WalletType.NORMAL;
            }
            updateView();
        } else
        if ( vId == R.id.tv_wallet_auto_set ) {
            anger.JetSelf.openPlusPreference( requireActivity() );
        }
    }

    /**
     * Stores the direction in the arguments bundle under the same decoded key that onCreate reads
     * it back from.
     */
    public static TransferFragment newInstance(WalletInfo.WalletType type) {
        TransferFragment fragment = new TransferFragment();
        Bundle b = new Bundle();
        b.putSerializable(Text.decode("", ""), type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field keeps its NORMAL default.
        if (getArguments() != null) {
            type = (WalletInfo.WalletType)getArguments().getSerializable(Text.decode("", ""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the input and the grid selection (-1) before relabelling, so a typed amount does not
     * carry over into the other direction. Labels, hint and unit follow type, and a decoded
     * placeholder replaces the balance when the checked balance text is empty.
     */
    public final void updateView() {
        amountEdit.setText("");
        if ( amountAdapter != null ) {
            amountAdapter.select( -1 );
        }
        if ( type == WalletInfo.WalletType.NORMAL) {
            fromWallet.setEncodeText(R.string.wallet_normal_title);
            toWallet.setEncodeText(R.string.wallet_ut_title);
            actionBtn.setEncodeText(R.string.transfer_to_ut);
            amountEdit.setHint(R.string.depo_draw_hint1);
            if ( TextUtils.isEmpty(normalBalance) ) {
                availValue.setText(Text.decode("", ""));
            } else {
                availValue.setText(normalBalance);
            }
            availUnit.setText(Res.get(R.string.deposit_crypto_usd));
        } else {
            fromWallet.setEncodeText(R.string.wallet_ut_title);
            toWallet.setEncodeText(R.string.wallet_normal_title);
            actionBtn.setEncodeText(R.string.transfer_to_normal);
            amountEdit.setHint(R.string.depo_draw_hint2);
            if ( TextUtils.isEmpty(minBalance) ) {
                availValue.setText(Text.decode("", ""));
            } else {
                availValue.setText(maxBalance);
            }
            availUnit.setText(Res.get(R.string.deposit_crypto_ut));
        }
    }

    /**
     * Parses with Float.parseFloat and widens the result to double. For example, "12.5" gives
     * 12.5, while "abc" or blank text throws NumberFormatException and returns defValue.
     */
    public final double parseAmount ( String amount , Double defValue ) {
        try {
            return Float.parseFloat(amount);
        } catch ( NumberFormatException e ) {
            return defValue;
        }
    }

    /**
     * Attaches the input watcher, builds a four-column quick-pick grid and starts the first
     * balance load behind an uncancelable loading dialog, which both loadBalance callbacks
     * dismiss.
     */
    @SuppressLint({"HandlerLeak", "DefaultLocale"})
    public final void initAmountInput() {
        InputWatcher.watch(amountEdit, R.id.iv_clean_amount, new Handler() {
            @SuppressLint({"StringFormatMatches", "HandlerLeak"})
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // warn as soon as the typed amount exceeds the available balance
                if (msg.what == 100302) {
                    // Both texts go through amountOf with a 0.0 fallback, so text that does not
                    // parse counts as zero; for example, a blank input against 50 raises no
                    // warning.
                    String sendValue = String.valueOf(amountEdit.getText());
                    String availValue = String.valueOf(TransferFragment.this.availValue.getText());
                    if (amountOf( TransferFragment.this, sendValue, 0.0) > amountOf( TransferFragment.this, availValue, 0.0)) {
                        showToast(Res.get(R.string.transfer_value_error));
                    }
                }
            }
        });

        // The adapter shows the percentages in amounts; a tap passes the tile position to
        // onAmountPicked, which uses it as an index into that list.
        amountAdapter = new AmountAdapter(getContext(), amounts);
        amountGrid.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        amountGrid.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener(( holder , view , position ) -> {
            onAmountPicked( holder, view, position );
        });

        LoadingDialog.showUncancelable(requireActivity());
        loadBalance();
    }

    /**
     * Rejects an amount above the shown balance first, then an empty or zero amount, each with its
     * own toast. For example, 30 against 20 fails the first test, and 0 against 20 fails the
     * second. A balance that does not parse counts as 0, so any positive input fails.
     */
    public final boolean isValidAmount() {
        String strInput = String.valueOf(amountEdit.getText());
        String strHold = String.valueOf(availValue.getText());
        if (parseAmount(strInput, 0.0) > parseAmount(strHold, 0.0)) {
            showToast(Res.get(R.string.transfer_value_error));
            return false;
        }
        if (String.valueOf(amountEdit.getText()).isEmpty() || parseAmount(String.valueOf(amountEdit.getText()), 0.0) == 0.0) {
            showToast(Res.get(R.string.transfer_value_error2));
            return false;
        }
        return true;
    }

    /**
     * Records step 24 and keeps the new dialog in transferDialog so the callbacks in
     * submitTransfer can update it; the dismiss listener is attached after show.
     */
    public final void showTransferDialog( Activity activity , WalletInfo.WalletType type , String sendAmount , String receiveAmount ) {
        presenter.setStep(24);
        transferDialog = new TransferDialog(activity, utWallet, type, sendAmount, receiveAmount, confirmed -> onTransferConfirmed(confirmed));
        transferDialog.show();
        transferDialog.setOnDismissListener(dialog-> onTransferDismissed(dialog));
    }

    public final void onReady() {

    }

    /**
     * Static delegate to parseAmount on the given fragment, used by the input handler.
     */
    public static double amountOf( TransferFragment panel , String strAmount , Double defValue ) {
        return panel.parseAmount( strAmount, defValue );
    }

    /**
     * Fetches balances through the presenter; both outcomes dismiss the current loading dialog,
     * and success passes the response to parseBalance, which redraws the view.
     */
    public void loadBalance ( ) {
        presenter.fetchBalance(context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismissCurrent();
                parseBalanceOf( TransferFragment.this, data);
            }

            @Override
            public void onError(String type, String errorMsg) {
                LoadingDialog.dismissCurrent();
                showToast(errorMsg);
            }
        });
    }

    public static void parseBalanceOf(TransferFragment transferFragment, Object responseBody) {
        transferFragment.parseBalance( responseBody );
    }

    /**
     * A null response changes nothing, and any non-JSONObject data fails the cast. Rates are
     * overwritten only when the new value is non-empty, so an earlier rate survives a response
     * that lacks one. Each wallet section is bound only when its key holds a non-null value.
     * Inside the nested objects a null field resets the string to a decoded default. The method
     * ends with updateView so the new balance shows at once.
     */
    public final void parseBalance(Object responseBody) {
        JSONObject jsonObject = (JSONObject) responseBody;
        if (jsonObject != null) {
            if (jsonObject.optJSONObject(Text.decode("", "")) != null) {
                if (!TextUtils.isEmpty(jsonObject.optJSONObject(Text.decode("", "")).optString(Res.get(R.string.app_tmp_title7)))) {
                    normalRate = jsonObject.optJSONObject(Text.decode("", "")).optString(Res.get(R.string.app_tmp_title7));
                }
            }
            if (jsonObject.optJSONObject(Text.decode("", "")) != null) {
                if (!TextUtils.isEmpty(jsonObject.optJSONObject(Text.decode("", "")).optString(Res.get(R.string.app_tmp_title8)))) {
                    utRate = jsonObject.optJSONObject(Text.decode("", "")).optString(Res.get(R.string.app_tmp_title8));
                }
            }
            exchangeRate = jsonObject.optDouble(Text.decode("", ""));
            if (!jsonObject.isNull(Text.decode("", ""))) {
                normalWallet = new WalletModel();
                JsonBinder.bind(normalWallet, jsonObject.optJSONObject(Text.decode("", "")));
                // Comes from the freshly bound normal wallet, so it changes only when that section
                // is present.
                amountPrecision = normalWallet.getInt(Text.decode("", ""));
            }
            if (!jsonObject.isNull(Text.decode("", ""))) {
                utWallet = new WalletModel();
                JsonBinder.bind(utWallet, jsonObject.optJSONObject(Text.decode("", "")));
            }
            if (!jsonObject.isNull(Text.decode("", ""))) {
                JSONObject converter = jsonObject.optJSONObject(Text.decode("", ""));
                if (!converter.isNull(Text.decode("", ""))) {
                    // optDouble followed by String.valueOf turns a number such as 5 into "5.0".
                    minBalance = String.valueOf(converter.optDouble(Text.decode("", "")));
                } else {
                    minBalance = Text.decode("", "");
                }
                if (!converter.isNull(Text.decode("", ""))) {
                    maxBalance = String.valueOf(converter.optDouble(Text.decode("", "")));
                } else {
                    maxBalance = Text.decode("", "");
                }
            }
            if (!jsonObject.isNull(Text.decode("", ""))) {
                JSONObject mapWallet = jsonObject.optJSONObject(Text.decode("", ""));
                if (!mapWallet.isNull(Text.decode("", ""))) {
                    normalBalance = String.valueOf(mapWallet.optDouble(Text.decode("", "")));
                } else {
                    normalBalance = Text.decode("", "");
                }
            }
            updateView();
        }
    }
}
