/*
 * Renders an account summary panel: an equity figure with a show/hide eye toggle, a rotating level
 * gauge, two wallet tabs, money action buttons and a dismissible order tips bar. initView binds
 * the child views, styles the tabs for the current wallet, fills equity from the stored show flag
 * and applies the account-mode visibility, then routes every click to onClick. Displayed values
 * come from shared singletons (AccountManager, Session, AppConfig) and from the balance and
 * interest strings that setBalanceUt fills for the non-NORMAL wallet. walletType, changed through
 * setWalletType, decides both the tab styling and the balance source updateAssetTitle shows.
 * tipsType, set by setDepositTipsView, picks what the tips bar does when clicked.
 */
package target.discipline.prisoner.reservation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import afternoon.UserHelper;
import anger.AccountManager;

import anger.AppConfig;
import anger.PageRouter;

import approval.NoticeDialog;

import art.ResourceHelper;

import attract.TipUtils;

import beside.NumberUtils;

import bill.sound.especially.income.CustomTextView;

import conference.medication.enterprise.electionclimb.WalletInfo;

import conflict.BaseActivity;

import for_.DataModel;

import glance.Session;

import hyh.ph.bn.R;


import org.json.JSONObject;

import resemble.StringDecoder;

import sudden.ClickUtils;

import three.DrawableUtils;

/**
 * Acts as its own click listener: initView registers each clickable child, and onClick dispatches
 * on the view id.
 */
public class AccountInfoView extends RelativeLayout implements View.OnClickListener {
    // Selects the action taken when the order tips are clicked
    public int tipsType = 0;
    public TextView equityValue;
    public ImageView levelImage1, levelImage2;
    public TextView assetLevelView, assetTitle, tab1, tab2;
    public View demoTitleView, realButtonLayout, tabLayout, tabDivider, levelLayout, orderLayout, orderClose;
    public CustomTextView transferButton, withdrawButton, depositButton, tabDetail, orderTips;
    public ProgressBar signInProgress, transferProgress;
    public View assetTipsLayout2, assetTipsLayout, depositLayout;
    /**
     * Reloaded from Session on every updateAssetTitle call before equity is read from it.
     */
    public for_.DataItem model;
    public CustomTextView interestValue1, interestValue2;
    public LayoutInflater inflater;
    /**
     * Change this through setWalletType so the tabs are restyled to match.
     */
    public WalletInfo.WalletType walletType = WalletInfo.WalletType.NORMAL;
    /**
     * Filled by setBalanceUt; while balanceText is empty, updateAssetTitle shows fixed text for
     * non-NORMAL wallets.
     */
    public String balanceText = "", interest1 = "", interest2 = "";
    public int state = 0;
    public View rootView;
    /**
     * Kept for the click handlers, which cast it to Activity or BaseActivity, so those paths need
     * the view to be hosted by such an activity.
     */
    public Context context;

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

    public AccountInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    public final void initView(Context context) {

        // In the layout editor preview nothing is inflated and no singleton is read.
        if (!this.isInEditMode()) {
            inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.more_account_info_fix3, this, true);
            equityValue = rootView.findViewById(R.id.equity_value);
            levelImage1 = rootView.findViewById(R.id.leve1_image1);
            levelImage2 = rootView.findViewById(R.id.leve1_image2);
            assetLevelView = rootView.findViewById(R.id.asset_level_view);
            demoTitleView = rootView.findViewById(R.id.demo_title_view);
            realButtonLayout = rootView.findViewById(R.id.real_btn_layout);
            withdrawButton = rootView.findViewById(R.id.tv_me_main_withdraw);
            depositButton = rootView.findViewById(R.id.tv_me_main_deposit);
            transferButton = rootView.findViewById(R.id.tv_me_main_transfer);
            assetTitle = rootView.findViewById(R.id.tv_asset_title);
            signInProgress = rootView.findViewById(R.id.sign_in_progress);
            transferProgress = rootView.findViewById(R.id.transfer_progress);
            assetTipsLayout = rootView.findViewById(R.id.asset_tips_layout);
            assetTipsLayout2 = rootView.findViewById(R.id.asset_tips_layout2);
            depositLayout = rootView.findViewById(R.id.tv_me_deposit_layout);
            orderTips = rootView.findViewById(R.id.tv_order_tips);
            orderLayout = rootView.findViewById(R.id.tv_order_layout);
            orderClose = rootView.findViewById(R.id.tv_order_close);
            tab1 = rootView.findViewById(R.id.dtv_tab_1);
            tab2 = rootView.findViewById(R.id.dtv_tab_2);
            tabLayout = rootView.findViewById(R.id.ll_tab);
            tabDivider = rootView.findViewById(R.id.dtv_tab_dv);
            tabDetail = rootView.findViewById(R.id.dtv_tab_detail2);
            levelLayout = rootView.findViewById(R.id.level_layout);
            interestValue1 = rootView.findViewById(R.id.tv_interest_value1);
            interestValue2 = rootView.findViewById(R.id.tv_interest_value2);


            // Underlines the detail link while keeping the flags already on its paint.
            tabDetail.setPaintFlags(tabDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            depositButton.setCompoundDrawablesWithIntrinsicBounds((DrawableUtils.getDrawable(ResourceHelper.getContext(), StringDecoder.decode("", ""))), null, null, null);

            // The shared number typeface is applied only once it has been loaded.
            if (AccountManager.getInstance().numberTypeface != null) {
                equityValue.setTypeface(AccountManager.getInstance().numberTypeface);
            }

            // Tabs are styled first, then equity is filled from the stored show flag (true if
            // never saved), then the mode-dependent parts are shown or hidden.
            updateTabs();
            updateAssetTitle(AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true));
            updateVisibility();
        }

        withdrawButton.setOnClickListener(this);
        assetTitle.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        orderTips.setOnClickListener(this);
        orderClose.setOnClickListener(this);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        tabDetail.setOnClickListener(this);
    }

    // Rotates the level pointer and colours the level text by the parsed value
    public final void updateAssetLevel(String balance, boolean visble) {
        // Two specific decoded strings skip parsing: the pointer resets to 0 degrees and the label
        // shows the raw value when visble is true, or a fixed decoded string when it is false.
        if (balance.equals(StringDecoder.decode("", ""))
                || balance.equals(StringDecoder.decode("", ""))) {
            levelImage2.animate().rotation(0);
            assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            assetLevelView.setText(visble ? ResourceHelper.formatString(R.string.fenxian_title, balance) : ResourceHelper.formatString(R.string.fenxian_title,
                    StringDecoder.decode("", "")));
        } else {
            // Otherwise a decoded substring is stripped and the rest is parsed, and each band
            // turns the pointer 45 degrees further back. For example, "150" is not <= 100 but is
            // <= 200, so the pointer goes to 157.5; anything above 1000 lands at 22.5.
            double balanced = NumberUtils.parseDouble(balance.replace(StringDecoder.decode("", ""), ""));
            if (balanced <= 60) {
                levelImage2.animate().rotation(247.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            } else if (balanced <= 100d) {
                levelImage2.animate().rotation(202.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            } else if (balanced <= 200d) {
                levelImage2.animate().rotation(157.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            } else if (balanced <= 300d) {
                levelImage2.animate().rotation(112.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            } else if (balanced <= 1000d) {
                levelImage2.animate().rotation(67.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            } else {
                levelImage2.animate().rotation(22.5f);
                assetLevelView.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            }

            assetLevelView.setText(visble ? ResourceHelper.formatString(R.string.fenxian_title, balance) : ResourceHelper.formatString(R.string.fenxian_title,
                    StringDecoder.decode("", "")));

        }
    }

    /**
     * Sets the eye icon and the equity text for the current account mode and wallet tab.
     * showEquity true writes the figure; false writes a fixed decoded string in its place.
     */
    public void updateAssetTitle(boolean showEquity) {
        int accountMode = AccountManager.getInstance().getAccountType();
        if (assetTitle != null) {
            model = Session.getInstance().account;
            // Mode 0, or no account in the session, falls to the final else, which only writes
            // fixed text.
            if (accountMode != 0 && null != model) {
                if (showEquity) {
                    assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_eyes, 0);
                } else {
                    assetTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_icon_login_uneyes, 0);
                }
                // Seeds the shared cachedEquity only while it is still empty, so a value cached
                // earlier is kept.
                if ("".equals(AccountManager.getInstance().cachedEquity)) {
                    AccountManager.getInstance().cachedEquity = model.getString(StringDecoder.decode("", ""));

                }
                // Mode 2 reads equity from the session account whichever wallet tab is selected.
                if (accountMode == 2) {

                    // Needs both the model's validity and a boolean flag on the session account;
                    // if either fails, fixed text replaces the figure and the gauge is not
                    // updated.
                    if (model.isValid() && Session.getInstance().account.getBoolean(StringDecoder.decode("", ""))) {
                        if (showEquity) {
                            equityValue.setText(model.getString(StringDecoder.decode("", "")));

                        } else {
                            equityValue.setText(StringDecoder.decode("", ""));

                        }
                        // The gauge is always passed true here, whatever showEquity is.
                        updateAssetLevel(model.getString(StringDecoder.decode("", "")), true);
                    } else {
                        equityValue.setText(StringDecoder.decode("", ""));
                    }

                } else {

                    if (walletType == WalletInfo.WalletType.NORMAL) {
                        if (model.isValid() && Session.getInstance().account.getBoolean(StringDecoder.decode("", ""))) {
                            if (showEquity) {
                                equityValue.setText(model.getString(StringDecoder.decode("", "")));
                            } else {
                                equityValue.setText(StringDecoder.decode("", ""));
                            }
                            updateAssetLevel(model.getString(StringDecoder.decode("", "")), true);
                        } else {
                            equityValue.setText(StringDecoder.decode("", ""));
                        }
                    } else {
                        // Non-NORMAL wallets show balanceText from setBalanceUt; until that has
                        // run, the text is empty and fixed text is shown.
                        if (TextUtils.isEmpty(balanceText)) {
                            equityValue.setText(StringDecoder.decode("", ""));
                        } else {
                            if (showEquity) {
                                equityValue.setText(balanceText);
                            } else {
                                equityValue.setText(StringDecoder.decode("", ""));
                            }
                        }
                    }
                }
            } else {
                equityValue.setText(StringDecoder.decode("", ""));
            }
        }

    }


    /**
     * Mode 2 shows the demo title and hides the action buttons, the second tab and its divider, so
     * only the first tab can be chosen. Every other mode does the reverse.
     */
    public void updateVisibility() {
        int accountMode = AccountManager.getInstance().getAccountType();
        if (accountMode == 2) {
            demoTitleView.setVisibility(View.VISIBLE);
            realButtonLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
            tab2.setVisibility(View.GONE);
        } else {
            demoTitleView.setVisibility(View.GONE);
            realButtonLayout.setVisibility(View.VISIBLE);
            tabDivider.setVisibility(View.VISIBLE);
            tab2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils flags as too fast are dropped before any dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        } else {
            int i = v.getId();

            // Ignored when not logged in. Otherwise the view is redrawn with the inverted flag and
            // that inverse is saved, so the display and the stored flag stay in step.
            if (i == R.id.tv_asset_title) {
                if (!Session.getInstance().isLogin()) {
                    return;
                }
                boolean balanceIsShow = AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true);
                updateAssetTitle(!balanceIsShow);
                AppConfig.getInstance().putBoolean(StringDecoder.decode("", ""), !balanceIsShow);


            } else if(i == R.id.tv_me_deposit_layout || i == R.id.tv_me_main_withdraw || i == R.id.tv_me_main_transfer || i == R.id.dtv_tab_detail2){
                // In mode 2, each money action only shows a NoticeDialog whose decoded message is
                // picked per button.
                if (AccountManager.getInstance().getAccountType() == 2) {
                    NoticeDialog past = new NoticeDialog((Activity) context);
                    if (i == R.id.tv_me_main_withdraw) {
                        past.show(1, StringDecoder.decode("", ""));
                    } else if (i == R.id.tv_me_deposit_layout) {
                        past.show(1, StringDecoder.decode("", ""));
                    } else if(i == R.id.dtv_tab_detail2){
                        past.show(1, StringDecoder.decode("", ""));
                    } else {
                        past.show(1, StringDecoder.decode("", ""));
                    }
                } else {
                    // Other modes pass the current walletType to the JetSelf helpers. Transfer and
                    // detail both go through handleWalletState, each with its own decoded
                    // argument.
                    if (i == R.id.tv_me_main_withdraw) {
                        anger.JetSelf.showKycDialog((Activity) context, withdrawButton, signInProgress, walletType, StringDecoder.decode("", ""));
                    } else if (i == R.id.tv_me_deposit_layout) {
                        anger.JetSelf.requestWalletOfType(context, walletType, StringDecoder.decode("", ""));
                    } else if(i == R.id.dtv_tab_detail2){
                        anger.JetSelf.handleWalletState((Activity) context, walletType, StringDecoder.decode("", ""));
                    } else {
                        anger.JetSelf.handleWalletState((Activity) context, walletType, StringDecoder.decode("", ""));
                    }
                }
            } else if(i == R.id.tv_order_tips){
                // tipsType values other than 0, 1 or 2 do nothing.
                if (tipsType == 0) {
                    handleOrderTipsLogin();
                } else if (tipsType == 1) {
                    handleOrderTipsBulletin();
                } else if (tipsType == 2) {
                    handleOrderTipsRecharge();
                }
            } else if(i == R.id.tv_order_close){
                // Closing records the dismissal in AccountManager and hides the bar; only the
                // tipsType 0 bar also reports it through UserHelper.
                AccountManager.getInstance().depositTipsClosed = true;
                orderLayout.setVisibility(View.GONE);
                if (tipsType == 0 && context instanceof Activity) {
                    new UserHelper(context).updateDepositTips((Activity) context, false, null);
                }
            } else if(i == R.id.dtv_tab_1){
                // Tab switches restyle through setWalletType, then redraw equity with the stored
                // flag, because the balance source depends on walletType.
                setWalletType(WalletInfo.WalletType.NORMAL);
                updateAssetTitle(AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true));
            }else if(i == R.id.dtv_tab_2){
                setWalletType(WalletInfo.WalletType.UT);
                updateAssetTitle(AppConfig.getInstance().getBoolean(StringDecoder.decode("", ""), true));
            }
        }
    }

    /**
     * Reads three numeric fields. A present, non-null field is stored as String.valueOf of its
     * double (3 becomes "3.0"); a missing or null one gets a decoded fallback. A null response
     * changes nothing. The interest labels update at once, but equityValue waits for the next
     * updateAssetTitle.
     */
    public void setBalanceUt(JSONObject response) {
        if (response != null) {
            if (!response.isNull(StringDecoder.decode("", ""))) {
                balanceText = String.valueOf(response.optDouble(StringDecoder.decode("", "")));
            } else {
                balanceText = StringDecoder.decode("", "");
            }
            if (!response.isNull(StringDecoder.decode("", ""))) {
                interest1 = String.valueOf(response.optDouble(StringDecoder.decode("", "")));
            } else {
                interest1 = StringDecoder.decode("", "");
            }
            if (!response.isNull(StringDecoder.decode("", ""))) {
                interest2 = String.valueOf(response.optDouble(StringDecoder.decode("", "")));
            } else {
                interest2 = StringDecoder.decode("", "");
            }

            interestValue1.setText(ResourceHelper.formatString(R.string.transfer_interest1, interest1) + StringDecoder.decode("", ""));
            interestValue2.setText(ResourceHelper.formatString(R.string.transfer_interest2, interest2));

        }
    }

    /**
     * Stores tipsType only when orderLayout exists, so the call has no effect before inflation.
     * Showing clears depositTipsClosed and notifies UserHelper with true; hiding through this
     * method touches neither.
     */
    public void setDepositTipsView(boolean showOrder, int tipsType) {
        if (null != orderLayout) {
            orderLayout.setVisibility(showOrder ? View.VISIBLE : View.GONE);
            this.tipsType = tipsType;
            if (showOrder) {
                AccountManager.getInstance().depositTipsClosed = false;
                if (context instanceof Activity) {
                    new UserHelper(context).updateDepositTips((Activity) context, true, null);
                }
            }
        }
    }

    /**
     * An empty token stops the flow with a loading tip, shown only for BaseActivity hosts.
     * Otherwise entry type 3 is set before the account check starts.
     */
    public final void handleOrderTipsLogin() {
        String value = anger.UserManager.getInstance().token;
        if (TextUtils.isEmpty(value)) {
            if (context instanceof BaseActivity) {
                TipUtils.showTip(context, ResourceHelper.getString(R.string.dialog_kyc_tips_loading));
            }
            return;
        }
        new UserHelper(context).setEntryType(3);
        anger.JetSelf.startAccountCheck((Activity) context);
    }

    public final void handleOrderTipsBulletin() {
        int link;
        // Debug and release builds use different item ids. The item opens as a quote only if it
        // exists and its decoded int field is non-zero; otherwise a toast is shown, which needs a
        // BaseActivity host.
        if (AppConfig.isDebug()) {
            link = 12850;
        } else {
            link = 3617588;
        }

        for_.DataItem model = glance.ProductManager.getInstance().getItem(link);
        if (null != model && model.getInt(StringDecoder.decode("", "")) != 0) {
            PageRouter.openQuote((Activity) context, link, model.getInt(StringDecoder.decode("", "")), 0, null);
        } else {
            ((BaseActivity) context).showToast(ResourceHelper.getString(R.string.bulletin_quote_tips));
        }
    }

    public final void handleOrderTipsRecharge() {
        // Mode 2 gets a notice dialog; other modes open the recharge page with 0.0 as the second
        // argument.
        if (AccountManager.getInstance().getAccountType() == 2) {
            NoticeDialog past = new NoticeDialog((Activity) context);
            past.show(1, StringDecoder.decode("", ""));
        } else {
            anger.Navigator.openRecharge(context, 0.0);
        }
    }

    /**
     * Restyles the tabs but does not touch equity, so callers must also call updateAssetTitle, as
     * onClick does.
     */
    public void setWalletType(WalletInfo.WalletType walletType) {
        this.walletType = walletType;
        updateTabs();
    }

    /**
     * NORMAL bolds the first tab, shows the level gauge and hides the interest lines and the
     * detail link; any other type does the opposite and uses a different title string.
     */
    public final void updateTabs() {
        if (this.walletType == WalletInfo.WalletType.NORMAL) {
            tab1.setTextColor(getResources().getColor(R.color.color_k));
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab2.setTextColor(getResources().getColor(R.color.color_c));
            tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            assetTitle.setText(ResourceHelper.getString(R.string.user_info_equity_new2));
            tabDetail.setVisibility(View.GONE);
            levelLayout.setVisibility(View.VISIBLE);
            interestValue1.setVisibility(View.GONE);
            interestValue2.setVisibility(View.GONE);
        } else {
            tab1.setTextColor(getResources().getColor(R.color.color_c));
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab2.setTextColor(getResources().getColor(R.color.color_k));
            tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            assetTitle.setText(ResourceHelper.getString(R.string.wallet_ut_title2));
            tabDetail.setVisibility(View.VISIBLE);
            levelLayout.setVisibility(View.GONE);
            interestValue1.setVisibility(View.VISIBLE);
            interestValue2.setVisibility(View.VISIBLE);
        }
    }

}
