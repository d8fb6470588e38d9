/*
 * Shows the details of one coupon, picked by an id from the launching intent, and offers one
 * action button whose behaviour depends on the coupon's kind: one kind opens the deposit flow, the
 * other is exchanged through the presenter. initView wires the views and the button, and initData
 * creates the presenter. loadCouponDetails fetches the coupon, parses the result with Gson and
 * hands it to showCouponDetails. That method renders the screen and stores couponKind and
 * couponValue, which the button handler and the exchange dialog read later. After an exchange the
 * dialog's cancel button sets exchanged and reloads, and close() then returns result code 211 to
 * the caller.
 */
package target.reservation.station.romantic;

import activity.OnTitleClickListener;

import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import anger.FontManager;
import anger.ResultCallback;

import become.StatusBarHelper;

import com.google.gson.internal.LinkedTreeMap;

import conflict.BaseActivity;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import three.delivery.folk.nothing.CouponDetailResponse;

public class CouponDetailsActivity extends BaseActivity {
    public TextView
            valueText,
            nameText,
            typeText,
            timeText,
            tradeTimeText,
            productHintText,
            typeHintText,
            couponIdText,
            payText,
            contentText,
            useCouponTitleText;
    public View
            statusView,
            useCouponLayout;

    public SeekBar stepSeekBar;

    public TextView actionButton;//使用优惠券

    public final String decodedText = resemble.StringDecoder.decode("", "");
    /**
     * Read from the intent in initView, defaulting to 0 when the extra is absent, and passed
     * unchanged to both the detail request and the exchange request.
     */
    public int couponId = 0;
    /**
     * Filled from the loaded data at the start of showCouponDetails; the button handler compares
     * it against the same decoded kind keys, so the button's action follows the most recently
     * rendered coupon.
     */
    public String couponKind = "";
    public String couponCategory = "";
    /**
     * Set only when the exchange-kind branch renders, and reused as the amount shown in the
     * exchange dialog.
     */
    public String couponValue = "";
    /**
     * Becomes true only when the exchange dialog's cancel button is pressed; close() turns it into
     * result code 211 for the calling screen.
     */
    public boolean exchanged = false;
    public int actionType = 0;

    /**
     * Created lazily on the first exchange, reused for later ones, and cancelled and cleared in
     * onDestroy.
     */
    public studio.PromptDialog exchangeDialog = null;

    public afternoon.CouponPresenter presenter;

    @Override
    public void initData() {
        // Any success the presenter reports through this general callback triggers a fresh load of
        // the details, so the screen is rebuilt from server data.
        presenter = new afternoon.CouponPresenter(context);
        presenter.setCallback(new treaty.ResultCallback() {
            @Override
            public void onSuccess(int type) {
                loadCouponDetails();
            }
            @Override
            public void onError(int type, String error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(exchangeDialog!=null){
            // Cancelling here keeps the dialog from outliving its window once the activity is
            // destroyed; clearing the field lets a later call build a new one.
            exchangeDialog.cancel();
            exchangeDialog=null;
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through close() so the exchange result code is set before finishing. Returning
        // true consumes every key event, not just Back.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            close();
        }
        return true;
    }



    @Override
    public void initView() {
        couponId = getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        actionType = getIntent().getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        titleBar = (TitleBar) findViewById(R.id.common_title_bar);

        valueText = (TextView) findViewById(R.id.tv_details_coupon_value);
        // The custom number typeface is applied only when FontManager has one loaded; otherwise
        // the value keeps the layout's font.
        if (FontManager.getInstance().numberTypeface != null) {
            valueText.setTypeface(FontManager.getInstance().numberTypeface);
        }
        nameText = (TextView) findViewById(R.id.tv_details_coupon_name);
        typeText = (TextView) findViewById(R.id.tv_details_coupon_type);
        statusView = findViewById(R.id.statu_view_height);
        timeText = (TextView) findViewById(R.id.tv_details_coupon_time);
        tradeTimeText = (TextView) findViewById(R.id.tv_details_coupon_time2);
        productHintText = (TextView) findViewById(R.id.tv_details_coupon_product_hint);
        typeHintText = (TextView) findViewById(R.id.tv_details_coupon_type_hint);
        couponIdText = (TextView) findViewById(R.id.tv_details_coupon_id);
        payText = (TextView) findViewById(R.id.tv_details_coupon_pay);
        contentText = (TextView) findViewById(R.id.tv_details_coupon_content);

        useCouponLayout = findViewById(R.id.use_coupon_layout);
        useCouponTitleText = (TextView) findViewById(R.id.use_coupon_title);
        stepSeekBar = (SeekBar) findViewById(R.id.coupon_step_seek);
        // Disabled so the user cannot drag it; it only displays the exchange progress computed in
        // showCouponDetails.
        stepSeekBar.setEnabled(false);

        actionButton = (TextView) findViewById(R.id.sign_in_button);
        titleBar.setAppTitle(art.ResUtils.getString(R.string.rulesofuse));
        titleBar.titleText.setTextColor(getResources().getColor(R.color.color_e));
        titleBar.setLeftResource(R.mipmap.a_nav_back_white, 0);
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    close();
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponKind comes from the last showCouponDetails call: one kind opens the
                // deposit screen with a 0.0 amount, the other sends an exchange request for
                // couponId.
                if (couponKind.equals(resemble.StringDecoder.decode("", ""))) {//跳转使用优惠券
                    anger.JetSelf.openDeposit(CouponDetailsActivity.this.context, 0.0, resemble.StringDecoder.decode("", ""));
                } else if (couponKind.equals(resemble.StringDecoder.decode("", ""))) {//兑换优惠券
                    presenter.exchangeCoupon(couponId, new ResultCallback() {
                        @Override
                        public void onSuccess(Object obj) {//兑换成功
                            // On a successful exchange, shows the prompt with couponValue and
                            // posts a true flag under a decoded key on the message bus.
                            showExchangeDialog(couponKind);
                            idea.MessageBus.getInstance().post(resemble.StringDecoder.decode("", ""), true);
                        }

                        @Override
                        public void onFailure(String error, String msg) {
                            showToast(msg);
                        }
                    });
                }
            }
        });

        // With a transparent status bar the content would sit under it, so adjustStatusBarHeight
        // sizes statusView to the bar's height as a spacer.
        StatusBarHelper.with(context).darkFont(false).transparent().apply();
        adjustStatusBarHeight();
    }

    public final void close() {
        if (exchanged) {
            //兑换完成
            setResult(211);
        }
        finish();
    }

    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = infection.ScreenUtils.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(lp);
    }

    public void loadCouponDetails() {
        // presenter is only created in initData, so this guard covers any call that arrives before
        // it.
        if (presenter == null) {
            return;
        }
        presenter.loadCouponDetails(couponId, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // The result is turned into a string and parsed again with Gson. A parse or
                    // render exception is caught here, so the screen keeps whatever it showed
                    // before.
                    showCouponDetails(gson.fromJson(obj.toString(), CouponDetailResponse.class));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(String error, String msg) {

            }
        });
    }

    public final void showCouponDetails(CouponDetailResponse couponInfo) {
        // Stored before branching because the click handler reads it later.
        couponKind = couponInfo.getData().getCouponType();
        nameText.setText(couponInfo.getData().getCouponName() + "");
        couponCategory = couponInfo.getData().getDiscountMethod();

        if (couponKind.equals(resemble.StringDecoder.decode("", ""))) {//使用优惠券
            typeText.setText(art.ResUtils.getString(R.string.coupon_type_deposit));
            useCouponLayout.setVisibility(View.GONE);//使用卷的布局
            actionButton.setVisibility(View.VISIBLE);//按钮显示
            // Fixed-amount discount: a decoded prefix comes before the amount, and the span sizes
            // only the first character of the built text.
            if (couponInfo.getData().getDiscountType().equals(resemble.StringDecoder.decode("", ""))) {
                String coutValut = couponInfo.getData().getDiscountAmount();
                SpannableStringBuilder style = new SpannableStringBuilder(resemble.StringDecoder.decode("", "") + coutValut);                //设置文字前半段大小
                // Longer values get a smaller main size: "12345" (5 chars) sets the text to 40 and
                // the first character to 20dp, while "100" keeps the layout size with a 24dp first
                // character.
                if (coutValut.length() > 4) {
                    valueText.setTextSize(40.0f);
                    style.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                valueText.setText(style);

            } else if (couponInfo.getData().getDiscountType().equals(resemble.StringDecoder.decode("", ""))) {
                String coutValut = couponInfo.getData().getPercentVal();
                // Percentage discount: the decoded suffix follows the value, so the span starts at
                // index value.length(); for "12.5" that is index 4 to 5, sized 24dp because the
                // length is not over 4.
                SpannableStringBuilder style = new SpannableStringBuilder(coutValut + resemble.StringDecoder.decode("", ""));
                //设置文字后半段大小
                if (coutValut.length() > 4) {
                    valueText.setTextSize(40.0f);
                    style.setSpan(new AbsoluteSizeSpan(20, true), coutValut.length(), coutValut.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new AbsoluteSizeSpan(24, true), coutValut.length(), coutValut.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                valueText.setText(style);
            }
            if (couponCategory.equals(resemble.StringDecoder.decode("", ""))) {
                typeHintText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_type_p) + resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.deductible_bond) + resemble.StringDecoder.decode("", "")));
            } else if (couponCategory.equals(resemble.StringDecoder.decode("", ""))) {
                typeHintText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_type_p) + resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.cash_coupon) + resemble.StringDecoder.decode("", "")));
            }
            // A null gateway id means no payment restriction, so the "all payment methods" text is
            // shown.
            if (couponInfo.getData().getLimitedPaymentGatewayId() == null) {//使用范围
                payText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_pay_) + resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_pay_all) + resemble.StringDecoder.decode("", "")));
            } else {

                Object paylist = couponInfo.getData().getLimitedPaymentGatewayId();
                // Gson yields a LinkedTreeMap when it reads a JSON object into an Object-typed
                // field. An empty map also shows "all", and any other shape leaves payText as it
                // was.
                if(paylist instanceof LinkedTreeMap){
                    LinkedTreeMap<String, Object> list = (LinkedTreeMap<String, Object>) paylist;
                    if (list.size() < 1) {
                        payText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_pay_) + resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_pay_all) + resemble.StringDecoder.decode("", "")));
                    } else {
                        String content = "";
                        // Joins the map's values in key order with a decoded separator, e.g.
                        // values A and B give "A" + separator + "B"; while content is still empty
                        // the next value replaces it instead of being appended.
                        for(String key:list.keySet()){

                            Object value=list.get(key);
                            if (TextUtils.isEmpty(content)) {
                                content = value + "";
                            } else {
                                content += resemble.StringDecoder.decode("", "") + value;
                            }
                        }
                        payText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_pay_) + resemble.StringDecoder.decode("", "") + content + resemble.StringDecoder.decode("", "")));
                    }
                }
            }
            // The payment scope is shown only for this kind; the exchange branch hides it.
            payText.setVisibility(View.VISIBLE);

        } else if (couponKind.equals(resemble.StringDecoder.decode("", ""))) {//兑换优惠券
            typeText.setText(art.ResUtils.getString(R.string.coupon_type_trade));
            //金额
            couponValue = couponInfo.getData().getDiscountAmount();
            SpannableStringBuilder style = new SpannableStringBuilder(resemble.StringDecoder.decode("", "") + couponValue);
            //设置文字前半段大小
            if (couponValue.length() > 4) {
                valueText.setTextSize(40.0f);
                style.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            valueText.setText(style);

            payText.setVisibility(View.GONE);

            productHintText.setVisibility(View.VISIBLE);
            productHintText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_type_) + resemble.StringDecoder.decode("", "") + couponInfo.getData().getSymbolDisplay() + resemble.StringDecoder.decode("", "")));
            //优惠卷类型
            typeHintText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_type_p) + resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_trade) + resemble.StringDecoder.decode("", "")));
            //兑换时间
            tradeTimeText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_trade_time) + resemble.StringDecoder.decode("", "") + couponInfo.getData().getTradeEpxire() + resemble.StringDecoder.decode("", "")));
            tradeTimeText.setVisibility(View.VISIBLE);

            // The progress bar replaces the button only for one decoded status on a coupon that
            // has not expired; otherwise the button is shown.
            if (couponInfo.getData().getStatus().equals(resemble.StringDecoder.decode("", ""))&&!couponInfo.getData().isExpireStatus()) {//显示兑换进度
                useCouponLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                String step = couponInfo.getData().getDiscountAmount();
                String level=couponInfo.getData().getUnlockAmount();
                useCouponTitleText.setText(art.ResUtils.formatString(R.string.position_coupon_step,level+""+ resemble.StringDecoder.decode("", "")+step));

                // Parsing runs only when both amounts are non-empty and the level is not a decoded
                // special value; otherwise progress is 0.
                if(!TextUtils.isEmpty(step)&&!TextUtils.isEmpty(level)&&!level.equals(resemble.StringDecoder.decode("",""))){
                    // Equal amounts give exactly 100, avoiding any float rounding in the division.
                    if(Float.parseFloat(level)==Float.parseFloat(step)){
                        stepSeekBar.setProgress(100);
                    }else{
                        // Progress is level*100/step: level 30 and step 200 give 15. Level 1 and
                        // step 500 give 0.2, which is raised to 1 so a started exchange is still
                        // visible. Values over the bar's maximum are clamped by SeekBar.
                        float process=((Float.parseFloat(level)) * 100) / Float.parseFloat(step);
                        if(process>0&&process<1){
                            stepSeekBar.setProgress(1);
                        }else{
                            stepSeekBar.setProgress((int)process);
                        }
                    }
                }else{
                    stepSeekBar.setProgress(0);
                }

            } else {

                useCouponLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }

        }
        // Validity, id and rules are filled for both kinds after the kind-specific layout.
        timeText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_time) + resemble.StringDecoder.decode("", "") + couponInfo.getData().getStartDate() + resemble.StringDecoder.decode("", "") + couponInfo.getData().getEndDate() + resemble.StringDecoder.decode("", "")));//有效期
        couponIdText.setText(Html.fromHtml(resemble.StringDecoder.decode("", "") + art.ResUtils.getString(R.string.coupon_id_) + resemble.StringDecoder.decode("", "") + couponInfo.getData().getCouponId() + resemble.StringDecoder.decode("", "")));//优惠券ID
        contentText.setText(couponInfo.getData().getDescription());//使用规则
        //状态切换
        String zhuangtai = couponInfo.getData().getStatus();
        // The status check runs last, so its label, clickability and background override what the
        // kind branches set on the button.
        if (zhuangtai.equals(resemble.StringDecoder.decode("", ""))) {
            //已过期
            actionButton.setText(art.ResUtils.getString(R.string.expired));
            actionButton.setClickable(false);
            actionButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        } else if (zhuangtai.equals(resemble.StringDecoder.decode("", ""))) {
            //可使用
            actionButton.setText(art.ResUtils.getString(R.string.must_use));
            actionButton.setClickable(true);
            actionButton.setBackgroundResource(R.drawable.common_big_btn_bg);
        } else if (zhuangtai.equals(resemble.StringDecoder.decode("", ""))) {
            //已使用
            if(couponInfo.getData().isExpireStatus()){
                actionButton.setText(art.ResUtils.getString(R.string.invalid));
            }else{
                actionButton.setText(art.ResUtils.getString(R.string.used));
            }

            actionButton.setClickable(false);
            actionButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
        }
    }
    /**
     * 兑换提示提示框
     */
    public final void showExchangeDialog( final String kind) {
        // Built once. It cannot be dismissed with Back, but a touch outside still closes it.
        if (exchangeDialog == null) {
            exchangeDialog = new studio.PromptDialog(context, (dialog, index) -> onDialogClick(dialog, index));
            exchangeDialog.setCancelable(false);
            exchangeDialog.setCanceledOnTouchOutside(true);
        }
        // The message is reset on every call, so a reused dialog shows the current couponValue.
        exchangeDialog.setMessage(resemble.StringDecoder.decode("", "") + couponValue,art.ResUtils.getString(R.string.coupon_trade));

        // Shows only when the activity on top of the stack exists and is not finishing, and the
        // dialog is not already visible.
        BaseActivity current=(BaseActivity) activity.ActivityStack.getInstance().top();
        if (current != null && !current.isFinishing() && !exchangeDialog.isShowing()) {
            exchangeDialog.show();
        }
    }

    private void onDialogClick(DialogInterface dialog, int id) {
        // Dismissed first so it is gone before the reload or the navigation starts.
        dialog.dismiss();
        // Cancel marks the coupon as exchanged and reloads so the page shows its new status; the
        // confirm button opens a page named by a decoded key.
        if (id == R.id.btn_cancel) {
            exchanged = true;
            loadCouponDetails();
        } else if (id == R.id.btn_sure) {//使用优惠券
            anger.Navigator.openPage(context, resemble.StringDecoder.decode("", ""), 0);
        }
    }

}
