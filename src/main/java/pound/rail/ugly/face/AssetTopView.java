/*
 * Compound LinearLayout header that shows the session account's balance, a second balance fetched
 * by its own request, floating profit, a stop-loss value and a margin-level gauge. onFinishInflate
 * binds the child views, so it must run before setAccountType, refreshData or setBalanceVisible,
 * which all dereference them. refreshData copies the current account from the session into the
 * views. setBalanceVisible masks or reveals the balances according to a stored preference that the
 * eye icon flips in onClick. getCnAssetBalance fetches the second balance asynchronously, stores
 * it through setBalanceUt and then repaints through setBalanceVisible.
 */
package pound.rail.ugly.face;

import activity.ButtonClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.AppSettings;
import anger.RequestCallback;

import art.Res;


import hyh.ph.bn.R;

import ocean.TipsDialog;

import org.json.JSONObject;

import resemble.Decoder;

public class AssetTopView extends LinearLayout implements View.OnClickListener {

    /**
     * Snapshot of the session account, replaced at every refreshData call. The stop-loss dialog
     * reads it later.
     */
    public for_.DataItem account;

    public ImageView showToggle;
    public TextView balanceView, balanceUtView, unitView, titleView;
    public TextView forceTitleView,levelTitleView;
    public TextView forceView;
    public TextView levelView;
    public TextView profitView;
    public ImageView levelImageLeft,levelImageRight;
    public TextView unitUtView;
    public View walletUtView;
    public String presetText = Decoder.decode("","");


    public Context context;

    /**
     * A value of 1 selects the real-account title and shows the second wallet row; any other value
     * selects the demo title. setBalanceVisible overwrites this field from AppSettings.
     */
    public int accountType = 0;

    public AssetTopView(Context context) {
        super(context);
        this.context = context;
    }

    public AssetTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AssetTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public void setBtnClick(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Optional callback, notified only from the deposit branch of onClick, after that branch has
     * navigated or prompted.
     */
    public ButtonClickListener clickListener;

    /**
     * Stays true while a balance request is in flight so that getCnAssetBalance does not start a
     * second one. Both callbacks reset it.
     */
    public boolean isLoadingDeposit = false;

    /**
     * Typeface replacement applies only when AppSettings holds one. It covers the balance, second
     * balance, profit and stop-loss texts; the other texts keep the layout's font.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        showToggle = (ImageView) findViewById(R.id.asset_show_view);
        levelImageLeft = (ImageView) findViewById(R.id.leve1_image1);
        levelImageRight = (ImageView) findViewById(R.id.leve1_image2);
        showToggle.setOnClickListener(this);
        balanceView = (TextView) findViewById(R.id.asset_balance_view);
        balanceUtView = (TextView) findViewById(R.id.asset_balance_view_ut);
        unitView = (TextView) findViewById(R.id.asset_balance_unit);
        unitUtView = (TextView) findViewById(R.id.asset_balance_unit_ut);
        titleView = (TextView) findViewById(R.id.asset_balance_title);
        profitView = (TextView) findViewById(R.id.asset_profit_view);
        forceTitleView = (TextView) findViewById(R.id.force_title_view);

        forceView = (TextView) findViewById(R.id.asset_force_view);
        levelView = (TextView) findViewById(R.id.asset_level_view);

        levelTitleView = (TextView) findViewById(R.id.asset_level_title);
        walletUtView = findViewById(R.id.ll_wallet_ut);
        forceTitleView.setOnClickListener(this);
        levelTitleView.setOnClickListener(this);
        if (AppSettings.getInstance().typeface != null) {
            balanceView.setTypeface(AppSettings.getInstance().typeface);
            balanceUtView.setTypeface(AppSettings.getInstance().typeface);
            profitView.setTypeface(AppSettings.getInstance().typeface);
            forceView.setTypeface(AppSettings.getInstance().typeface);
        }
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
        if (accountType == 1) {
            titleView.setText(Res.get(R.string.system_my_assets_real));
            walletUtView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(Res.get(R.string.system_my_assets_demo));
            walletUtView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three cases: no account (placeholders everywhere and units cleared), an invalid
     * account or one whose session flag is false (placeholders), or a full update. Any exception
     * ends the update silently, leaving whatever views were already set.
     */
    public void refreshData() {
        try {
            account = glance.Session.get().account;
            if (account == null) {
                balanceView.setText(Decoder.decode("",""));
                balanceUtView.setText(Decoder.decode("",""));
                unitView.setText("");
                unitUtView.setText("");
                profitView.setText(Decoder.decode("",""));
                forceView.setText(Decoder.decode("",""));
                levelView.setText(Decoder.decode("",""));
                return;
            }
            if (account.isValid()){
                if (account == null) return;
                forceView.setText(account.getString(Decoder.decode("","")));
            }else{
                forceView.setText(Decoder.decode("",""));
            }

            // The flag is read from the session's account object rather than the local copy; both
            // are the same snapshot taken above.
            if (account.isValid() && glance.Session.get().account.getBoolean(Decoder.decode("",""))) {
                setBalanceVisible(AppSettings.getInstance().getBoolean(Decoder.decode("",""),true));

                profitView.setText(account.getString(Decoder.decode("","")));
                // The profit sign picks the colour. For example, "0" gives signum 0 and the
                // neutral colorFor(0), while "-12.5" gives -1, which is passed to applyTextColor.
                if ((int) Math.signum(beside.NumberUtil.parseDouble(account.getString(Decoder.decode("","")))) == 0) {
                    profitView.setTextColor(photo.ThemeColors.getInstance().colorFor(0));
                } else {
                    photo.ThemeColors.getInstance().applyTextColor(profitView, (int) Math.signum(beside.NumberUtil.parseDouble(account.getString(Decoder.decode("","")))));
                }

                String level = account.getString(Decoder.decode("",""));
                setMarginLevelView(level);


            } else {
                profitView.setText(Decoder.decode("",""));
                balanceView.setText(Decoder.decode("",""));
                balanceUtView.setText(Decoder.decode("",""));
                unitView.setText(Decoder.decode("",""));
                unitUtView.setText(Decoder.decode("",""));
                levelView.setText(Decoder.decode("",""));
            }
        } catch (Exception e) {
        }
    }

    public TipsDialog stopLossDialog;
    public TipsDialog levelDialog;
    /**
     * A new dialog is built on each call because the stop-loss value can change. If no activity is
     * on the stack, the previously built dialog, if there is one, is shown again.
     */
    public void showStopLossDialog() {
        String stopLossValue = account.getString(Decoder.decode("",""));

        if(stopLossValue.equals(""))
            stopLossValue = Decoder.decode("","");
        String content = Res.get(R.string.user_info_stop_tips_title) + stopLossValue;
        String tipsContent  = Res.get(R.string.user_info_stop_tips_title2) ;
        TipsDialog.Builder dialogBuilder = new TipsDialog.Builder();
        dialogBuilder.setTitle(Res.get(R.string.user_info_stop_loss_ratio_new));
        dialogBuilder.setMessage(content + "\n" + tipsContent);
        dialogBuilder.setButtonText(Res.get(R.string.btn_know));

        conflict.BaseActivity currentActivity = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
        if (currentActivity != null)
            stopLossDialog = dialogBuilder.build(currentActivity);
        if (stopLossDialog != null) {
            stopLossDialog.show();
        }
    }


    /**
     * The content does not depend on account data, so the dialog is built once and reused. If no
     * activity was available, building is retried on the next call.
     */
    public void showMarginLevelDialog() {

        if (levelDialog == null) {
            String levelTitleStr = Res.get(R.string.user_info_level_tips_title);
            TipsDialog.Builder levelDialogBuilder = new TipsDialog.Builder();
            levelDialogBuilder.setTitle(Res.get(R.string.user_info_margin_level_ratio_new));
            levelDialogBuilder.setMessage(levelTitleStr);
            levelDialogBuilder.setButtonText(Res.get(R.string.btn_know));

            conflict.BaseActivity currentActivity = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
            if (currentActivity != null)
                levelDialog = levelDialogBuilder.build(currentActivity);
        }
        if (levelDialog != null) {
            levelDialog.show();
        }
    }

    /**
     * Does nothing when accountType, freshly read from AppSettings, is 0. When hidden, the
     * balances show a placeholder and units are cleared. When shown, the first balance comes from
     * getBalance and the second from balanceUt. A logged-out session gets a separate placeholder
     * in both modes.
     */
    public final void setBalanceVisible(boolean visible) {
        accountType = AppSettings.getInstance().getAccountType();
        if (showToggle != null && balanceView != null && accountType != 0) {
            if (!visible) {
                showToggle.setImageResource(R.mipmap.a_icon_login_uneyes);
                balanceView.setText(glance.Session.get().isLogin() ? Decoder.decode("","") : Decoder.decode("",""));
                balanceUtView.setText(glance.Session.get().isLogin() ? Decoder.decode("","") : Decoder.decode("",""));
                unitView.setText("");
                unitUtView.setText("");
            } else {
                showToggle.setImageResource(R.mipmap.a_icon_login_eyes);
                balanceView.setText(glance.Session.get().isLogin() ? getBalance() : Decoder.decode("","") );
                balanceUtView.setText(glance.Session.get().isLogin() ? balanceUt : Decoder.decode("","") );
                unitView.setText(Res.get(R.string.deposit_crypto_usd));
                unitUtView.setText(Res.get(R.string.deposit_crypto_ut));
            }

            // The cached value is filled from the account only while it is the empty string, so it
            // is set once until something else clears it.
            if ("".equals(AppSettings.getInstance().cachedValue)) {
                AppSettings.getInstance().cachedValue = glance.Session.get().account.getString(Decoder.decode("",""));
            }
        }
    }

    /**
     * Rapid repeat clicks are dropped by the guard before any branch runs.
     */
    @Override
    public void onClick(View v) {
        if (sudden.ClickGuard.isFastClick()) return;
        if (v.getId() == R.id.asset_show_view) {
            if (!glance.Session.get().isLogin()) return;
            // The preference defaults to true, so the first toggle hides the balances. The view is
            // updated before the new value is saved.
            boolean isShow = AppSettings.getInstance().getBoolean(Decoder.decode("",""),true);
            setBalanceVisible(!isShow);
            AppSettings.getInstance().putBoolean(Decoder.decode("",""),!isShow);

        } else if (v.getId() == R.id.asset_deposit_view) {
            //充值，账户信息判断
            if (AppSettings.getInstance().getAccountType() == 2) {
                new approval.Prompt((Activity) context).show(1,Decoder.decode("",""));
            } else {

                anger.Navigator.openRecharge(context, 0.0);
            }
            if (clickListener != null)
                clickListener.onButtonClick(v.getId());
        } else if (v.getId() == R.id.force_title_view) {
            showStopLossDialog();
        } else if (v.getId() == R.id.asset_level_title) {
            showMarginLevelDialog();
        }
    }




    // 按保证金比例区间旋转指示图并设置颜色
    private void setMarginLevelView(String balance) {
       // Two special level strings skip parsing; the needle goes back to 0 degrees and the text is
       // still shown.
       if(balance.equals(Decoder.decode("","")) ||balance.equals(Decoder.decode("",""))){
           levelImageRight.animate().rotation(0);
           levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
           levelView.setText(Res.format(R.string.fenxian_title,balance));
           return;
       }

        // A marker string is stripped before parsing. The bands below have inclusive upper bounds,
        // and the needle turns 45 degrees less per band as the level rises. For example, "150"
        // falls in (100, 200] and rotates to 157.5; anything above 1000 rotates to 22.5.
        double value = beside.Numbers.parse(balance.replace(Decoder.decode("",""), ""));

        if (value <= 60) {
            levelImageRight.animate().rotation(247.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        } else if (value <= 100) {
            levelImageRight.animate().rotation(202.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        } else if (value <= 200) {
            levelImageRight.animate().rotation(157.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        } else if (value <= 300) {
            levelImageRight.animate().rotation(112.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        } else if (value <= 1000) {
            levelImageRight.animate().rotation(67.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        } else {
            levelImageRight.animate().rotation(22.5f);
            levelView.setTextColor(Color.parseColor(Decoder.decode("","")));
        }
        levelView.setText(Res.format(R.string.fenxian_title, balance));
    }

    /**
     * Runs only for account type 1. It returns early with no context, an empty token or a request
     * already in flight. The context is cast to Activity, so this view must sit in an Activity.
     */
    public void getCnAssetBalance() {
        shoe.DebugLog.log(Decoder.decode("","") + AppSettings.getInstance().getAccountType());
        if (AppSettings.getInstance().getAccountType() == 1){
            if (context == null) return;

            if (TextUtils.isEmpty(afternoon.BalanceRequest.getToken())) return;
            if (isLoadingDeposit) return;
            isLoadingDeposit = true;

            afternoon.BalanceRequest balanceRequest = new afternoon.BalanceRequest(context);
            String currency = Res.get(R.string.deposit_crypto_ut);
            balanceRequest.fetch((Activity) context, currency, new RequestCallback() {
                @Override
                public void onSuccess(Object resultObj) {
                    // The flag is cleared first in both callbacks so a later call can fetch again,
                    // even after a failure.
                    isLoadingDeposit = false;
                    setBalanceUt((JSONObject) resultObj);
                    setBalanceVisible(AppSettings.getInstance().getBoolean(Decoder.decode("",""), true));
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    isLoadingDeposit = false;
                }
            });
        }

    }

    public String balanceUt = "";
    public String equityUt = "";

    /**
     * For each of the two values, a present non-null number is stored through
     * String.valueOf(optDouble), so 3 becomes "3.0". A missing or JSON-null key stores a
     * placeholder, because isNull is true in both cases. A null object leaves both fields
     * unchanged.
     */
    public void setBalanceUt(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (!jsonObject.isNull(Decoder.decode("",""))) {
                balanceUt = String.valueOf(jsonObject.optDouble(Decoder.decode("","")));
            }else{
                balanceUt = Decoder.decode("","");
            }

            if (!jsonObject.isNull(Decoder.decode("",""))) {
                equityUt = String.valueOf(jsonObject.optDouble(Decoder.decode("","")));
            }else{
                equityUt = Decoder.decode("","");
            }

        }
    }

    /**
     * The account string is formatted with 2 as the decimals argument. If it cannot be parsed as a
     * double, the raw string is returned unchanged.
     */
    private String getBalance() {
        String balance = glance.Session.get().account.getString(Decoder.decode("",""));

        try {
            balance = beside.Numbers.format(Double.valueOf(balance), 2);
        } catch (Throwable e) {
        }

        return balance;
    }
}
