/*
 * A RelativeLayout card that inflates an account summary: an equity text, an eye toggle on the
 * asset title, a rotating level image with a coloured level label, deposit and withdraw buttons,
 * and a closable deposit tips bar. The account type from AccountManager drives most branches: type
 * 0 leaves the equity as fixed text, type 2 shows the demo title and routes money taps to a
 * NoticeDialog, and any other type uses the real button row. refreshEquity copies Session's
 * account into model, which updateLevel and showStopTips later read. Every tap goes through
 * onClick, where tipsState, set by setDepositTipsView, picks the target of a tips-bar tap.
 */
package paint.lose.king.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import activity.ActivityStack;

import afternoon.UserHelper;

import anger.AccountManager;
import anger.AppConfig;
import anger.AppSettings;
import anger.PageRouter;

import approval.NoticeDialog;

import art.ResUtils;

import attract.TipUtils;

import beside.NumberUtils;

import bill.sound.especially.income.CustomTextView;

import conflict.BaseActivity;

import for_.DataItem;

import glance.Session;

import hyh.ph.bn.R;


import ocean.TipsDialog;

import recent.MenuIcons;

import resemble.StringDecoder;

import sudden.ClickUtils;

import three.DrawableUtils;

public class AccountInfoView extends RelativeLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    public View rootView;
    public TextView assetTitleView;
    public TextView equityValueView;
    public View realButtonLayout;
    public TextView withdrawView;
    public TextView depositView;
    public ImageView simulationImage;
    public View demoTitleView;
    public TextView assetLevelView;
    public ImageView levelImage1;
    public ImageView levelImage2;
    public View assetTipsLayout;
    public View assetTipsLayout2;
    /**
     * Overwritten on each refreshEquity call from Session.get().account, so it holds whatever the
     * session had at the last refresh and may be null.
     */
    public DataItem model;
    public View depositLayout;
    public ProgressBar signInProgress;
    public Context context;
    /**
     * Both dialogs are built lazily on first use and then reused, so their text reflects the data
     * present when they were first created.
     */
    public TipsDialog levelTipsDialog;
    public TipsDialog stopTipsDialog;
    // 充值零钞tips
    public CustomTextView orderTipsView;
    // 充值零钞提示布局
    public View orderLayout;
    // 关闭充值零钞tips
    public View orderCloseView;
    // 当前充值零钞tips, 0-首次充值，1-充值未到账，2-可提现
    public int tipsState = 0;
    public int unusedCount = 0;

    /**
     * All three constructors store the context before initViews, because click handlers later cast
     * it to Activity or BaseActivity.
     */
    public AccountInfoView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped before any id is checked, so double
        // taps cannot open two dialogs or pages.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.stop_title) {
            showStopTips();
        } else if (i == R.id.level_title) {
            showLevelTips();
        } else if (i == R.id.tv_asset_title) {
            // The eye toggle only works for a logged-in session; otherwise the tap is ignored and
            // the stored flag stays unchanged.
            if (!Session.get().isLogin()) {
                return;
            }
            // Reads the persisted flag (true when absent), inverts it, redraws with the inverted
            // value and then stores it, so the screen and the setting move together.
            boolean value = AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true);
            // 修改成反值
            updateEyeIcon(!value);
            AppConfig.getInstance().putBoolean(StringDecoder.decode("", ""), !value);
        } else if (i == R.id.tv_me_deposit_layout
                || i == R.id.tv_me_main_withdraw) {
            // For account type 2, both deposit and withdraw taps show the same NoticeDialog with
            // code 1 instead of opening any money flow.
            if (AccountManager.getInstance().getAccountType() == 2) {
                NoticeDialog withDraw_dialog = new NoticeDialog((Activity) context);
                if (i == R.id.tv_me_main_withdraw) {
                    withDraw_dialog.show(1, StringDecoder.decode("", ""));
                } else {
                    withDraw_dialog.show(1, StringDecoder.decode("", ""));
                }
            } else {
                if (i == R.id.tv_me_main_withdraw) {
                    // Withdraw passes the button and the progress bar to JetSelf.showKycDialog
                    // along with the NORMAL wallet type; deposit opens recharge with an amount of
                    // 0.0.
                    anger.JetSelf.showKycDialog((Activity) context, withdrawView, signInProgress, conference.medication.enterprise.electionclimb.WalletInfo.WalletType.NORMAL, StringDecoder.decode("", ""));
                } else {
                    anger.Navigator.openRecharge(context, 0.0);
                }
            }
        } else if (i == R.id.tv_order_tips) {
            // tipsState 0 runs the account check, 1 opens the deposit page, and 2 opens withdraw;
            // any other value makes the tap do nothing.
            if (tipsState == 0) {
                checkDeposit();
            } else if (tipsState == 1) {
                openDeposit();
            } else if (tipsState == 2) {
                openWithdraw();
            }
        } else if (i == R.id.tv_order_close) {
            // The closed flag is set before hiding, and the server-side tips update is sent only
            // for state 0 and only when the context is an Activity.
            AccountManager.getInstance().depositTipsClosed = true;
            orderLayout.setVisibility(GONE);
            if (tipsState == 0 && context instanceof Activity) {
                // 取消零钞提醒
                new UserHelper(context).updateDepositTips((Activity) context, false, null);
            }
        }
    }

    public final void initViews(Context context) {
        // In the layout editor no inflation happens, so every view field stays null there.
        if (isInEditMode()) {
            // 编辑模式下不初始化布局
            return;
        }
        inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes this view the parent, so rootView is this layout
        // and findViewById searches its children.
        rootView = inflater.inflate(R.layout.more_account_info_fix3, this, true);
        equityValueView = rootView.findViewById(R.id.equity_value);
        levelImage1 = rootView.findViewById(R.id.leve1_image1);
        levelImage2 = rootView.findViewById(R.id.leve1_image2);
        simulationImage = rootView.findViewById(R.id.ivSimulation);
        assetLevelView = rootView.findViewById(R.id.asset_level_view);
        demoTitleView = rootView.findViewById(R.id.demo_title_view);
        realButtonLayout = rootView.findViewById(R.id.real_btn_layout);
        withdrawView = rootView.findViewById(R.id.tv_me_main_withdraw);
        depositView = rootView.findViewById(R.id.tv_me_main_deposit);
        assetTitleView = rootView.findViewById(R.id.tv_asset_title);
        signInProgress = rootView.findViewById(R.id.sign_in_progress);
        assetTipsLayout = rootView.findViewById(R.id.asset_tips_layout);
        assetTipsLayout2 = rootView.findViewById(R.id.asset_tips_layout2);
        depositLayout = rootView.findViewById(R.id.tv_me_deposit_layout);
        orderTipsView = rootView.findViewById(R.id.tv_order_tips);
        orderLayout = rootView.findViewById(R.id.tv_order_layout);
        orderCloseView = rootView.findViewById(R.id.tv_order_close);
        depositView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(ResUtils.getContext(), MenuIcons.deposit), null, null, null);
        if (AppSettings.getInstance().typeface != null) {
            equityValueView.setTypeface(AppSettings.getInstance().typeface);
        }
        // The first render uses the persisted flag, defaulting to showing, and runs before the
        // listeners are attached.
        refreshEquity(AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true));
        updateDemoVisibility();
        // Only these five views get this class as listener; the remaining ids handled in onClick
        // need a listener set from elsewhere.
        withdrawView.setOnClickListener(this);
        assetTitleView.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        orderTipsView.setOnClickListener(this);
        orderCloseView.setOnClickListener(this);
    }

    /**
     * 风险等级弹框显示
     */
    public void showLevelTips() {
        // If the top activity is null, no dialog is built and nothing is shown; the next call
        // tries to build it again.
        if (levelTipsDialog == null) {
            String title = ResUtils.getString(R.string.user_info_level_tips_title);
            TipsDialog.Builder builder = new TipsDialog.Builder();
            builder.setTitle(ResUtils.getString(R.string.user_info_margin_level_ratio_new));
            builder.setMessage(title);
            builder.setButtonText(ResUtils.getString(R.string.btn_know));
            // The dialog attaches to whatever activity is on top of ActivityStack, not necessarily
            // the one holding this view.
            BaseActivity activityLive = (BaseActivity) ActivityStack.getInstance().top();
            if (activityLive != null) {
                levelTipsDialog = builder.create(activityLive);
            }
        }
        if (levelTipsDialog != null) {
            levelTipsDialog.show();
        }
    }

    /**
     * 止损率弹框显示
     */
    public void showStopTips() {
        if (stopTipsDialog == null) {
            // Reads from model, so refreshEquity must have run with a non-null account first; an
            // empty value is swapped for fallback text before it joins the message.
            String zijinStr = model.getString(StringDecoder.decode("", ""));
            if (zijinStr.equals("")) {
                zijinStr = StringDecoder.decode("", "");
            }

            String title = ResUtils.getString(R.string.user_info_stop_tips_title)+zijinStr;
            String title2 = ResUtils.getString(R.string.user_info_stop_tips_title2);
            TipsDialog.Builder builder = new TipsDialog.Builder();
            builder.setTitle(ResUtils.getString(R.string.user_info_stop_loss_ratio_new));
            builder.setMessage(title+"\n"+title2);
            builder.setButtonText(ResUtils.getString(R.string.btn_know));
            BaseActivity activityLive = (BaseActivity) ActivityStack.getInstance().top();
            if (activityLive != null) {

                stopTipsDialog = builder.create(activityLive);
            }
        }
        if (stopTipsDialog != null) {
            stopTipsDialog.show();
        }
    }

    /**
     * 刷新资产
     *
     * @param show 是否显示实际资产金额状态
     */
    public void refreshEquity(boolean show) {
        // Any exception is swallowed, leaving the equity text as it was before the call.
        try {
            model = Session.get().account;
            // Account type 0 or no session account shows fixed text and skips updateLevel, so the
            // level view keeps its last state.
            if (AccountManager.getInstance().getAccountType() == 0 || model == null) {
                equityValueView.setText(StringDecoder.decode("", ""));
                return;
            }
            // The amount and level render only when the account is valid and a boolean field on it
            // is true; show chooses between the account's string and alternative text.
            if (model.isValid() && Session.get().account.getBoolean(StringDecoder.decode("", ""))) {
                equityValueView.setText(show ? model.getString(StringDecoder.decode("", ""))
                        : StringDecoder.decode("", ""));
                updateLevel(model.getString(StringDecoder.decode("", "")), true);
            } else {
                equityValueView.setText(StringDecoder.decode("", ""));
            }

        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 更新真实/模拟账户 界面的显示
     */
    public void updateDemoVisibility() {
        // Type 0 returns early and leaves both the demo title and the real button row as they
        // were.
        if (AccountManager.getInstance().getAccountType() == 0) {
            return;
        }

        if (AccountManager.getInstance().getAccountType() == 2) {
            demoTitleView.setVisibility(VISIBLE);
            realButtonLayout.setVisibility(GONE);
        } else {
            demoTitleView.setVisibility(GONE);
            realButtonLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 刷新眼睛
     */
    public void updateEyeIcon(final boolean show) {
        int accountType = AccountManager.getInstance().getAccountType();
        // Nothing changes for account type 0 or before the views are bound.
        if (assetTitleView != null && accountType != 0) {

            if (show) {
                assetTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_eyes, 0);
            } else {
                assetTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_uneyes, 0);
            }
            // The account string is cached into AppSettings only while the cached value is still
            // empty, so the first value seen sticks.
            if ("".equals(AppSettings.getInstance().cachedValue)) {
                AppSettings.getInstance().cachedValue = Session.get().account
                        .getString(StringDecoder.decode("", ""));
            }
            // Redraws the equity with the requested visibility straight away, without waiting for
            // the stored flag to change.
            refreshEquity(show);
        }
    }


    /**
     * 更新风险等级界面显示
     */
    public final void updateLevel(String level, boolean show) {
        // Either of the two special values resets the image rotation to 0 and skips numeric
        // parsing.
        if (level.equals(StringDecoder.decode("", "")) || level.equals(StringDecoder.decode("", ""))) {
            levelImage2.animate().rotation(0);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            assetLevelView.setText(show ? ResUtils.formatString(R.string.fenxian_title, level) :
                    ResUtils.formatString(R.string.fenxian_title, StringDecoder.decode("", "")));
            return;
        }
        // A marker is stripped before parsing; for example a parsed value of 150 is over 100 but
        // at most 200, so the image turns to 157.5 degrees.
        double a = NumberUtils.parseDouble(level.replace(StringDecoder.decode("", ""), ""));
        // Six bands, each 45 degrees apart, run from 247.5 degrees for values of 60 or less down
        // to 22.5 degrees for values over 1000, each with its own label colour.
        if (a <= 60) {
            levelImage2.animate().rotation(247.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (a <= 100) {
            levelImage2.animate().rotation(202.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (a <= 200) {
            levelImage2.animate().rotation(157.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (a <= 300) {
            levelImage2.animate().rotation(112.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else if (a <= 1000) {
            levelImage2.animate().rotation(67.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else {
            levelImage2.animate().rotation(22.5f);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        }
        assetLevelView.setText(show ? ResUtils.formatString(R.string.fenxian_title, level) :
                ResUtils.formatString(R.string.fenxian_title, StringDecoder.decode("", "")));
    }

    /**
     * 充值
     */
    public final void checkDeposit() {
        String token = anger.UserManager.getInstance().token;
        // With no token the user only sees a loading tip, and only when the context is a
        // BaseActivity; no check starts.
        if (TextUtils.isEmpty(token)) {
            if (context instanceof BaseActivity) {
                // 检查中
                TipUtils.showTip(context, ResUtils.getString(R.string.dialog_kyc_tips_loading));
            }
        } else {
            // The entry type is set before the account check starts so the flow launched by
            // JetSelf can read it.
            new UserHelper(context).setEntryType(3);
            anger.JetSelf.startAccountCheck((Activity) context);
        }
    }


    /**
     * 充值到账提醒
     *
     * @param show     显示或隐藏
     * @param tipState 0-充值首次提醒，1-未到账提醒，2-可提现提醒
     */
    public void setDepositTipsView(boolean show, int tipState) {
        // Does nothing before the views are bound; tipsState is updated even when the bar is being
        // hidden.
        if (orderLayout != null) {
            orderLayout.setVisibility(show ? VISIBLE : GONE);
            tipsState = tipState;
            if (show) {
                // Showing the bar clears the closed flag set by the close button and informs
                // UserHelper, the mirror of the close path in onClick.
                AccountManager.getInstance().depositTipsClosed = false;
                if (context instanceof Activity) {
                    // 显示零钞提醒
                    new UserHelper(context).updateDepositTips((Activity) context, true, null);
                }
            }
        }
    }

    /**
     * 未到账跳转入金页面
     */
    public final void openDeposit() {
        // The page id depends on whether the build is a debug build.
        int pageId = AppConfig.isDebug() ? 12850 : 3617588;
        DataItem depositFulfillment = glance.ProductManager.getInstance().getItem(pageId);
        // A missing item or a zero value in its int field shows a toast instead of navigating;
        // that same int is then passed to openQuote.
        if (depositFulfillment == null || depositFulfillment.getInt(StringDecoder.decode("", "")) == 0) {
            ((BaseActivity) context).showToast(ResUtils.getString(R.string.bulletin_quote_tips));
            return;
        }
        PageRouter.openQuote((Activity) context, pageId, depositFulfillment.getInt(StringDecoder.decode("", "")), 0, null);
    }

    /**
     * 可提现跳转到提现页面
     */
    public final void openWithdraw() {
        // Follows the same type 2 check as the withdraw button, but other types go to recharge
        // rather than the KYC dialog.
        if (AccountManager.getInstance().getAccountType() == 2) {
            NoticeDialog withDraw_dialog = new NoticeDialog((Activity) context);
            withDraw_dialog.show(1, StringDecoder.decode("", ""));
        } else  {
            anger.Navigator.openRecharge(context, 0.0);
        }
    }
}
