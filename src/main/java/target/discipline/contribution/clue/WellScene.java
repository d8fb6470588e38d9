/*
 * Renders an inflated account-asset summary panel: it shows the balance with a show/hide eye
 * toggle, an account-type title, stop-loss and margin-level tip dialogs, and a rotating margin
 * gauge. onFinishInflate must run before anything else, because it binds every child view and
 * registers this view as the click listener. onClick throttles taps and then routes by view id.
 * The toggle branch flips a flag stored in AppSettings and redraws the balance through updateShow.
 * Balance text and the cached value are read from the Session account, while the stop-loss tip
 * reads the separately assigned account field.
 */
package target.discipline.contribution.clue;

import activity.PrimaryPan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.AppSettings;
import anger.Navigator;

import approval.Prompt;

import art.Res;

import beside.Format;

import conflict.BaseActivity;

import for_.DataItem;

import glance.Session;

import ocean.Dialog;

import resemble.StringCodec;

import sudden.Guard;

import hyh.ph.bn.R;

/**
 * Serves as its own click listener, so every registered child routes through the single onClick
 * dispatcher.
 */
public class WellScene  extends LinearLayout implements View.OnClickListener{

    /**
     * Stays null until setBtnClick is called, and onClick checks it before notifying, so the
     * deposit flow still works without a callback.
     */
    public PrimaryPan callback;
    /**
     * Kept because the deposit branch casts it to Activity for the prompt, and it is also passed
     * to the recharge navigator.
     */
    public Context context;
    public ImageView showToggle;

    public TextView balanceView;//余额
    public TextView balanceTitleView; //我的资产
    public TextView balanceUnitView; //人民币个标识
    public TextView profitView;//我的收益
    public TextView forceTitleView; //止损
    public TextView forceView; //止损比例
    public TextView levelView;//保证金占用比例
    public TextView levelTitleView;//保证金占用比例文字
    public ImageView levelImage1;//保证金比例图标1
    public ImageView levelImage2;//保证金比例图标2
    /**
     * Rebuilt on every stop-loss tap, because its message embeds the current ratio; the level
     * dialog below is built once and reused.
     */
    public Dialog stopTipsDialog;
    public Dialog levelTipsDialog;
    public String cachedText = StringCodec.decode("", "");
    /**
     * Zero makes updateShow skip all work. setAccountType stores the caller's value here, but
     * updateShow overwrites it from AppSettings.
     */
    public int accountType = 0;
    /**
     * showStopTips dereferences this without a null check, so it must be assigned before the
     * stop-loss title can be tapped.
     */
    public DataItem account;

    public WellScene(Context context) {
        super(context);
        this.context=context;
    }

    public WellScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public WellScene(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }


    public void setBtnClick(PrimaryPan callback){
        this.callback=callback;
    }

    @Override
    public void onFinishInflate() {
        // The parent inflate has to finish first so that the findViewById lookups below can find
        // the children.
        super.onFinishInflate();

        showToggle = (ImageView) findViewById(R.id.asset_show_view);
        levelImage1 = (ImageView) findViewById(R.id.leve1_image1);
        levelImage2 = (ImageView) findViewById(R.id.leve1_image2);
        showToggle.setOnClickListener(this);
        balanceView = (TextView) findViewById(R.id.asset_balance_view);
        balanceUnitView = (TextView) findViewById(R.id.asset_balance_unit);
        balanceTitleView = (TextView) findViewById(R.id.asset_balance_title);
        profitView = (TextView) findViewById(R.id.asset_profit_view);
        forceTitleView = (TextView) findViewById(R.id.force_title_view);
        forceView = (TextView) findViewById(R.id.asset_force_view);
        levelView = (TextView) findViewById(R.id.asset_level_view);
        levelTitleView = (TextView) findViewById(R.id.asset_level_title);
        forceTitleView.setOnClickListener(this);
        levelTitleView.setOnClickListener(this);
        // The shared typeface goes only on the numeric views, and is applied only when one has
        // been configured.
        if(AppSettings.getInstance().typeface!=null){
            balanceView.setTypeface(AppSettings.getInstance().typeface);
            profitView.setTypeface(AppSettings.getInstance().typeface);
            forceView.setTypeface(AppSettings.getInstance().typeface);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, so a double tap cannot open two
        // dialogs or two recharge screens.
        if(Guard.isFast()) return;
        int id = v.getId();
        if (id == R.id.asset_show_view) {
            // Logged-out users cannot toggle at all. The stored flag defaults to true, meaning
            // shown; the view is redrawn with the inverse and the inverse is persisted, so the
            // next tap reads the new state.
            if(!Session.get().isLogin()) return;
            boolean balanceShow = AppSettings.getInstance().getBoolean(StringCodec.decode("", ""),true);
            updateShow(!balanceShow);
            AppSettings.getInstance().putBoolean(StringCodec.decode("", ""),!balanceShow);
        } else if (id == R.id.asset_deposit_view) { //充值
            // Account type 2 gets a prompt instead of the recharge screen. The callback below is
            // notified in both cases.
            if(AppSettings.getInstance().getAccountType() == 2) {
                new Prompt((Activity) context).show(1, StringCodec.decode("", ""));
            }else {
                //去往充值渠道
                Navigator.openRecharge(context,0.0);
            }
            if(callback != null){
                callback.ventrodorsal(v.getId());
            }
        } else if (id == R.id.force_title_view) {
            showStopTips();
        } else if (id == R.id.asset_level_title) {
            showLevelTips();
        }
    }

    /**
     * 显示止损提示弹框
     */
    public void showStopTips(){
        String stopRatioStr = account.getString(StringCodec.decode("", ""));
        // An empty stored ratio is replaced with fallback text before the message is composed.
        if (stopRatioStr.equals("")) {
            stopRatioStr =StringCodec.decode("", "");
        }
        String tipsMessage = Res.get(R.string.user_info_stop_tips_title) + stopRatioStr + "\n" + Res.get(R.string.user_info_stop_tips_title2);
        String buttonName = Res.get(R.string.btn_know);
        String title = Res.get(R.string.user_info_stop_loss_ratio_new);
        Dialog.Builder builder = new Dialog.Builder();
        builder.setTitle(title);
        builder.setMessage(tipsMessage);
        builder.setButton(buttonName);
        // The dialog is attached to the activity on top of the stack. If there is none, the dialog
        // built on an earlier tap, if any, is shown again.
        BaseActivity host = (BaseActivity) activity.ActivityStack.getInstance().top();
        if (host != null) {
            stopTipsDialog = builder.create(host);
        }
        if(stopTipsDialog != null){
            stopTipsDialog.show();
        }
    }

    /**
     * 显示等级提示弹框
     */
    public void showLevelTips(){
        // Built lazily on the first tap only, since its text never changes. If no host activity
        // exists yet, it is retried on the next tap.
        if(levelTipsDialog == null) {
            String levelStr = Res.get(R.string.user_info_level_tips_title);
            Dialog.Builder builder = new Dialog.Builder();
            String title = Res.get(R.string.user_info_margin_level_ratio_new);
            builder.setTitle(title);
            builder.setMessage(levelStr);
            String buttonName = Res.get(R.string.btn_know);
            builder.setButton(buttonName);
            BaseActivity host = (BaseActivity) activity.ActivityStack.getInstance().top();
            if (host != null) {
                levelTipsDialog = builder.create(host);
            }
        }
        if(levelTipsDialog != null){
            levelTipsDialog.show();
        }
    }

    /**
     * 设置资产界面显示
     *
     */
    public void setAccountType(int type) {
        accountType = type;
        // Only 1 selects the real-account title; every other value, including 0, selects the demo
        // title.
        if(type == 1){
            balanceTitleView.setText(Res.get(R.string.system_my_assets_real));
        }else {
            balanceTitleView.setText(Res.get(R.string.system_my_assets_demo));
        }
    }


    /**
     * 资产显示隐藏转换
     *
     * isShow
     */
    public final void updateShow(boolean isShow){
        // Refreshed from AppSettings on every call, so the stored account type decides whether the
        // panel updates. When it is 0, or when the views are not yet bound, nothing changes.
        accountType = AppSettings.getInstance().getAccountType();
        if(showToggle != null && balanceView != null && accountType != 0) {
            if (isShow) {
                showToggle.setImageResource(R.mipmap.a_icon_login_eyes);
                // The real balance appears only when logged in; otherwise placeholder text is
                // shown even in the shown state.
                if(Session.get().isLogin()) {
                    balanceView.setText(getBalance());
                }else {
                    balanceView.setText(StringCodec.decode("", ""));
                }
                balanceUnitView.setText(Res.get(R.string.app_tmp_title3));
            } else {
                showToggle.setImageResource(R.mipmap.a_icon_login_uneyes);
                balanceView.setText(Session.get().isLogin()?StringCodec.decode("", ""):StringCodec.decode("", ""));
                // The currency unit is cleared when hidden, so no unit appears next to masked
                // text.
                balanceUnitView.setText("");
            }

            // The cached value is filled from the session account only while it is empty, so later
            // calls never overwrite it.
            if ("".equals(AppSettings.getInstance().cachedValue)){
                AppSettings.getInstance().cachedValue= Session.get().account.getString(StringCodec.decode("", ""));
            }
        }
    }

    /**
     * 设置保证金比例
     *
     * @param marginRatio
     */
    private void setMarginLevelView(String marginRatio) {
        // Either of the two special values resets the needle to 0 degrees and skips parsing.
        if(marginRatio.equals(StringCodec.decode("", "")) || marginRatio.equals(StringCodec.decode("", ""))){
            levelImage2.animate().rotation(0);
            levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            levelView.setText(Res.format(R.string.fenxian_title,marginRatio));
        }else {
            // A suffix is stripped and the rest parsed. Each threshold band steps the needle by 45
            // degrees, and higher ratios give smaller angles. For example, 150 falls in the ≤200
            // band, which gives 157.5; 5000 passes every band, which gives 22.5.
            double marginRatioVal =Format.parseDouble(marginRatio.replace(StringCodec.decode("", ""),""));
            if(marginRatioVal<=60){
                levelImage2.animate().rotation(247.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }else  if(marginRatioVal<=100){
                levelImage2.animate().rotation(202.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }else  if(marginRatioVal<=200){
                levelImage2.animate().rotation(157.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }else  if(marginRatioVal<=300){
                levelImage2.animate().rotation(112.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }else if(marginRatioVal<=1000){
                levelImage2.animate().rotation(67.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }else {
                levelImage2.animate().rotation(22.5f);
                levelView.setTextColor(Color.parseColor(StringCodec.decode("", "")));
            }

            levelView.setText(Res.format(R.string.fenxian_title, marginRatio));
        }
    }

    private String getBalance(){
        // The balance comes from the Session account, not from the account field used by
        // showStopTips.
        String balance = Session.get().account.getString(StringCodec.decode("", ""));
        try {
            // On success the value is rounded to two decimals. If parsing throws (non-numeric
            // text, or a null value), the catch keeps the raw string and returns it unchanged.
            balance = beside.Numbers.round(Double.valueOf(balance), 2);
        } catch (Throwable e) {
        }
        return balance;
    }


}
