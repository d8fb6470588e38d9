/*
 * Shows one deal record, passed in the launching Intent, as a read-only detail page. initView
 * looks up the text views and the forced-close section. initData then reads the parcelable record
 * and lets fillOrder write direction, product, type, time, price, volume, fee and ids. For two
 * deal types it also fills the forced-close reason and loads a supplement page into the embedded
 * web view. fillOrder and initData write to views found by initView, so initView must have run
 * first.
 */
package law.object.wide.identify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.HostConfig;
import anger.UserSettings;

import art.ResUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import conflict.BaseActivity;

import hyh.ph.bn.R;

import pound.opening.justify.appeal.DealRecordBean;

import preparation.expense.shine.car.LikelyTranslate;

import resemble.StringDecoder;

/**
 * <p>
 * 成交-订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    public small.Presenter presenter = new small.Presenter();
    public TextView directionView;
    public TextView productView;
    public TextView tradeTypeView;
    public TextView tradeTimeView;
    public TextView tradePriceView;
    public TextView tradeLotView;
    public TextView handlingFeeView;
    public TextView openPositionIdView;
    public TextView tradeIdView;
    public TextView forcedReasonView;
    public RelativeLayout forcedAccountLayout;
    public TextView forcedAccountView;
    public RelativeLayout forcedTotalLayout;
    public TextView forcedTotalView;
    public LikelyTranslate webView;
    /**
     * Configures the embedded web view and loads the given address; when a page finishes, the
     * view's layout params are reset so its height follows the content.
     */
    public final void loadOrderWeb(String web) {
        LikelyTranslate.setSmallWebViewEnabled(true);
        webView.munich(webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);//是否可以缩放
        webSetting.setBuiltInZoomControls(true);//是否显示缩放按钮
        webSetting.setUseWideViewPort(true);//大视图模式
        webSetting.setSupportMultipleWindows(false);//不允许多窗口打开
        webSetting.setAppCacheEnabled(true);//是否使用缓存
        webSetting.setDomStorageEnabled(true);//开启本地DOM存储
        webSetting.setJavaScriptEnabled(true);  //开启JavaScript支持
        webSetting.setGeolocationEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setSavePassword(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //兼容混合模式
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view2, String url) {
                super.onPageFinished(view2, url);
                // The resize is posted with runOnUiThread so it runs on the main thread whatever
                // thread delivers the callback; WRAP_CONTENT height lets the view grow to the
                // loaded page instead of keeping its layout height.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData() {
        try {
            // The record is read from the Intent extra under a decoded key. If it is absent,
            // fillOrder returns early and the getDealType call below throws, which the empty catch
            // absorbs, leaving only the static layout.
            DealRecordBean.DataBeanX.DataBean orderData = getIntent().getParcelableExtra(StringDecoder.decode("", ""));
            fillOrder(orderData);
            // Deal type 64 shows the force_close_loss reason, reveals the account and total rows
            // with the two values from the record, and loads a page built from the base URL plus a
            // decoded path.
            if(orderData.getDealType()==64){
                forcedReasonView.setText(ResUtils.getString(R.string.force_close_loss));
                forcedAccountLayout.setVisibility(View.VISIBLE);
                forcedAccountView.setText(orderData.getNetworthForStrongFlat());
                forcedTotalLayout.setVisibility(View.VISIBLE);
                forcedTotalView.setText(orderData.getOccupyMarginForStrongFlat());
                loadOrderWeb(HostConfig.getInstance().getBaseUrl()+StringDecoder.decode("", ""));
            }else if(orderData.getDealType()==160){
                forcedReasonView.setText(ResUtils.getString(R.string.force_close_end_time));
                loadOrderWeb(HostConfig.getInstance().getBaseUrl()+StringDecoder.decode("", ""));
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void initView() {
        titleBar.setAppTitle(ResUtils.getString(R.string.order_details));
        directionView = (TextView) findViewById(R.id.tvItemDirection);
        productView = (TextView) findViewById(R.id.tvItemProduct);
        tradeTypeView = (TextView) findViewById(R.id.tvItemTradeType);
        tradeTimeView = (TextView) findViewById(R.id.tvItemTradeTime);
        tradePriceView = (TextView) findViewById(R.id.tvItemTradePrice);
        tradeLotView = (TextView) findViewById(R.id.tvItemTradeLot);
        handlingFeeView = (TextView) findViewById(R.id.tvItemHandlingFee);
        openPositionIdView = (TextView) findViewById(R.id.tvItemOpenPositionId);
        tradeIdView = (TextView) findViewById(R.id.tvItemTradeId);

        // The forced-close section is made visible for every record, including deal types that
        // fill none of its fields.
        findViewById(R.id.trade_forced).setVisibility(View.VISIBLE);

        // The shared number typeface is applied to the five numeric fields only when it has been
        // loaded; otherwise they keep the layout font.
        if(UserSettings.getInstance().numberTypeface!=null){
            tradePriceView.setTypeface(UserSettings.getInstance().numberTypeface);
            tradeLotView.setTypeface(UserSettings.getInstance().numberTypeface);
            tradeIdView.setTypeface(UserSettings.getInstance().numberTypeface);
            handlingFeeView.setTypeface(UserSettings.getInstance().numberTypeface);
            openPositionIdView.setTypeface(UserSettings.getInstance().numberTypeface);
        }

        forcedReasonView =(TextView) findViewById(R.id.tv_trade_forced_reason);
        forcedAccountLayout =(RelativeLayout) findViewById(R.id.rl_trade_forced_account);
        forcedAccountView =(TextView) findViewById(R.id.tv_trade_forced_account);
        forcedTotalLayout =(RelativeLayout) findViewById(R.id.rl_trade_forced_total);
        forcedTotalView =(TextView) findViewById(R.id.tv_trade_forced_total);
        webView = (LikelyTranslate) findViewById(R.id.wv_trade_forced_supplement);
    }

    /**
     * Writes the record into the views; a null record leaves them unchanged.
     */
    public final void fillOrder(DealRecordBean.DataBeanX.DataBean orderData) {
        if (orderData == null) return;

        // A direction matching the decoded key is shown as buy, and any other value as sell. The
        // color mode flips the pair: when it matches its decoded key, buy uses color_3EB87D and
        // sell uses color_FB2E3B, otherwise the two colors swap. The trade type text always takes
        // the same color as the direction.
        if (orderData.getDirection().equals(StringDecoder.decode("", ""))) {
            if (UserSettings.getInstance().getColorMode().equals(StringDecoder.decode("", ""))) {
                tradeTypeView.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                directionView.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
            } else {
                tradeTypeView.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                directionView.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
            }
            directionView.setText(ResUtils.getString(R.string.quote_title_buy_new));
        } else {
            if (UserSettings.getInstance().getColorMode().equals(StringDecoder.decode("", ""))) {
                tradeTypeView.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
                directionView.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
            } else {
                tradeTypeView.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
                directionView.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
            }
            directionView.setText(ResUtils.getString(R.string.quote_title_sell_new));
        }
        productView.setText(orderData.getDisplayName());
        // A report type matching the decoded key is labeled order_type_create; every other value
        // falls back to order_type_close_market.
        if (orderData.getReportType().equals(StringDecoder.decode("", ""))) {
            tradeTypeView.setText(ResUtils.getString(R.string.order_type_create));
        } else {
            tradeTypeView.setText(ResUtils.getString(R.string.order_type_close_market));
        }
        // The execution time is made a string by concatenation before DateUtils.formatTime formats
        // it; price, volume and fee are shown in their plain string forms with no rounding.
        tradeTimeView.setText(previous.DateUtils.formatTime(orderData.getExectime() + "", null));
        tradePriceView.setText(orderData.getExecprice() + "");
        tradeLotView.setText(orderData.getExecvolume() + "");
        handlingFeeView.setText(orderData.getCommission() + "");
        // Both ids are shown with a decoded label string placed before them.
        openPositionIdView.setText(StringDecoder.decode("", "")+ orderData.getPositionId());
        tradeIdView.setText(StringDecoder.decode("", "") + orderData.getDealId());
    }
}
