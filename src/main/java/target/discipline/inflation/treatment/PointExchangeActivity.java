/*
 * Lets the user convert a point balance into a value in fixed steps. initViews reads balance and
 * step texts from the intent, parses them into floats and wires up the form. initData then asks
 * ExchangeApi for fresh figures, which overwrite those texts, re-parse the limits and decide
 * whether exchange is enabled. Submit either shows a confirmation dialog leading to another page,
 * when the KYC status is not 2, or validates the amount and posts it. A successful reply replaces
 * the form with a success or audit layout, and leaving afterwards returns result 311.
 */
package target.discipline.inflation.treatment;

import activity.PrimaryPan;

import afternoon.ExchangeApi;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import anger.PageRouter;
import anger.RequestCallback;
import anger.ConfirmDialog;

import application.TimeFormatter;

import art.ResUtils;

import beside.Numbers;

import bill.wealth.dry.stupid.InputEditText;

import conflict.BaseActivity;

import hyh.ph.bn.R;

import model.DataRecord;

import org.json.JSONException;
import org.json.JSONObject;

import recording.ResponseUtils;

import resemble.StringDecoder;

import struggle.CustomerService;

import recording.DataUtils;

import tourist.EditTextHelper;

import water.AccountState;

public class PointExchangeActivity extends BaseActivity {
    /**
     * Set by showLoading and cleared by hideLoading; while it is true, submit clicks are ignored,
     * so only one request runs at a time.
     */
    public boolean loading = false;
    public View scrollLayout;
    public TextView submitButton;
    public ProgressBar progressBar;
    public InputEditText pointInput;
    public View pointLayout;
    public TextView exchangeUnit;
    public TextView exchangeTips;
    public TextView exchangeValue;
    public View exchangeAllButton;
    
    public ConfirmDialog confirmDialog;
    public ExchangeApi api;
    
    /**
     * These raw limit strings come from the intent or from fetchInfo; balance and step change only
     * when parseLimits accepts them.
     */
    public String balanceText = StringDecoder.decode("", "");
    public String stepText = StringDecoder.decode("", "");
    /**
     * Both stay 0 until parseLimits succeeds.
     */
    public float balance = 0;
    public float step = 0;
    /**
     * Cleared when the server's exchange flag is anything but 1; refreshSubmitState then keeps the
     * button disabled and uses a different label.
     */
    public boolean enabled = true;
    /**
     * Set on any successful exchange reply, even if its body then fails to parse, so that exitPage
     * reports result 311.
     */
    public boolean exchanged = false;
    
    /**
     * 显示兑换成功的布局
     */
    public final void showSuccess(DataRecord info) {
        titleBar.setAppTitle(R.string.activity_exchange_result);
        // An inflated ViewStub is replaced by its layout, so this can run only once per activity
        // instance; the form is hidden at the end so only the result shows.
        final ViewStub successViewStub = (ViewStub) findViewById(R.id.exchange_result_suc);
        View successContainer = successViewStub.inflate();
        
        TextView backButton = (TextView) successContainer.findViewById(R.id.back_button);
        TextView nextButton = (TextView) successContainer.findViewById(R.id.next_button);
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(PointExchangeActivity.this);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.JetSelf.openAttractiveMechanism(PointExchangeActivity.this, 5);
            }
        });
        
        TextView orderId = (TextView) successContainer.findViewById(R.id.result_order_id);
        TextView orderPoint = (TextView) successContainer.findViewById(R.id.result_order_point);
        TextView orderUsd = (TextView) successContainer.findViewById(R.id.result_order_usd);
        TextView orderTime = (TextView) successContainer.findViewById(R.id.result_order_time);
        
        if (null != info) {
            // Each label reads a decoded key from the server record, and the point and value texts
            // get unit strings appended.
            orderId.setText(info.get(StringDecoder.decode("", "")));
            orderPoint.setText(info.get(StringDecoder.decode("", ""))
                    + ResUtils.getString(R.string.activity_exchange_suc_unit));
            orderUsd.setText(StringDecoder.decode("", "")
                    + info.get(StringDecoder.decode("", "")) + ResUtils.getString(R.string.activity_exchange_title3));
            // The time goes through TimeFormatter, then one decoded substring is replaced by
            // another before display.
            orderTime.setText(TimeFormatter.format(
                    info.get(StringDecoder.decode("", ""))).replace(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            );
        }
        
        scrollLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示审核页面
     */
    public final void showAuditResult() {
        titleBar.setAppTitle(R.string.activity_exchange_result);
        final ViewStub auditViewStub = (ViewStub) findViewById(R.id.exchange_result_audit);
        View auditContainer = auditViewStub.inflate();
        
        TextView backButton = (TextView) auditContainer.findViewById(R.id.back_button);
        TextView customButton = (TextView) auditContainer.findViewById(R.id.custom_click);
        // Underlines the customer service link text.
        customButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(PointExchangeActivity.this);
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerService().open(PointExchangeActivity.this);
            }
        });
        
        scrollLayout.setVisibility(View.GONE);
    }
    
    /**
     * 刷新按钮状态
     */
    public final void refreshSubmitState() {
        // Runs after text changes reported by the clear-button handler, after exchange-all and
        // after fetchInfo; the label is reset first because showLoading blanks it.
        String pointText = pointInput.getText().toString().trim();
        
        submitButton.setText(ResUtils.getString(R.string.activity_exchange_btntitle));
        // Non-empty input enables submit, hides exchange-all and previews the converted value;
        // empty input disables submit and shows zero.
        if (!TextUtils.isEmpty(pointText)) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg);
            exchangeAllButton.setVisibility(View.GONE);
            updatePointValue(pointText);
        } else {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
            exchangeAllButton.setVisibility(View.VISIBLE);
            exchangeValue.setText(Numbers.formatFloat(0.0F, 2));
        }
        
        // A disabled exchange overrides both branches above with its own label and a disabled
        // button.
        if (!enabled) {
            submitButton.setText(ResUtils.getString(R.string.activity_exchange_btntitle2));
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }
    
    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setText(ResUtils.getString(R.string.activity_exchange_btntitle));
        loading = false;
    }
    
    /**
     * 提交兑换请求
     */
    public void submitPoint() {
        // Worked example with step 100 and balance 450: input 50 gives the minimum-step tip and
        // 500 the balance tip. Input 250 gives the multiple-of-step tip because 250 % 100 is 50,
        // while 300 goes on to requestExchange(300).
        String value = pointInput.getText().toString();
        String tips = "";
        // Tips are chosen only for non-empty whole numbers; any other input gets no tip here.
        if (!TextUtils.isEmpty(value) && DataUtils.isInteger(value)) {
            float num = Float.parseFloat(value);
            if (num < step) {
                tips = ResUtils.formatString(R.string.activity_exchange_error_tips1, stepText);
            } else if (num > balance) {
                tips = ResUtils.getString(R.string.activity_exchange_error_tips2);
            } else if ((num % step) != 0) {
                tips = ResUtils.formatString(R.string.activity_exchange_error_tips3, stepText);
            }
        }
        
        if (!TextUtils.isEmpty(tips)) {
            showToast(tips);
            return;
        }
        
        // Input that is not a whole number, such as 12.5, gets no tip and is not sent, so the
        // click has no visible effect.
        if (DataUtils.isInteger(value)) {
            requestExchange(Integer.parseInt(value));
        }
    }
    
    /**
     * 显示确认对话框
     */
    public final void showConfirmDialog() {
        // Shown instead of submitting when the KYC status is not 2; its single button closes the
        // dialog and opens the other page with 10 as its last argument.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setIconRes(R.mipmap.theme_dialog_comfirm);
        builder.setTitle(ResUtils.getString(R.string.dialog_title_tips1));
        builder.setContent(ResUtils.getString(R.string.kyc_userinfo_email_tips2));
        builder.setFirstButtonText(ResUtils.getString(R.string.kyc_userinfo_btn3));
        
        // Kept in a field so that the click listener can dismiss it.
        confirmDialog = builder.build(this);
        confirmDialog.setOnViewClickListener(new PrimaryPan() {
            @Override
            public void ventrodorsal(int state) {
                if (state == R.id.tv_dialog_btn1) {
                    confirmDialog.dismiss();
                    anger.JetSelf.openThoseReservation(PointExchangeActivity.this, "", 10);
                }
            }
        });
        confirmDialog.show();
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 from a child activity is passed on to this activity's caller, and the page
        // closes.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_in_button) {
            if (loading) {
                return;
            }
            // Only KYC status 2 may submit; every other status gets the confirmation dialog.
            if (AccountState.kycStatus != 2) {
                showConfirmDialog();
            } else {
                submitPoint();
            }
        } else if (v.getId() == R.id.exchange_all) {
            // Exchange-all fills in the largest multiple of step that is not above the balance.
            // Balance 450 and step 100 give (int)(4.5) = 4, so the input becomes 400. A balance
            // below step only shows the minimum tip.
            if (balance < step) {
                showToast(ResUtils.formatString(R.string.activity_exchange_error_tips1, stepText));
            } else {
                String str = String.valueOf((int) (step * (int) (balance / step)));
                pointInput.setText(str);
                pointInput.setSelection(str.length());
                
                refreshSubmitState();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage, so a completed exchange still returns result 311.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The caller receives 311 only after an exchange; otherwise this method finishes without
     * setting a result.
     */
    public final void exitPage() {
        if (exchanged) {
            setResult(311);
            finish();
        } else {
            this.finish();
        }
    }
    
    /**
     * Previews input divided by step, so 300 with step 100 previews 3, formatted by
     * Numbers.formatFloat with 2. A non-positive result shows zero, and text that is neither
     * integer nor decimal leaves the preview unchanged.
     */
    public final void updatePointValue(String input) {
        if (!TextUtils.isEmpty(input) && (DataUtils.isInteger(input) || DataUtils.isDecimal(input))) {
            float inputValue = Float.parseFloat(input);
            float pointValue = inputValue / step;
            if (pointValue > 0) {
                exchangeValue.setText(Numbers.formatFloat(pointValue, 2));
            } else {
                exchangeValue.setText(Numbers.formatFloat(0.0F, 2));
            }
        }
    }
    
    public final void requestExchange(int point) {
        final DataRecord info = new DataRecord();
        // Loading is shown before the call; both callbacks hide it first, which also restores the
        // button label.
        showLoading();
        
        if (null != api) {
            api.exchangePoint(point, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    String body = (String) object;
                    
                    hideLoading();
                    if (ResponseUtils.isSuccess(body)) {
                        // Set before parsing, so a later JSON error still counts the exchange as
                        // done.
                        exchanged = true;
                        
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (!jsonObject.isNull(StringDecoder.decode("", ""))) {
                                JSONObject jsonObjectExchangePoint = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                                DataUtils.fill(info, jsonObjectExchangePoint);
                                // When the record field matches the decoded value, the success
                                // layout is chosen; any other value shows the audit layout.
                                if (info.get(StringDecoder.decode("", "")).equals(StringDecoder.decode(
                                        "", ""))) {
                                    showSuccess(info);
                                } else {
                                    showAuditResult();
                                }
                            }
                        } catch (JSONException jsonExcp) {
                            //ignore
                        }
                    }
                }
                
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    hideLoading();
                    showToast(errorMsg);
                }
            });
        }
    }
    
    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The intent texts are parsed at once, so the limits are usable before fetchInfo answers.
        balanceText = intent.getStringExtra(StringDecoder.decode("", ""));
        stepText = intent.getStringExtra(StringDecoder.decode("", ""));
        parseLimits();
        
        scrollLayout = findViewById(R.id.scroll_layout);
        submitButton = (TextView) findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        pointInput = (InputEditText) findViewById(R.id.exchange_point);
        pointLayout = findViewById(R.id.exchange_point_layout);
        
        exchangeAllButton = findViewById(R.id.exchange_all);
        exchangeUnit = (TextView) findViewById(R.id.exchange_unit);
        exchangeTips = (TextView) findViewById(R.id.exchange_tips);
        exchangeValue = (TextView) findViewById(R.id.exchange_value);
        
        submitButton.setOnClickListener(this);
        exchangeAllButton.setOnClickListener(this);
        
        titleBar.setAppTitle(R.string.activity_exchange_title);
        titleBar.setBtnClickListener(new PrimaryPan() {
            @Override
            public void ventrodorsal(int state) {
                if (state == R.id.title_left_btn) {
                    closeActivity(PointExchangeActivity.this);
                }
            }
        });
        // The helper reports through Handler messages: 100302 refreshes the submit state, while
        // 100303 and 100304 select and deselect the input layout.
        EditTextHelper.bindClearButton(pointInput, R.id.exchange_point_clean, new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshOf(PointExchangeActivity.this);
                        break;
                    case 100303:
                        pointLayout.setSelected(true);
                        break;
                    case 100304:
                        pointLayout.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });
        
        // These labels use the intent texts and are not updated when fetchInfo later replaces
        // those texts.
        pointInput.setHint(ResUtils.formatString(R.string.activity_exchange_hint, balanceText));
        exchangeUnit.setText(ResUtils.formatString(R.string.activity_exchange_hint2, stepText));
        exchangeTips.setText(stepText);
        
        // fetchInfo and requestExchange do nothing while api is null, so it must be set before
        // they are called.
        api = new ExchangeApi(this);
        refreshSubmitState();
    }
    
    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The label is blanked while the progress bar is visible, and hideLoading puts it back.
        submitButton.setText("");
        loading = true;
    }
    
    public final void parseLimits() {
        // Both values change only when DataUtils accepts balanceText as an integer and stepText as
        // a decimal; otherwise the previous floats stay, 0 at first.
        if ((!TextUtils.isEmpty(balanceText) || !TextUtils.isEmpty(stepText))
                && (DataUtils.isInteger(balanceText) && DataUtils.isDecimal(stepText))) {
            balance = Float.parseFloat(balanceText);
            step = Float.parseFloat(stepText);
        }
    }
    
    public final void fetchInfo() {
        if (null != api) {
            api.fetchExchangeInfo(new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    String body = (String) object;
                    
                    if (ResponseUtils.isSuccess(body)) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (!jsonObject.isNull(StringDecoder.decode("", ""))) {
                                JSONObject jsonObjectAccount = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                                // Server figures replace the intent texts; the step is formatted
                                // by Numbers.formatDouble with 0 before the limits are parsed
                                // again.
                                balanceText = jsonObjectAccount.optString(StringDecoder.decode("", ""));
                                stepText = Numbers.formatDouble(jsonObjectAccount.getDouble(StringDecoder.decode("",
                                        "")), 0);
                                reloadLimits(PointExchangeActivity.this);
                                
                                if (!jsonObjectAccount.isNull(StringDecoder.decode("", ""))) {
                                    JSONObject exchangePoint = jsonObjectAccount.getJSONObject(StringDecoder.decode("", ""));
                                    
                                    // optInt yields 0 for a missing key, so an absent flag
                                    // disables exchange.
                                    enabled = exchangePoint.optInt(StringDecoder.decode(
                                            "", "")) == 1;
                                    refreshOf(PointExchangeActivity.this);
                                }
                            }
                        } catch (JSONException jsonExcp) {
                            //ignore
                        }
                    }
                }
                
                // Fetch failures are ignored, which leaves the intent-derived limits in place.
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }
    
    /**
     * These static delegates let the anonymous listeners call the instance methods through the
     * activity reference.
     */
    public static void closeActivity(PointExchangeActivity activity) {
        activity.exitPage();
    }
    
    public static void reloadLimits(PointExchangeActivity activity) {
        activity.parseLimits();
    }
    
    public static void showAuditResultOf(PointExchangeActivity activity) {
        activity.showAuditResult();
    }
    
    public static void showSuccessOf(PointExchangeActivity activity, DataRecord info) {
        activity.showSuccess(info);
    }
    
    public static void refreshOf(PointExchangeActivity activity) {
        activity.refreshSubmitState();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_exchange;
    }
    
    @Override
    public void initData() {
        fetchInfo();
    }
}
