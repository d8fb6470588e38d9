/*
 * A compound view that inflates an account summary layout into itself and fills it from the
 * session's account. initView binds the widgets, then calls refreshAssets with the saved show/hide
 * flag, and then updateAccountMode. refreshAssets writes the value fields and, for a valid account
 * in the matching currency, calls updateRiskLevel, which maps one value to a dial angle, a level
 * label and a colour. onClick routes taps to the tip dialogs, to the show/hide toggle (persisted
 * in AppConfig and reapplied via setAssetVisible), to deposit and withdraw flows chosen by account
 * type, and to the deposit tips banner.
 */
package effective.painting.same.side;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.AppConfig;

import for_.DataItem;

import hyh.ph.bn.R;

/**
 * The view is its own click listener, so the single onClick below handles all seven child views
 * registered in initView.
 */
public class AccountInfoView extends RelativeLayout  implements View.OnClickListener {

    public LayoutInflater inflater;

    public Context context;

    /**
     * 权益
     */
    public TextView equityValue;

    /**
     * 结余
     */
    public TextView balanceValue;

    public TextView levelTitle;

    public TextView stopTitle;

    /**
     * 可用保证金
     */
    public TextView availMarginValue;

    /**
     * 浮动盈亏
     */
    public TextView profitValue;

    /**
     * 锁仓
     */
    public TextView lockMoneyValue;

    /**
     * 穿仓比例
     */
    public TextView stopLossRatioValue;

    /**
     * 风险等级
     */
    public TextView levelValue;

    public ImageView levelImage1;

    public ImageView levelImage2;

    public ImageView simulationImage;


    public int currentState = 0;

    /**
     * Built on the first tap and then kept, so later taps show the same dialog with the text it
     * was given at creation.
     */
    public ocean.TipsDialog levelTipsDialog;

    public ocean.TipsDialog stopTipsDialog;

    public TextView assetLevelView;
    public View depositLayout;
    public View orderCloseView;
    public ProgressBar signInProgress;
    /**
     * The account snapshot read from the session by the last refreshAssets call; showStopTips
     * reads from it as well.
     */
    public DataItem accountInfo;
    public ViewGroup accountAnimLayout;
    public View orderTipsView;
    public View orderLayout;

    /**
     * Every constructor stores the context before initView, because onClick later casts it to
     * Activity for dialogs and navigation.
     */
    public AccountInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Because the layout is inflated with attachToRoot true, inflate returns this view itself, so
     * lookups through contentView search the attached children.
     */
    public View contentView;

    /**
     * 初始化View
     */
    public final void initView(Context context) {
        /** 当前模式是否是编辑模式：代表是否在Layout Editor界面编辑 */
        final boolean isInEditMode = isInEditMode();
        // Layout editor previews skip inflation, lookups and every session or settings read in
        // this block.
        if (!isInEditMode) {
            inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.more_account_info_fix, this, true);
            equityValue = contentView.findViewById(R.id.equity_value);
            balanceValue = contentView.findViewById(R.id.balance_value);
            levelTitle = contentView.findViewById(R.id.level_title);
            stopTitle = contentView.findViewById(R.id.stop_title);
            availMarginValue = contentView.findViewById(R.id.avail_margin_value);
            profitValue = contentView.findViewById(R.id.profit_value);
            lockMoneyValue = contentView.findViewById(R.id.lock_money_vlaue);
            stopLossRatioValue = contentView.findViewById(R.id.stop_loss_ratio_value);
            levelValue = contentView.findViewById(R.id.level_value);
            levelImage1 = contentView.findViewById(R.id.leve1_image1);
            levelImage2 = contentView.findViewById(R.id.leve1_image2);
            simulationImage = contentView.findViewById(R.id.ivSimulation);
            assetLevelView  =contentView.findViewById(R.id.asset_level_view);
            demoTitleView = contentView.findViewById(R.id.demo_title_view);
            realBtnLayout = contentView.findViewById(R.id.real_btn_layout);
            withdrawView = contentView.findViewById(R.id.tv_me_main_withdraw);
            depositView = contentView.findViewById(R.id.tv_me_main_deposit);
            assetTitle = contentView.findViewById(R.id.tv_asset_title);
            signInProgress = contentView.findViewById(R.id.sign_in_progress);
            accountAnimLayout = contentView.findViewById(R.id.accountAnimLayout);
            assetTipsLayout = contentView.findViewById(R.id.asset_tips_layout);
            depositLayout = contentView.findViewById(R.id.tv_me_deposit_layout);
            orderTipsView=contentView.findViewById(R.id.tv_order_tips);
            orderLayout=contentView.findViewById(R.id.tv_order_layout);
            orderCloseView=contentView.findViewById(R.id.tv_order_close);
            // The deposit icon is drawn on the left side of the text, the first slot of
            // setCompoundDrawablesWithIntrinsicBounds.
            depositView.setCompoundDrawablesWithIntrinsicBounds(three.DrawableUtils.getDrawable(art.ResUtils.getContext(),recent.MenuIcons.deposit),null,null,null);

            // A shared typeface is applied only to the seven value fields, and only when one has
            // been set.
            if(anger.AppSettings.getInstance().typeface!=null)
            {
                equityValue.setTypeface(anger.AppSettings.getInstance().typeface);
                balanceValue.setTypeface(anger.AppSettings.getInstance().typeface);
                availMarginValue.setTypeface(anger.AppSettings.getInstance().typeface);
                lockMoneyValue.setTypeface(anger.AppSettings.getInstance().typeface);
                profitValue.setTypeface(anger.AppSettings.getInstance().typeface);
                stopLossRatioValue.setTypeface(anger.AppSettings.getInstance().typeface);
                levelValue.setTypeface(anger.AppSettings.getInstance().typeface);
            }

            // The show/hide flag defaults to true, so assets are shown until the user toggles
            // them; onClick writes the same key.
            boolean isShow = AppConfig.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true);
            refreshAssets(isShow);

            updateAccountMode();
        }
        // Each of these seven views sends its taps to onClick.
        stopTitle.setOnClickListener(this);
        levelTitle.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
        assetTitle.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        orderTipsView.setOnClickListener(this);
        orderCloseView.setOnClickListener(this);
    }



    /**
     * 隐藏账户动画布局
     */
    public final void hideAccountAnim() {
        // Called both after real values are written and for account type 0, so the animation
        // layout is gone once data or the logged-out state is known.
        if (accountAnimLayout.getVisibility() == View.VISIBLE) {
            accountAnimLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 更新资产相关信息
     *
     * @param isShow true 代表显示资产
     */
    public void refreshAssets(boolean isShow) {

        // Any exception during the refresh is swallowed, which can leave some fields updated and
        // others still showing their old text.
        try {
            accountInfo = glance.Session.get().account;
            if (anger.AccountManager.getInstance().getAccountType() == 0) {
                hideAccountAnim();
            }

            // For account type 0 or a missing account, every value field gets a decoded
            // placeholder and the method stops before the risk dial is touched.
            if (anger.AccountManager.getInstance().getAccountType() == 0 || accountInfo == null) {
                availMarginValue.setText(resemble.StringDecoder.decode("", ""));
                profitValue.setText(resemble.StringDecoder.decode("", ""));
                lockMoneyValue.setText(resemble.StringDecoder.decode("", ""));
                equityValue.setText(resemble.StringDecoder.decode("", ""));
                balanceValue.setText(resemble.StringDecoder.decode("", ""));
                stopLossRatioValue.setText(resemble.StringDecoder.decode("", ""));
                levelValue.setText(resemble.StringDecoder.decode("", ""));
                return;
            }

            // The lock and ratio fields depend only on validity. For a valid account in another
            // currency they keep real values while the fields below are blanked.
            if (!accountInfo.isValid()) {
                lockMoneyValue.setText(resemble.StringDecoder.decode("", ""));
                stopLossRatioValue.setText(resemble.StringDecoder.decode("", ""));
            } else {
                if (accountInfo == null) {
                    return;
                }
                lockMoneyValue.setText(accountInfo.getValue(resemble.StringDecoder.decode("", "")));
                stopLossRatioValue.setText(accountInfo.getValue(resemble.StringDecoder.decode("", "")));
            }

            // Example: a valid account whose currency doesn't match keeps the lock and ratio
            // values from above, masks the other five fields, and skips updateRiskLevel.
            if (!accountInfo.isValid() || !glance.Session.get().matchesCurrency(resemble.StringDecoder.decode("", ""))) {
                equityValue.setText(resemble.StringDecoder.decode("", ""));
                availMarginValue.setText(resemble.StringDecoder.decode("", ""));
                profitValue.setText(resemble.StringDecoder.decode("", ""));
                balanceValue.setText(resemble.StringDecoder.decode("", ""));
                levelValue.setText(resemble.StringDecoder.decode("", ""));
                return;
            }

            balanceValue.setText(accountInfo.getValue(resemble.StringDecoder.decode("", "")));
            // Only equity follows isShow. Balance, margin and profit are written the same way
            // whether assets are shown or hidden.
            equityValue.setText(isShow ? accountInfo.getValue(resemble.StringDecoder.decode("", "")) : resemble.StringDecoder.decode("", ""));
            availMarginValue.setText(accountInfo.getValue(resemble.StringDecoder.decode("", "")));

            // Profit text is built by formatProfit from a string value plus a numeric field of the
            // same account.
            profitValue.setText(profile.TextFormatter.formatProfit(accountInfo.getValue(resemble.StringDecoder.decode("", "")), accountInfo.getNumber(resemble.StringDecoder.decode("", ""))));
            hideAccountAnim();

            // isVisible is passed as true here, so the level title carries the real figure
            // whenever this point is reached.
            updateRiskLevel(accountInfo.getValue(resemble.StringDecoder.decode("", "")), true);
        } catch (Exception e) {

        }

    }


    /**
     * 点击停止标题，显示说明弹窗
     */
    public void showStopTips() {
        // The message is built once from accountInfo, which refreshAssets fills, so a later change
        // of the value is not reflected.
        if (stopTipsDialog == null) {
            String code = accountInfo.getValue(resemble.StringDecoder.decode("", ""));
            // When the value is empty, a decoded fallback replaces it before it is appended to the
            // title text.
            if (code.equals("")) {
                code = resemble.StringDecoder.decode("", "");
            }
            String money = art.ResUtils.getString(R.string.user_info_stop_tips_title) + code;
            String tips = art.ResUtils.getString(R.string.user_info_stop_tips_title2);
            ocean.TipsDialog.Builder builder = new ocean.TipsDialog.Builder();
            builder.setTitle(art.ResUtils.getString(R.string.user_info_stop_loss_ratio_new));
            builder.setMessage(money + "\n" + tips);
            builder.setPositiveText(art.ResUtils.getString(R.string.btn_know));
            // The dialog is tied to the top activity of the stack; if there is none, nothing is
            // created or shown and the next tap tries again.
            conflict.BaseActivity current = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
            if (current != null) {
                stopTipsDialog = builder.create(current);
            }
        }

        if (stopTipsDialog != null) {
            stopTipsDialog.show();
        }
    }

    /**
     * 点击等级，显示说明弹窗
     */
    public void showLevelTips() {
        if (levelTipsDialog == null) {
            String content = art.ResUtils.getString(R.string.user_info_level_tips_title);
            ocean.TipsDialog.Builder builder = new ocean.TipsDialog.Builder();
            builder.setTitle(art.ResUtils.getString(R.string.user_info_margin_level_ratio_new));
            builder.setMessage(content);
            builder.setPositiveText(art.ResUtils.getString(R.string.btn_know));
            conflict.BaseActivity current = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
            if (current != null) {
                levelTipsDialog = builder.create(current);
            }

        }
        if (levelTipsDialog != null) {
            levelTipsDialog.show();
        }
    }

    /**
     * 根据账户类型切换显示
     */
    public  void updateAccountMode() {
        // Account type 0 leaves both the demo title and the real buttons as inflated. Type 2 shows
        // the demo title, and any other type shows the real buttons.
        if (anger.AccountManager.getInstance().getAccountType() == 0) {
            return;
        }
        if (anger.AccountManager.getInstance().getAccountType() == 2) {
            demoTitleView.setVisibility(View.VISIBLE);
            realBtnLayout.setVisibility(View.GONE);
        } else {
            demoTitleView.setVisibility(View.GONE);
            realBtnLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored for every view handled below.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.stop_title) {
            showStopTips();
        } else if (id == R.id.level_title) {
            showLevelTips();
        } else if (id == R.id.tv_asset_title) {
            // The show/hide toggle works only for a logged-in session; otherwise the tap does
            // nothing.
            boolean isLoginState = glance.Session.get().isLogin();

            if (!isLoginState) {
                return;
            }
            // Example: a stored true calls setAssetVisible(false), which shows the closed-eye icon
            // and masks equity, then saves false; the next tap reverses both.
            boolean isShow = AppConfig.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true);
            setAssetVisible(!isShow);
            AppConfig.getInstance().putBoolean(resemble.StringDecoder.decode("", ""), !isShow);
        } else if (id == R.id.tv_me_deposit_layout || id == R.id.tv_me_main_withdraw) {
            // Account type 2 opens a prompt in mode 1 for both buttons, each with its own decoded
            // URL.
            if (anger.AccountManager.getInstance().getAccountType() == 2) {
                approval.Prompt launcher = new approval.Prompt((Activity) context);
                String url;
                if (id == R.id.tv_me_main_withdraw) {
                    url = resemble.StringDecoder.decode("", "");
                    launcher.show(1, url);
                } else {
                    url = resemble.StringDecoder.decode("", "");
                    launcher.show(1, url);

                }
            } else {
                // For other account types, withdraw goes through the KYC dialog with the withdraw
                // view and progress bar, and deposit opens the recharge screen with 0.
                if (id == R.id.tv_me_main_withdraw) {
                    anger.JetSelf.showKycDialog((Activity) context, withdrawView, signInProgress, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL, resemble.StringDecoder.decode("", ""));
                } else {
                    anger.Navigator.openRecharge(context, 0);
                }
            }
        }else if(id==R.id.tv_order_tips)
        {
            // Without a token only a tip is shown, and only when the context is a BaseActivity;
            // with a token, entry type 3 is set before the account check starts.
            if(TextUtils.isEmpty(anger.UserManager.getInstance().token))
            {
                if(context instanceof conflict.BaseActivity)
                {
                    attract.TipUtils.showTip(context,art.ResUtils.getString(R.string.dialog_kyc_tips_loading));
                }
            }else{
                new afternoon.UserHelper(context).setEntryType(3);
                anger.JetSelf.startAccountCheck((Activity)context);
            }
        }else if(id==R.id.tv_order_close)
        {
            // Closing the banner records the closed state in AccountManager, hides it, and reports
            // false through updateDepositTips.
            anger.AccountManager.getInstance().depositTipsClosed=true;
            orderLayout.setVisibility(View.GONE);
            if(context instanceof Activity)
            {
                new afternoon.UserHelper(context).updateDepositTips((Activity)context,false,null);
            }
        }
    }

    /**
     * Showing the banner clears the closed flag and reports true; hiding only changes visibility.
     * Calls before orderLayout is bound do nothing.
     */
    public void setDepositTipsView(boolean is)
    {
        if(orderLayout!=null)
        {
            orderLayout.setVisibility(is?View.VISIBLE:View.GONE);
            if(is)
            {
                anger.AccountManager.getInstance().depositTipsClosed=false;
                if(context instanceof Activity)
                {
                    new afternoon.UserHelper(context).updateDepositTips((Activity)context,true,null);
                }
            }
        }
    }

    /**
     * 更新资产显示/隐藏图标
     *
     * @param show true 显示　　　false 隐藏
     */
    public void setAssetVisible(boolean show) {
        // Holds the account type; type 0 skips both the icon change and the refresh.
        int isLogin = anger.AccountManager.getInstance().getAccountType();
        if (assetTitle != null && isLogin != 0) {
            if (show) {
                assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_eyes, 0);
            } else {
                assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_uneyes, 0);
            }
            // The session value is copied only while the cached value is still empty, so the first
            // toggle fills it and later toggles leave it as it is.
            if ("".equals(anger.AppSettings.getInstance().cachedValue)) {
                anger.AppSettings.getInstance().cachedValue = glance.Session.get().account.getValue(resemble.StringDecoder.decode("", ""));
            }
            // Re-runs refreshAssets with the new flag so equity is masked or shown at once.
            refreshAssets(show);
        }
    }

    /**
     * 更新资产健康度相关信息
     */
    public final void updateRiskLevel(String balance, boolean isVisible) {
        // Either of two decoded values short-circuits: the dial resets to 0 degrees, a fixed
        // colour is used, and the level text appears only when isVisible.
        if (balance.equals(resemble.StringDecoder.decode("", "")) || balance.equals(resemble.StringDecoder.decode("", ""))) {
            levelImage2.animate().rotation(0);
            levelValue.setText(isVisible ? art.ResUtils.getString(R.string.fenxian_1) : resemble.StringDecoder.decode("", ""));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));
            assetLevelView.setText(isVisible ? art.ResUtils.formatString(R.string.fenxian_title, balance) : art.ResUtils.formatString(R.string.fenxian_title, resemble.StringDecoder.decode("", "")));
            return;
        }
        // A decoded substring is removed before parsing the remaining text as a number.
        double balanceValue = beside.NumberUtils.parseDouble(balance.replace(resemble.StringDecoder.decode("", ""), ""));
        // Six bands, with upper bounds 60, 100, 200, 300 and 1000 and an open top band, set the
        // dial from 247.5 down to 22.5 degrees in 45-degree steps. Example: 150 falls in (100,
        // 200], giving 157.5 degrees and fenxian_3.
        if (balanceValue <= 60) {
            levelImage2.animate().rotation(247.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_5));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        } else if (balanceValue <= 100) {
            levelImage2.animate().rotation(202.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_4));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        } else if (balanceValue <= 200) {
            levelImage2.animate().rotation(157.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_3));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        } else if (balanceValue <= 300) {
            levelImage2.animate().rotation(112.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_3));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        } else if (balanceValue <= 1000) {
            levelImage2.animate().rotation(67.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_2));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        } else {
            levelImage2.animate().rotation(22.5f);
            levelValue.setText(art.ResUtils.getString(R.string.fenxian_2));
            assetLevelView.setTextColor(Color.parseColor(resemble.StringDecoder.decode("", "")));

        }
        // The title shows the raw text when visible and a decoded mask otherwise.
        assetLevelView.setText(isVisible ? art.ResUtils.formatString(R.string.fenxian_title, balance) : art.ResUtils.formatString(R.string.fenxian_title, resemble.StringDecoder.decode("", "")));

    }

    /**
     * Bound in initView; in edit mode these and the other view fields stay null.
     */
    public TextView depositView;
    public TextView assetTitle;
    public TextView withdrawView;
    public View realBtnLayout;
    public View demoTitleView;
    public View assetTipsLayout;
}
