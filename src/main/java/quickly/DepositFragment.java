/*
 * Runs a deposit screen: it loads the user's payment methods, amount options, coupons and a
 * countdown offer, lets the user pick a method, an amount and a coupon, and submits the deposit.
 * onResume starts three independent requests. loadPayMethods and loadCoupons both end in
 * onPayMapsLoaded, which copies the pay maps, selects the first one, sets currency, rate and
 * limits through updatePayMapInfo, then fills the amount grid from cached fixed values or from
 * loadAmounts. Amount edits, method taps and coupon picks all lead to updateCoupons and
 * updatePayment, which recompute the usable coupons, the discount and usdAmount, the converted
 * figure that submitDeposit sends. Shared state lives in public fields, and boolean flags keep
 * requests from overlapping.
 */
package quickly;

import activity.LoadingDialog;

import among.collapse.wise.Participation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bill.enforcement.critic.worth.AmountEditText;
import bill.sound.especially.income.CustomTextView;

import conference.medication.enterprise.electionclimb.WalletInfo;
import conference.resist.person.DepositInfoResponse;

import court.BaseFragment;

import criteria.immediately.preparation.economics.DepositResponse;

import effective.myself.trip.StrangePartly;

import helicopter.grand.particularly.distinction.RecommendAmountResponse;
import helicopter.maybe.senior.flow.PaymentResponse;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import money.AmountAdapter;

import paint.darkness.function.roll.NoteResponse;

import target.discipline.deny.rare.DepositActivity;
import target.reservation.differ.prosecutor.FacilityHoly;

import three.survive.involved.CouponListResponse;


/**
 * Deposit fragment
 */
public class DepositFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Copied from UserPrefs in initView and read later by updatePayment, refreshCountdown,
     * showRecommended and the update-tip click; onBackClick reads UserPrefs directly instead of
     * this field.
     */
    public boolean verified = false;

    public RecyclerView amountList;
    public AmountEditText amountInput;
    /**
     * Minimum deposit floor taken from payData in onPayMapsLoaded, using either the first-deposit
     * minimum or the current minimum; each copied pay map with a lower minimum is raised to it.
     */
    public int decimals = 0;
    /**
     * Limits in the deposit currency: updatePayMapInfo multiplies the selected pay map's limits by
     * exchangeRate and rounds them. The amount watcher and both amount filters compare against
     * these values.
     */
    public double minAmount = 0;
    public double maxAmount = 100000000D;
    /**
     * Deposit rate for the current currency, kept as a string with four decimals and refreshed in
     * updatePayMapInfo; every reader parses it with parseDouble.
     */
    public String exchangeRate = resemble.StringCipher.decrypt("", "");
    /**
     * Deposit currency of the selected pay map. It is compared with resource strings to choose
     * which exchanged-amount column to read and which unit label to show.
     */
    public String currency = resemble.StringCipher.decrypt("", "");

    public TextView amountUnit;
    public ConstraintLayout couponLayout;
    public ConstraintLayout noMethodLayout;
    public ImageView guideImage;
    public ImageView backButton;
    public TextView couponDesc;
    public TextView exchangeText;
    public TextView depositButton;
    public TextView noteText;
    public TextView paymentText;
    public TextView inputError;
    public TextView noMethodText;
    public FacilityHoly countTimer;
    public TextView updateTip;
    public TextView payTipText;
    public ProgressBar progressBar;

    /**
     * Non-expired coupons from loadCoupons. updateCoupons sorts this list in place and splits it
     * into the usable and unusable lists, and it replaces both of those with new list objects on
     * each call.
     */
    public List<CouponListResponse.DataBeanX.DataBean> allCoupons = new ArrayList<>();
    public List<CouponListResponse.DataBeanX.DataBean> usableCoupons = new ArrayList<>();
    public List<CouponListResponse.DataBeanX.DataBean> unusableCoupons = new ArrayList<>();
    /**
     * Fixed-value amounts from loadAmounts with type 0. Once this list is non-empty, later
     * selections of a type-0 pay map reuse it without a new request.
     */
    public List<DepositResponse.DataBean.FixedValueDepositListBean> fixedValues = new ArrayList<>();
    public List<RecommendAmountResponse.DataBean.RecommendAmountsBean> recommendedValues = new ArrayList<>();
    /**
     * Both grid adapters share amountList; showFixedAmounts and showRecommended swap which one is
     * attached.
     */
    public wood.AmountAdapter fixedAdapter;
    public AmountAdapter recommendAdapter;

    public RecyclerView channelList;
    public way.PayChannelAdapter payMapAdapter;

    public DepositInfoResponse.Data payData;
    /**
     * Copies of payData's pay maps with their minimums raised to decimals; onMethodItemClick
     * indexes this list with the grid position.
     */
    public List<DepositInfoResponse.Data.PayMap> payMaps = new ArrayList<>();
    public CouponListResponse.DataBeanX.DataBean selectedCoupon = null;
    /**
     * Null until pay maps load; submitDeposit stops with a toast while it is null.
     */
    public DepositInfoResponse.Data.PayMap selectedPayMap = null;
    public Participation participation = null;
    /**
     * Last countdown response. It is cleared when the response has no munich value, so
     * updatePayment stops writing the countdown title.
     */
    public StrangePartly countdownInfo = null;
    /**
     * Amount after the coupon deduction, divided by the rate and kept as a two-decimal string.
     * updatePayment sets it and submitDeposit sends it.
     */
    public String usdAmount = "";
    /**
     * Stays NONE unless onCreate finds the value passed to newInstance.
     */
    public WalletInfo.WalletType walletType = WalletInfo.WalletType.NONE;
    public leader.ReturnDialog returnDialog;
    public TextView amountDesc;
    public TextView payDesc;
    public CustomTextView titleBar;
    public TextView countTips;
    public ImageView customButton;
    public ImageView topayButton;
    public View inputLayout;
    public miss.TipsPopup guideDialog;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public okay.ListPopup typePopup;
    public String[] channelNames;
    public String[] currencies;

    public afternoon.WalletApi walletRequest;
    public take.ConfigHandle networkApi;
    /**
     * Config entries cached by loadPayTip and loadChannelTip; the click handlers open their tip
     * dialogs only once these are set.
     */
    public for_.DataItem payTipInfo = null;
    public for_.DataItem channelTip = null;
    /**
     * Kept between opens and cleared by selectCoupon; noteDialog is cleared by its own close
     * callback in showNote.
     */
    public poet.CouponDialog couponDialog = null;
    public corner.TipDialog noteDialog = null;

    /**
     * Re-entry guards: a call made while its flag is set returns at once. loadingAmounts and
     * submitting are cleared on both outcomes, while the two tip flags are cleared only on
     * failure, so after a successful load later calls return without requesting again.
     */
    public boolean loadingAmounts = false;
    public boolean submitting = false;
    public boolean payTipLoading = false;
    public boolean channelTipLoading = false;

    /**
     * Looks up all views, routes their clicks to this fragment, then sets up the input watcher,
     * adapters, coupon row and guide tip. These later steps use the views found first, so the
     * lookups must come before them.
     */
    @Override
    public void initView() {
        // The flag is read once here; later changes in UserPrefs do not reach this field.
        verified = anger.UserPrefs.getInstance().verified;
        amountList = rootView.findViewById(R.id.rv_amount);
        amountInput = rootView.findViewById(R.id.et_amount_input);
        amountUnit = rootView.findViewById(R.id.et_amount_unit);
        couponLayout = rootView.findViewById(R.id.cl_deposit_coupon);
        noMethodLayout = rootView.findViewById(R.id.cl_deposit_no_method);
        guideImage = rootView.findViewById(R.id.tv_guide);
        backButton = rootView.findViewById(R.id.iv_back);
        couponDesc = rootView.findViewById(R.id.tv_coupon_desc);
        exchangeText = rootView.findViewById(R.id.tv_exchange);
        depositButton = rootView.findViewById(R.id.tv_deposit);
        noteText = rootView.findViewById(R.id.tv_note);
        paymentText = rootView.findViewById(R.id.tv_deposit_payment);
        inputError = rootView.findViewById(R.id.tv_input_error);
        noMethodText = rootView.findViewById(R.id.tv_deposit_no_method);
        countTimer = rootView.findViewById(R.id.v_count_time);
        updateTip = rootView.findViewById(R.id.tv_update_tip);
        payTipText = rootView.findViewById(R.id.tv_pay_tip);
        progressBar = rootView.findViewById(R.id.sign_in_progress);
        channelList = rootView.findViewById(R.id.rv_channel);
        amountDesc = rootView.findViewById(R.id.tv_amount_desc);
        payDesc = rootView.findViewById(R.id.tv_pay_desc);
        titleBar = rootView.findViewById(R.id.app_title);
        countTips = rootView.findViewById(R.id.v_count_tips);
        customButton = rootView.findViewById(R.id.tv_custom);
        topayButton = rootView.findViewById(R.id.tv_topay);
        inputLayout = rootView.findViewById(R.id.input_layout);

        // Every listed view reports to onClick, which dispatches on the view id.
        couponLayout.setOnClickListener(this);
        noMethodLayout.setOnClickListener(this);
        guideImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        noteText.setOnClickListener(this);
        customButton.setOnClickListener(this);
        topayButton.setOnClickListener(this);
        payTipText.setOnClickListener(this);
        updateTip.setOnClickListener(this);

        // ORs the underline flag into the existing paint flags, so flags already set on the view
        // are kept.
        updateTip.setPaintFlags(updateTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // initAmountInput uses titleBar and noMethodText and initAdapters uses amountList and
        // channelList. updateCouponView hides the coupon row at this point because allCoupons is
        // still empty.
        initAmountInput();
        initAdapters();
        updateCouponView();

        // Splits the configured currency list on a delimiter string.
        currencies = anger.AppConfig.getInstance().getCurrencyList().split(resemble.StringCipher.decrypt("", ""));

        // Registers the first-run guide tip unless it has been shown before.
        setupGlobalLayoutListener();
    }

    /**
     * Creates the request helpers, opens the loading dialog and starts the tip requests.
     */
    @Override
    public void initData() {
        amountInput.setDigits(15, 12, 2);

        // walletRequest is created here and used by loadPayMethods, loadCoupons, refreshCountdown
        // and submitDeposit, so those calls depend on this step having run.
        walletRequest = new afternoon.WalletApi(getActivity());
        networkApi = new take.ConfigHandle();

        // Opens a loading dialog the user cannot cancel; handleNoPayMethod closes it once pay
        // methods and amounts have arrived or a load fails.
        showLoading();

        loadPayTip();

        // The channel tip is shown only to non-verified users, so it is fetched only for them.
        if (!verified) {
            loadChannelTip();
        }
    }

    public final void showLoading() {
        LoadingDialog.showUncancelable(hostActivity);
    }

    public final void loadPayMethods() {
        // Fetches pay methods for the wallet type. An empty list, a parse error and a failed
        // request all force the loading dialog closed and show an error on the host activity,
        // which is cast to DepositActivity.
        walletRequest.getPayMethods(walletType, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    DepositInfoResponse result = announce.JsonUtils.gson.fromJson(
                            response.toString(), DepositInfoResponse.class);
                    payData = result.getData();

                    // Null and empty pay maps are handled alike. onPayMapsLoaded is skipped, so
                    // any earlier payMaps, selection and limits stay as they were.
                    if (payData.getPayMap() == null || payData.getPayMap().size() == 0) {
                        handleNoPayMethod(true);
                        ((DepositActivity) getActivity()).showLoadError(resemble.StringCipher.decrypt("", ""));
                        return;
                    }

                    // onPayMapsLoaded runs first. handleNoPayMethod(false) then closes the dialog
                    // only if fixedValues already holds data; otherwise the dialog stays open
                    // until loadAmounts finishes.
                    onPayMapsLoaded();
                    handleNoPayMethod(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleNoPayMethod(true);
                    ((DepositActivity) getActivity()).showLoadError(resemble.StringCipher.decrypt("", ""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server message is appended to the error text.
                handleNoPayMethod(true);
                ((DepositActivity) getActivity()).showLoadError(resemble.StringCipher.decrypt("", "") + msg);
            }
        });
    }

    public final void onPayMapsLoaded() {
        // Returns while pay methods have not arrived. loadCoupons calls this too, so whichever of
        // the two responses lands last rebuilds the list with both pieces of data.
        if (payData == null) {
            return;
        }

        // A fresh list and a cleared selection mean that each reload selects the first method
        // again, even if the user had picked another.
        payMaps = new ArrayList<>();
        selectedPayMap = null;

        // First deposits use a separate minimum from payData.
        if (payData.isFirstDeposit()) {
            decimals = payData.getMinFirstDepositAmount();
        } else {
            decimals = payData.getCurrMinAmount();
        }

        for (DepositInfoResponse.Data.PayMap payMap : payData.getPayMap()) {
            DepositInfoResponse.Data.PayMap map = new DepositInfoResponse.Data.PayMap(payMap);

            // Raises a low minimum to the floor: with decimals at 50, a pay map minimum of 20
            // becomes 50, while 80 stays 80.
            if (map.getMinAmount() < decimals) {
                map.setMinAmount(decimals);
            }

            payMaps.add(map);
        }

        if (payMaps.size() > 0) {
            // The first method becomes the selection. updatePayMapInfo then sets currency, rate
            // and limits from it, and showFixedAmounts and the amount filters depend on those
            // values.
            selectedPayMap = payMaps.get(0);
        }

        updatePayMapInfo();

        // The channel grid shows at most twelve methods while payMaps keeps all of them; positions
        // within the first twelve index both lists the same way.
        if (payMaps.size() > 12) {
            payMapAdapter.setItems(payMaps.subList(0, 12), selectedPayMap);
        } else {
            payMapAdapter.setItems(payMaps, selectedPayMap);
        }

        // A source of 0 means fixed values. If those are already cached, the grid, coupons and
        // payment are refreshed right away; otherwise the amounts for this method and source are
        // requested.
        if (selectedPayMap.getRecommendAmountSource() == 0 &&
                fixedValues != null && fixedValues.size() > 0) {
            showFixedAmounts();
            updateCoupons();
            updatePayment();
        } else {
            loadAmounts(selectedPayMap.getId(), selectedPayMap.getRecommendAmountSource());
        }
    }

    public final void loadAmounts(int payId, int amountType) {
        // A call made while another request is in flight is dropped, not queued.
        if (loadingAmounts) {
            return;
        }

        loadingAmounts = true;

        walletRequest.getAmounts(hostActivity, payId, amountType,
                new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // amountType decides the response shape: 0 parses fixed values and any
                            // other value parses recommended amounts. Each branch refreshes its
                            // own grid before coupons and payment are recomputed.
                            if (amountType == 0) {
                                DepositResponse obj = announce.JsonUtils.gson.fromJson(
                                        response.toString(), DepositResponse.class);
                                fixedValues = obj.getData().getFixedValueDepositList();
                                showFixedAmounts();
                            } else {
                                RecommendAmountResponse obj = announce.JsonUtils.gson.fromJson(
                                        response.toString(), RecommendAmountResponse.class);
                                recommendedValues = obj.getData().getRecommendAmounts();
                                showRecommended();
                            }

                            updateCoupons();
                            updatePayment();

                            // Both outcomes clear the guard and force the loading dialog closed.
                            loadingAmounts = false;
                            handleNoPayMethod(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingAmounts = false;
                            handleNoPayMethod(true);
                            ((DepositActivity) getActivity()).showLoadError(resemble.StringCipher.decrypt("", ""));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        loadingAmounts = false;
                        handleNoPayMethod(true);

                        // On failure the amount grid, input and error are hidden and the no-method
                        // panel, which opens customer service when tapped, is shown instead.
                        amountList.setVisibility(View.GONE);
                        inputLayout.setVisibility(View.GONE);
                        inputError.setVisibility(View.GONE);
                        noMethodLayout.setVisibility(View.VISIBLE);
                        couponLayout.setVisibility(View.GONE);
                    }
                });
    }

    public final void showFixedAmounts() {
        // Needs a selected method. updatePayMapInfo must already have set currency, minAmount and
        // maxAmount, because the filter below reads them.
        if (selectedPayMap == null || fixedValues == null) {
            return;
        }

        // The grid is rebuilt from an empty amount.
        amountInput.setText("");
        amountList.setLayoutManager(new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false));
        amountList.setAdapter(fixedAdapter);
        // Passes the deposit currency to the fixed adapter as its value type.
        fixedAdapter.setValueType(currency);

        shoe.Logger.debug(resemble.StringCipher.decrypt("", "") +
                selectedPayMap.getMinAmount() +
                selectedPayMap.getMaxAmount());

        // Keeps only values within the current limits. If none remain, the grid and input give way
        // to the no-method panel and the coupon row is hidden.
        List<DepositResponse.DataBean.FixedValueDepositListBean> filteredValues =
                filterFixedAmounts(minAmount, maxAmount);

        if (filteredValues == null || filteredValues.size() <= 0) {
            amountList.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            noMethodLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
            return;
        }

        amountList.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        noMethodLayout.setVisibility(View.GONE);
        fixedAdapter.setNewData(filteredValues);
    }

    public final void showRecommended() {
        if (selectedPayMap == null || recommendedValues == null) {
            return;
        }

        amountInput.setText("");
        amountList.setLayoutManager(new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false));
        amountList.setAdapter(recommendAdapter);

        // Passes verified as the recommended adapter's skip-auto-select setting.
        recommendAdapter.setSkipAutoSelect(verified);

        shoe.Logger.debug(resemble.StringCipher.decrypt("", "") +
                selectedPayMap.getMinAmount() +
                selectedPayMap.getMaxAmount());

        // Recommended amounts are already in the deposit currency, so they are compared with the
        // limits directly; the empty case matches showFixedAmounts.
        List<RecommendAmountResponse.DataBean.RecommendAmountsBean> filteredValues =
                filterRecommended(minAmount, maxAmount);

        if (filteredValues == null || filteredValues.size() <= 0) {
            amountList.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            noMethodLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
            return;
        }

        amountList.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        noMethodLayout.setVisibility(View.GONE);
        recommendAdapter.setNewData(filteredValues);
    }

    // Closes the loading dialog once data is there or loading is given up
    public final void handleNoPayMethod(boolean pressNoMethod) {
        // Without the flag, the dialog closes only when pay data and fixed values are both
        // present. A recommended-amount method leaves fixedValues empty, so that path relies on
        // loadAmounts passing true.
        if ((payData != null && !fixedValues.isEmpty()) || pressNoMethod) {
            LoadingDialog.dismissCurrent();
        }
    }

    public void initAdapters() {
        // The adapters are built around the list objects fixedValues and recommendedValues hold at
        // this moment. Later loads replace those fields and pass the new lists in through
        // setNewData.
        fixedAdapter = new wood.AmountAdapter(getContext(), fixedValues);
        recommendAdapter = new AmountAdapter(getContext(), recommendedValues);

        // Fixed values are the default grid, four columns wide.
        amountList.setLayoutManager(new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false));
        amountList.setAdapter(fixedAdapter);

        fixedAdapter.setOnItemClickListener((adapter, view, position) -> onAmountItemClick(adapter, view, position));
        recommendAdapter.setOnItemClickListener((adapter, view, p) -> onDepositItemClick(adapter, view, p));

        channelList.setLayoutManager(new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false));
        // selectedPayMap is still null here; setItems in onPayMapsLoaded later supplies the list
        // and the selection.
        payMapAdapter = new way.PayChannelAdapter(hostActivity, payMaps, selectedPayMap);
        channelList.setAdapter(payMapAdapter);

        payMapAdapter.setOnItemClickListener((adapter, view, position) -> onMethodItemClick(adapter, view, position));

    }

    private void onAmountItemClick(lady.BaseListAdapter adapter, View view, int p) {
        // Fills the input with the item's exchanged amount for the current currency; for any other
        // currency the input keeps its text.
        if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3))) {
            amountInput.setText(fixedAdapter.getItem(p).getExchangedAmount().getUsd());
        } else if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3_1))) {
            amountInput.setText(fixedAdapter.getItem(p).getExchangedAmount().getUsdt());
        } else if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5))) {
            amountInput.setText(fixedAdapter.getItem(p).getExchangedAmount().getCny());
        }

        // Moves the cursor to the end of the new text, then focuses the field so the chosen amount
        // can be edited.
        String ss = amountInput.getText().toString();

        if (ss.length() > 0) {
            amountInput.setSelection(ss.length());
        }

        amountInput.setFocusable(true);
        amountInput.requestFocus();
    }

    private void onDepositItemClick(lady.BaseListAdapter adapter, View view, int p) {
        // Recommended amounts are in the deposit currency already, so the raw amount goes into the
        // field.
        amountInput.setText(recommendAdapter.getItem(p).getAmount());

        String ss = amountInput.getText().toString();

        if (ss.length() > 0) {
            amountInput.setSelection(ss.length());
        }

        amountInput.setFocusable(true);
        amountInput.requestFocus();
    }

    private void onMethodItemClick(lady.BaseListAdapter adapter, View view, int p) {
        // The amount is cleared before updatePayMapInfo changes the limits and currency.
        amountInput.setText("");

        // The position comes from the channel grid, which shows the first twelve entries of
        // payMaps, so it indexes payMaps directly.
        selectedPayMap = payMaps.get(p);

        updatePayMapInfo();

        // Cached fixed values are reused; otherwise the loading dialog opens and loadAmounts
        // closes it. Coupons and payment are recomputed right away, before any requested amounts
        // arrive.
        if (selectedPayMap.getRecommendAmountSource() == 0 &&
                fixedValues != null && fixedValues.size() > 0) {
            showFixedAmounts();
        } else {
            showLoading();
            loadAmounts(selectedPayMap.getId(), selectedPayMap.getRecommendAmountSource());
        }

        updateCoupons();
        updatePayment();
    }

    @SuppressLint("HandlerLeak")
    public final void initAmountInput() {
        titleBar.setEncodeText(R.string.me_top_deposit);

        // InputWatcher links the field with its clear button and posts messages to this handler;
        // only the message code checked below is acted on.
        tourist.InputWatcher.watch(amountInput, R.id.iv_clean_amount, new Handler() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                if (message.what == 100302) {
                    String am = String.valueOf(amountInput.getText());

                    // Above the maximum, the error shows while the input area is visible. Below
                    // the minimum it is also hidden for an empty field, so a cleared field shows
                    // no error. With limits 70 to 7000, typing 8000 shows the maximum message and
                    // 50 shows the minimum one.
                    if (parseDouble(am, 0D) > maxAmount) {
                        // The currency that matches app_tmp_title5 uses the app_tmp_title2_1 unit
                        // and every other currency uses app_tmp_title1, the same pairing
                        // updatePayMapInfo uses for amountUnit.
                        if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5))) {
                            inputError.setText(String.format(
                                    art.MainApplication.getResString(R.string.deposit_tip_max_amount),
                                    art.MainApplication.getResString(R.string.app_tmp_title2_1),
                                    beside.NumberUtils.formatDecimals(0, maxAmount)));
                        } else {
                            inputError.setText(String.format(
                                    art.MainApplication.getResString(R.string.deposit_tip_max_amount),
                                    art.MainApplication.getResString(R.string.app_tmp_title1),
                                    beside.NumberUtils.formatDecimals(0, maxAmount)));
                        }

                        if (inputLayout.getVisibility() == View.VISIBLE) {
                            inputError.setVisibility(View.VISIBLE);
                        } else {
                            inputError.setVisibility(View.GONE);
                        }
                    } else if (parseDouble(am, 0D) < minAmount) {
                        if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5))) {
                            inputError.setText(String.format(
                                    art.MainApplication.getResString(R.string.deposit_tip_mini_amount),
                                    art.MainApplication.getResString(R.string.app_tmp_title2_1),
                                    beside.NumberUtils.formatDecimals(0, minAmount)));
                        } else {
                            inputError.setText(String.format(
                                    art.MainApplication.getResString(R.string.deposit_tip_mini_amount),
                                    art.MainApplication.getResString(R.string.app_tmp_title1),
                                    beside.NumberUtils.formatDecimals(0, minAmount)));
                        }

                        if (!TextUtils.isEmpty(am) && inputLayout.getVisibility() == View.VISIBLE) {
                            inputError.setVisibility(View.VISIBLE);
                        } else {
                            inputError.setVisibility(View.GONE);
                        }
                    } else {
                        inputError.setVisibility(View.GONE);
                    }

                    // Each change recomputes coupons and payment, then marks the matching cell in
                    // both adapters, so a typed value equal to an option shows as selected.
                    updateCoupons();
                    updatePayment();

                    fixedAdapter.setSelected(am);
                    recommendAdapter.setSelectedValue(am);
                }
            }
        });

        // The no-channel text is HTML, rendered through Html.fromHtml.
        String noChannelTip = String.format(art.MainApplication.getResString(R.string.deposit_no_channel_tip));
        noMethodText.setText(Html.fromHtml(noChannelTip));
    }

    public final void loadChannels(long coinId) {
        // Loads the guide list from config for the given coin id. Failures are ignored and a null
        // response shows nothing.
        new take.ConfigHandle().loadList(getActivity(), yesterday.ConfigKeys.guideList, 15, coinId,
                "", new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        position.JsonList participation = (position.JsonList) response;

                        if (participation != null) {
                            setupPayChannels(participation);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public final void setupPayChannels(position.JsonList participation) {
        // Reads one display name per entry for the popup; when an item is picked, the entry at
        // that position is read again.
        channelNames = new String[participation.size()];

        for (int i = 0; i < participation.size(); i++) {
            channelNames[i] = participation.get(i).getString(
                    resemble.StringCipher.decrypt("", ""));
        }

        typePopup = new okay.ListPopup(hostActivity,
                customButton,
                "",
                -1,
                channelNames,
                new approach.OnItemSelectedListener<for_.DataItem>() {
                    @Override
                    public void onItemSelected(int position, for_.DataItem type) {
                        for_.DataItem tp = participation.get(position);

                        // The listener's argument is replaced by a new DataItem holding two fields
                        // copied from the chosen entry, and Navigator.openChannel opens it.
                        type = new for_.DataItem();
                        type.put(resemble.StringCipher.decrypt("", ""),
                                tp.getString(resemble.StringCipher.decrypt("", "")));
                        type.put(resemble.StringCipher.decrypt("", ""),
                                tp.getString(resemble.StringCipher.decrypt("", "")));
                        anger.Navigator.openChannel(hostActivity, type);
                    }
                });

        // A BitmapDrawable around a null bitmap draws nothing, so the popup window gets an empty
        // background.
        typePopup.popupWindow.setBackgroundDrawable(
                new BitmapDrawable(art.MainApplication.getInstance().getResources(), (Bitmap) null));

        // A new popup is built on each guide tap and shown anchored to customButton.
        typePopup.show(customButton);
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickGuard reports as too fast are ignored, so a double tap cannot open two
        // dialogs or start two requests.
        if (sudden.ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();

        if (id == R.id.iv_back) {
            onBackClick();
        } else if (id == R.id.cl_deposit_no_method || id == R.id.tv_custom) {
            new struggle.CustomerService().open(getActivity());
        } else if (id == R.id.tv_guide) {
            loadChannels(0L);
        } else if (id == R.id.tv_topay) {
            anger.JetSelf.openEliminateSpend(hostActivity, "");
        } else if (id == R.id.tv_update_tip) {
            // Verified users are sent to another page. Others see the cached channel tip, and the
            // tap does nothing while that tip has not loaded.
            if (verified) {
                anger.JetSelf.openMixCan(hostActivity);
            } else {
                if (channelTip != null) {
                    new corner.TipDialog(hostActivity,
                            "",
                            channelTip.getString(resemble.StringCipher.decrypt("", ""))).show();
                }
            }
        } else if (id == R.id.tv_pay_tip) {
            // The pay tip dialog opens only after loadPayTip has cached its entry.
            if (payTipInfo != null) {
                new corner.TipDialog(hostActivity,
                        "",
                        payTipInfo.getString(resemble.StringCipher.decrypt("", ""))).show();
            }
        } else if (id == R.id.tv_note) {
            // showNote fetches the note text on each tap before anything is shown.
            showNote(resemble.StringCipher.decrypt("", ""));
        } else if (id == R.id.cl_deposit_coupon) {
            // The coupon dialog is built with the lists and selection current at that moment and
            // reused until selectCoupon clears it, so the first open after a pick builds from the
            // current lists.
            if (couponDialog == null) {
                couponDialog = new poet.CouponDialog(hostActivity,
                usableCoupons,
                unusableCoupons,
                selectedCoupon,
                bean -> selectCoupon(bean));
            }

            couponDialog.show();
        } else if (id == R.id.tv_deposit) {
            // A method with a warm reminder shows it first, and the deposit is submitted only from
            // that dialog's action callback; without a reminder it is submitted directly.
            if (selectedPayMap != null && !TextUtils.isEmpty(selectedPayMap.getWarmReminder())) {
                dirty.BaseDialog dialog = new corner.TipDialog(hostActivity,
                        "",
                        selectedPayMap.getWarmReminder());

                dialog.setDialogListener(new wise.DialogListener() {
                    @Override
                    public void onAction(dirty.BaseDialog dialog) {
                        submitDeposit();
                    }
                });

                dialog.show();
            } else {
                submitDeposit();
            }
        }
    }

    public final void showNote(String pinType) {
        // Loads the note for the given type, titles it by type and shows it in a reusable dialog;
        // failures only show the server message.
        networkApi.loadNote(hostActivity, pinType, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    NoteResponse result = announce.JsonUtils.gson.fromJson(response.toString(),
                            NoteResponse.class);

                    String title = "";

                    // The title follows the note type passed in; a type matching none of the three
                    // leaves it empty.
                    if (pinType.equals(resemble.StringCipher.decrypt("", ""))) {
                        title = art.MainApplication.getResString(R.string.deposit_guide);
                    } else if (pinType.equals(resemble.StringCipher.decrypt("", ""))) {
                        title = art.MainApplication.getResString(R.string.deposit_note);
                    } else if (pinType.equals(resemble.StringCipher.decrypt("", ""))) {
                        title = art.MainApplication.getResString(R.string.deposit_rule);
                    }

                    // An existing dialog is reused, so its title and content stay those of the
                    // load that created it until the close callback clears the field.
                    if (noteDialog == null) {
                        noteDialog = new corner.TipDialog(hostActivity, title, result.getContent());
                    }

                    noteDialog.setDialogListener(dialog -> onNoteDialogClosed(dialog));
                    noteDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onNoteDialogClosed(dirty.BaseDialog dialog) {
                noteDialog = null;
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    public void onBackClick() {
        // Reads the preference again instead of the verified field. Verified users leave at once;
        // others get a confirmation dialog that the user cannot cancel and that is built once and
        // reused.
        if (anger.UserPrefs.getInstance().verified) {
            hostActivity.finish();
        } else {
            if (returnDialog == null) {
                String body = art.MainApplication.getResString(R.string.deposit_index_retrun_title);
                String okay = art.MainApplication.getResString(R.string.deposit_index_retrun_btn_1);
                String cancel = art.MainApplication.getResString(R.string.deposit_index_retrun_btn_2);

                returnDialog = new leader.ReturnDialog(hostActivity, body, okay, cancel);

                returnDialog.setCancelable(false);
                returnDialog.setCanceledOnTouchOutside(false);
                returnDialog.setOnButtonClickListener(dialog -> onReturnDialogClick(dialog));
            }

            if (returnDialog != null) {
                returnDialog.show();
            }

            // The dismiss listener is attached on every back press. It cancels and forgets the
            // dialog, so the next back press builds a new one.
            returnDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        }
    }

    public void setupGlobalLayoutListener() {
        // A stored flag marks the guide tip as shown; once it is set, no listener is registered
        // again.
        boolean isObserved = anger.UserPrefs.getInstance().getBoolean(resemble.StringCipher.decrypt("", ""), false);

        if (isObserved) {
            return;
        }

        // Waiting for a layout pass means guideImage has been measured before the tip anchors to
        // it.
        globalLayoutListener = () -> showGuideTip();

        guideImage.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void showGuideTip() {
        // The null check and the listener removal both keep the tip from showing twice if layout
        // runs again; the shown flag is saved right after the tip appears.
        if (guideDialog == null) {
            guideDialog = new miss.TipsPopup(getActivity());
            guideDialog.setTips(guideImage,
                    art.MainApplication.getResString(R.string.tips_title_to_learn),
                    miss.TipsPopup.DEFAULT_MODE);
            guideDialog.show();

            anger.UserPrefs.getInstance().putBoolean(resemble.StringCipher.decrypt("", ""), true);
        }

        guideImage.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    private void onReturnDialogClick(int which) {
        // Only the negative button finishes the activity; either button then dismisses the dialog
        // and forgets it.
        if (which != R.id.action_btn_pos && which == R.id.action_btn_neg) {
            hostActivity.finish();
        }

        returnDialog.dismiss();
        returnDialog = null;
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Does nothing when the field is already null; otherwise it cancels the dialog and clears
        // the field, so a new one is built next time.
        if (returnDialog != null) {
            returnDialog.cancel();
            returnDialog = null;
        }
    }

    /**
     * this method returns the new instance of current fragment
     */
    public static DepositFragment newInstance(WalletInfo.WalletType walletType) {
        // The wallet type travels as a serializable fragment argument, which survives fragment
        // recreation; onCreate reads it back under the same key.
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        args.putSerializable(resemble.StringCipher.decrypt("", ""), walletType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments walletType stays NONE.
        if (getArguments() != null) {
            walletType = (WalletInfo.WalletType) getArguments().getSerializable(resemble.StringCipher.decrypt("", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deposit2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the countdown view's timer when the fragment is destroyed.
        countTimer.cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes while shown, pay methods, coupons and the countdown are
        // requested again. The first two may answer in either order because both end in
        // onPayMapsLoaded.
        if (!isHidden()) {
            loadPayMethods();
            loadCoupons();
            refreshCountdown();
        }
    }

    public final void updateCouponView() {
        // The coupon row appears only when there are non-expired coupons. Its text is the selected
        // coupon's description or a default prompt, both rendered as HTML.
        if (allCoupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);

            String couponText = selectedCoupon == null
                    ? String.format(art.MainApplication.getResString(R.string.deposit_coupon_desc_1))
                    : selectedCoupon.getDescription();

            couponDesc.setText(Html.fromHtml(couponText));
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void updatePayment() {
        // Nothing is computed before pay data arrives.
        if (payData == null) {
            return;
        }

        // The typed amount is in the deposit currency; text that does not parse counts as 0.
        double amount = parseDouble(String.valueOf(amountInput.getText()), 0D);
        double fee = 0;

        // A fixed discount uses the coupon's amount. Otherwise the deduction is a percentage of
        // the amount, capped at the coupon maximum: 500 at 10 percent with a cap of 30 gives
        // min(50, 30) = 30.
        if (selectedCoupon != null) {
            if (selectedCoupon.getDiscountType().equals(resemble.StringCipher.decrypt(
                    "", ""))) {
                fee = parseDouble(selectedCoupon.getDiscountAmount(), 0D);
            } else {
                fee = Math.min(
                        amount * parseDouble(selectedCoupon.getPercentVal(), 0D) / 100,
                        parseDouble(selectedCoupon.getPercentMaxAmount(), 0D)
                );
            }

            // Coupons whose type differs from this constant give no deduction here.
            if (!selectedCoupon.getCouponType().equals(resemble.StringCipher.decrypt("", ""))) {
                fee = 0;
            }
        }

        // Verified users always see the update tip. For others it shows only when
        // findMatchingLabel returns a tier the amount reaches, with that tier's text filled in.
        if (verified) {
            updateTip.setText(art.MainApplication.getResString(R.string.deposit_update_tip));
            updateTip.setVisibility(View.VISIBLE);
        } else {
            String type = findMatchingLabel(amount);

            if (TextUtils.isEmpty(type)) {
                updateTip.setText(art.MainApplication.getFormattedString(R.string.deposit_update_tip2, ""));
                updateTip.setVisibility(View.GONE);
            } else {
                updateTip.setText(art.MainApplication.getFormattedString(R.string.deposit_update_tip2, type));
                updateTip.setVisibility(View.VISIBLE);
            }
        }

        double rate = parseDouble(exchangeRate, 0D);

        payDesc.setText(art.MainApplication.getResString(R.string.deposit_payment2));

        // The deducted amount is divided by the rate: typing 700 with no coupon at rate 7 gives
        // usdAmount 100.00, the value submitDeposit sends.
        usdAmount = usdtToString(amount - fee, rate);
        paymentText.setText(art.MainApplication.getFormattedString(R.string.deposit_us_amount, usdAmount));

        // When countdown data is present, the countdown title is rebuilt from the converted amount
        // through calculate.
        if (countdownInfo != null && countdownInfo.ventrodorsal().munich() != null) {
            double originAmount = parseDouble(usdAmount, 0D);

            double amt = countdownInfo.ventrodorsal().calculate(originAmount);
            String amtText = String.format(resemble.StringCipher.decrypt("", ""),
                    countdownInfo.ventrodorsal().getTitle(), amt);
            countTimer.setTitle(amtText);
        }
    }

    /**
     * Parses through Float.parseFloat and widens the result to double, so values carry float
     * precision; text that is not a number returns the default.
     */
    public final double parseDouble(String ss, Double defaultValue) {
        double value = defaultValue;

        try {
            value = Float.parseFloat(ss);
        } catch (NumberFormatException e) {
            // not a number: keep the default value
        }

        return value;
    }

    public String findMatchingLabel(double amount) {
        // Returns the label of the last listed option whose value the amount reaches, or an empty
        // string. With fixed tiers 100, 500 and 1000 in that order and an amount of 600, the first
        // two match and the 500 tier's grant amount is returned.
        String typeText = "";

        if (selectedPayMap != null) {
            if (selectedPayMap.getRecommendAmountSource() == 0) {
                if (fixedValues != null) {
                    for (int i = 0; i < fixedValues.size(); i++) {
                        DepositResponse.DataBean.FixedValueDepositListBean value = fixedValues.get(i);

                        // The tier value comes from the exchanged column for the current currency;
                        // a currency matching none of the three gives 0, which any non-negative
                        // amount reaches.
                        double val = currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3)) ?
                                parseDouble(value.getExchangedAmount().getUsd(), 0D) :
                                currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3_1)) ?
                                        parseDouble(value.getExchangedAmount().getUsdt(), 0D) :
                                        currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5)) ?
                                                parseDouble(value.getExchangedAmount().getCny(), 0D) : 0D;

                        if (amount >= val) {
                            typeText = value.getGrantAmount();
                        }
                    }
                }
            } else {
                // Recommended entries with no amount are skipped.
                if (recommendedValues != null) {
                    for (int i = 0; i < recommendedValues.size(); i++) {
                        RecommendAmountResponse.DataBean.RecommendAmountsBean value = recommendedValues.get(i);

                        if (value != null && value.getAmount() != null &&
                                amount >= parseDouble(value.getAmount(), 0D)) {
                            typeText = value.getLabel();
                        }
                    }
                }
            }
        }

        return typeText;
    }

    @SuppressLint("StringFormatMatches")
    public final void updatePayMapInfo() {
        if (selectedPayMap == null) {
            return;
        }

        // Type 1 methods show the deposit tip and fetch it first if it is not cached; loadPayTip
        // then shows it when it arrives, as long as the selection is still type 1.
        if (selectedPayMap.getType() == 1) {
            if (payTipInfo == null) {
                loadPayTip();
            } else {
                payTipText.setText(payTipInfo.getString(resemble.StringCipher.decrypt("", "")));
                payTipText.setVisibility(View.VISIBLE);
            }
        } else {
            payTipText.setVisibility(View.GONE);
        }

        // Limits start in the pay map's own units and are converted below.
        minAmount = selectedPayMap.getMinAmount();
        maxAmount = selectedPayMap.getMaxAmount();

        currency = selectedPayMap.getDepositCurrency();

        // The rate is looked up under ratePrefix plus the currency and reformatted to four
        // decimals; without a rate map the previous exchangeRate stays in use.
        if (payData != null && payData.getDepositRate() != null) {
            exchangeRate = payData.getDepositRate().get(
                    yesterday.ConfigKeys.ratePrefix + currency).getAsString();
            exchangeRate = beside.NumberUtils.formatDecimals(beside.NumberUtils.parseDouble(exchangeRate), 4);
        }

        // The converted limits are rounded to whole units: a minimum of 10 at rate 7.1234 gives
        // 71.234, which becomes 71.
        minAmount *= parseDouble(exchangeRate, 0D);
        maxAmount *= parseDouble(exchangeRate, 0D);

        minAmount = beside.NumberUtils.roundDouble(0, minAmount);
        maxAmount = beside.NumberUtils.roundDouble(0, maxAmount);

        // Rate text, amount label, unit and hint are refreshed to show the new rate, currency and
        // limits.
        exchangeText.setText(String.format(
                art.MainApplication.getResString(R.string.deposit_exchange_ut_to_usd), exchangeRate, currency));
        amountDesc.setText(art.MainApplication.getFormattedString(R.string.deposit_value_usd2, currency));

        if (currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5))) {
            amountUnit.setText(art.MainApplication.getResString(R.string.app_tmp_title2_1));
        } else {
            amountUnit.setText(art.MainApplication.getResString(R.string.app_tmp_title1));
        }

        amountInput.setHint(String.format(
                art.MainApplication.getResString(R.string.deposit_mini_amount2),
                beside.NumberUtils.formatDecimals(0, minAmount),
                beside.NumberUtils.formatDecimals(0, maxAmount),
                currency));
    }

    public final void loadPayTip() {
        // After one successful load the flag stays set, so later calls return here and the cached
        // payTipInfo is used instead.
        if (payTipLoading) {
            return;
        }

        try {
            payTipLoading = true;

            new take.ConfigHandle().load(hostActivity, yesterday.ConfigKeys.depositTips,
                    new anger.RequestCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            hideProgress();

                            try {
                                position.JsonList results = (position.JsonList) response;

                                // Only the first config entry is used. Its text is set even when
                                // hidden and shown only for a type 1 selection.
                                if (results != null && results.get(0) != null) {
                                    payTipInfo = results.get(0);

                                    String ss = payTipInfo.getString(resemble.StringCipher.decrypt("", ""));
                                    payTipText.setText(ss);

                                    if (selectedPayMap != null && selectedPayMap.getType() == 1) {
                                        payTipText.setVisibility(View.VISIBLE);
                                    } else {
                                        payTipText.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                // malformed tip data is ignored
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            payTipLoading = false;
                        }
                    });
        } catch (Exception e) {

        }
    }

    public final void loadChannelTip() {
        if (channelTipLoading) {
            return;
        }

        try {
            channelTipLoading = true;

            new take.ConfigHandle().load(hostActivity, yesterday.ConfigKeys.upgradeTips,
                    new anger.RequestCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            hideProgress();

                            try {
                                position.JsonList results = (position.JsonList) response;

                                // Only the first entry is cached; the update-tip click shows it
                                // later.
                                if (results != null && results.get(0) != null) {
                                    channelTip = results.get(0);
                                }
                            } catch (Exception e) {
                                // malformed tip data is ignored
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            channelTipLoading = false;
                        }
                    });
        } catch (Exception e) {

        }
    }

    public final void submitDeposit() {
        // Ignored while a submit is in flight.
        if (submitting) {
            return;
        }

        // An empty field stops here with a toast, before anything is reported or sent.
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            showToast(art.MainApplication.getResString(R.string.deposit_no_pay_money));
            return;
        }

        if (walletRequest != null) {
            walletRequest.report(13);
        }

        String payId = "";
        Long couponId = 0L;

        // Without a selected method the user is told so and nothing is sent.
        if (selectedPayMap != null) {
            payId = String.valueOf(selectedPayMap.getId());
        } else {
            showToast(art.MainApplication.getResString(R.string.deposit_no_pay_method));
            return;
        }

        if (selectedCoupon != null) {
            couponId = (long) selectedCoupon.getCouponId();
        }

        // The flag and the spinner are set together. A failure clears both at once; a success
        // clears them one second later through the app handler.
        submitting = true;
        showProgress();

        // The amount sent is usdAmount from the last updatePayment, not the typed text, together
        // with the coupon id, or 0 when no coupon is selected.
        walletRequest.deposit(walletType, payId, usdAmount, couponId,
                "", new anger.RequestCallback() {
                    private void finishRequest() {
                        submitting = false;
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        especially.JetSelf.ventrodorsal().munich(
                                resemble.StringCipher.decrypt("", "") + response.toString(),
                                false, true);

                        try {
                            PaymentResponse result = announce.JsonUtils.gson.fromJson(
                                    response.toString(), PaymentResponse.class);

                            // A response of type 1 opens the returned submit URL; any other type
                            // opens a page built from the whole response data and the amount.
                            if (result.getData().getType() == 1) {
                                anger.Navigator.openEnvelope(hostActivity,
                                        result.getData().getSubmitURL());
                            } else {
                                anger.JetSelf.openEncodedPage(hostActivity, result.getData(),
                                        usdAmount, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Keeping the guard set for one more second blocks another submit while
                        // the payment page opens.
                        art.MainApplication.getInstance().getHandler().postDelayed(() -> finishRequest(), 1000L);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showToast(msg);

                        submitting = false;
                        hideProgress();
                    }
                });
    }

    public final void showProgress() {
        // The spinner replaces the button text; hideProgress restores it.
        progressBar.setVisibility(View.VISIBLE);
        depositButton.setText("");
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        depositButton.setText(art.MainApplication.getResString(R.string.immediate_payment));
    }

    public final String usdtToString(double amount, double rate) {
        // Divides by the rate and formats to two decimals: 700 at rate 7 gives 100.00.
        String str = beside.NumberUtils.formatDecimals(2, amount / rate);
        return str;
    }

    private void selectCoupon(CouponListResponse.DataBeanX.DataBean coupon) {
        // Also clears couponDialog, so the next tap builds a new dialog from the current lists.
        selectedCoupon = coupon;

        updateCouponView();
        updatePayment();

        couponDialog = null;
    }

    public final void updateCoupons() {
        // Returns with no change when there are no coupons or no selected method.
        if (allCoupons == null || allCoupons.size() == 0) {
            return;
        }

        if (selectedPayMap == null) {
            return;
        }

        // Thresholds are compared in the converted unit: the typed text is divided by the rate,
        // formatted to two decimals and parsed back, so 700 at rate 7 gives 100.
        double value = parseDouble(
                usdtToString(parseDouble(String.valueOf(amountInput.getText()), 0D),
                parseDouble(exchangeRate, 0D)), 0D);

        // Coupons of the same type are ordered by the deduction they would give on this value,
        // largest first; a coupon whose type matches the constant sorts ahead of one whose type
        // does not.
        Collections.sort(allCoupons, new Comparator<CouponListResponse.DataBeanX.DataBean>() {
            @Override
            public int compare(CouponListResponse.DataBeanX.DataBean o1,
                               CouponListResponse.DataBeanX.DataBean o2) {
                if (o1.getCouponType().equals(o2.getCouponType())) {
                    double topayAmount1 = 0D;

                    if (o1.getDiscountType().equals(resemble.StringCipher.decrypt("", ""))) {
                        topayAmount1 = parseDouble(o1.getDiscountAmount(), 0D);
                    } else {
                        topayAmount1 = Math.min(value * parseDouble(o1.getPercentVal(), 0D) / 100,
                                parseDouble(o1.getPercentMaxAmount(), 0D));
                    }

                    double topayAmount2 = 0D;

                    if (o2.getDiscountType().equals(resemble.StringCipher.decrypt("", ""))) {
                        topayAmount2 = parseDouble(o2.getDiscountAmount(), 0D);
                    } else {
                        topayAmount2 = Math.min(value * parseDouble(o2.getPercentVal(), 0D) / 100,
                                parseDouble(o2.getPercentMaxAmount(), 0D));
                    }

                    return (int) (topayAmount2 - topayAmount1);
                } else if (o1.getCouponType().equals(resemble.StringCipher.decrypt("", ""))) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

        // New lists are built on each call, so a coupon dialog built earlier still holds the lists
        // it was given.
        usableCoupons = new ArrayList<>();
        unusableCoupons = new ArrayList<>();

        for (CouponListResponse.DataBeanX.DataBean coupon : allCoupons) {
            double orderAmount = parseDouble(coupon.getConditionAmount(), 0D);

            // 1) amount reaches the threshold and the pay method is supported: usable
            // 2) amount reaches the threshold but the pay method is not supported
            // 3) amount is below the threshold
            if (value >= orderAmount && coupon.appliesTo(selectedPayMap.getId())) {
                usableCoupons.add(coupon);
            } else if (value >= orderAmount && !coupon.appliesTo(selectedPayMap.getId())) {
                // Coupons that cannot be used have their description overwritten with the reason,
                // naming either the payment methods they are limited to or the threshold amount.
                coupon.setDescription(String.format(
                        art.MainApplication.getResString(R.string.deposit_coupon_gateway_tip),
                        coupon.getLimitedPaymentLabel()));
                unusableCoupons.add(coupon);
            } else {
                coupon.setDescription(String.format(
                        art.MainApplication.getResString(R.string.deposit_coupon_amount_tip),
                        orderAmount));
                unusableCoupons.add(coupon);
            }
        }

        // The selection is reset on each call and the first usable coupon, the largest deduction
        // after sorting, is chosen automatically, replacing any coupon the user picked.
        selectedCoupon = null;

        if (usableCoupons.size() != 0) {
            selectedCoupon = usableCoupons.get(0);
        }

        updateCouponView();
    }

    public final void loadCoupons() {
        // Expired coupons are dropped. The rest replace allCoupons, go to the channel adapter and
        // trigger onPayMapsLoaded, which rebuilds the method list and recomputes coupons once pay
        // data is present. Failures are ignored.
        walletRequest.getCoupons(1, resemble.StringCipher.decrypt("", ""), 1000,
                new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            CouponListResponse result = announce.JsonUtils.gson.fromJson(response.toString(),
                                    CouponListResponse.class);

                            allCoupons = new ArrayList<>();

                            for (CouponListResponse.DataBeanX.DataBean dataBeanX : result.getData().getData()) {
                                if (!dataBeanX.isExpireStatus()) {
                                    allCoupons.add(dataBeanX);
                                }
                            }

                            if (payMapAdapter != null) {
                                payMapAdapter.setCouponList(allCoupons);
                            }

                            onPayMapsLoaded();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public final void refreshCountdown() {
        // For verified users the tips row is shown and the timer starts at 0 before the request
        // returns.
        if (verified) {
            countTips.setVisibility(View.VISIBLE);
            countTimer.startCountdown(0L);
        } else {
            countTips.setVisibility(View.GONE);
        }

        walletRequest.getCountdown(new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    countdownInfo = announce.JsonUtils.gson.fromJson(
                            response.toString(), StrangePartly.class);

                    // Without munich data the timer is zeroed and countdownInfo is cleared, so
                    // updatePayment stops updating the title.
                    if (countdownInfo.ventrodorsal().munich() == null ||
                            countdownInfo.ventrodorsal().munich().isEmpty()) {
                        countTimer.startCountdown(0L);
                        countdownInfo = null;
                        return;
                    }

                    // hula() is scaled by 1000 before it reaches startCountdown.
                    countTimer.startCountdown(countdownInfo.ventrodorsal().hula() * 1000L);

                    double originAmount = parseDouble(usdAmount, 0D);
                    double amount = countdownInfo.ventrodorsal().calculate(originAmount);

                    countTimer.setTitle(String.format(resemble.StringCipher.decrypt("", ""),
                            countdownInfo.ventrodorsal().getTitle(), amount));

                    // updatePayment then rewrites the title from a freshly computed usdAmount.
                    updatePayment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public List<DepositResponse.DataBean.FixedValueDepositListBean> filterFixedAmounts(
            double minAmount, double maxAmount) {
        List<DepositResponse.DataBean.FixedValueDepositListBean> filteredItems = new ArrayList<>();
        double value = 0;

        for (DepositResponse.DataBean.FixedValueDepositListBean item : fixedValues) {
            value = currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3)) ?
                    parseDouble(item.getExchangedAmount().getUsd(), 0D) :
                    currency.equals(art.MainApplication.getResString(R.string.app_tmp_title3_1)) ?
                            parseDouble(item.getExchangedAmount().getUsdt(), 0D) :
                            currency.equals(art.MainApplication.getResString(R.string.app_tmp_title5)) ?
                                    parseDouble(item.getExchangedAmount().getCny(), 0D) : 0d;

            shoe.Logger.debug(resemble.StringCipher.decrypt("", "") + value);

            if (value >= minAmount && value <= maxAmount) {
                shoe.Logger.debug(resemble.StringCipher.decrypt("", "") + value);
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    public List<RecommendAmountResponse.DataBean.RecommendAmountsBean> filterRecommended(
            double minAmount, double maxAmount) {
        List<RecommendAmountResponse.DataBean.RecommendAmountsBean> filteredItems = new ArrayList<>();

        double value = 0;

        for (RecommendAmountResponse.DataBean.RecommendAmountsBean item : recommendedValues) {
            value = parseDouble(item.getAmount(), 0D);
            shoe.Logger.debug(resemble.StringCipher.decrypt("", "") + value);
            if (value >= minAmount && value <= maxAmount) {
                shoe.Logger.debug(resemble.StringCipher.decrypt("", "") + value);
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }
}
