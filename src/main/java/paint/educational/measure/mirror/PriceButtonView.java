/*
 * A compound view that inflates a sell-price button, a buy-price button and a spread label and
 * fills them from a DataBean. Every constructor runs initView, which binds the children, makes
 * this view the click handler for both buttons and applies the shared price typeface when one is
 * set. setTickData recolours both buttons from the AppSettings colour mode, then writes the prices
 * and spread from the model. Clicks are passed on by view id to the PriceClickListener given to
 * setBtnClickListener.
 */
package paint.educational.measure.mirror;

import activity.PriceClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.AppSettings;

import model.DataBean;

import hyh.ph.bn.R;

import station.maybe.preparation.historian.AutoScaleTextView;

public class PriceButtonView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public View contentLayout;
    public LinearLayout chartPriceBtnContainer; //买卖价格布局


    public RelativeLayout sellPriceLayout;   //点击的卖四价
    public RelativeLayout buyPriceLayout;   //点击的买四价
    public TextView sellPriceTitle; //卖四标题
    public TextView buyPriceTitle;  //买四标题
    public AutoScaleTextView sellPrice;  //卖四价
    public AutoScaleTextView buyPrice;   //买四价
    public TextView spreadView; //点差

    public View dividerView;//分割线

    public DataBean model;
    /**
     * Set from setTickData only when a non-null model is passed; stays 0 until then.
     */
    public int position = 0;
    public boolean selected = false;
    /**
     * Stays null until setBtnClickListener is called, and onClick drops clicks until then.
     */
    public PriceClickListener listener = null;

    public PriceButtonView(Context context) {
        super(context);
        initView(context);
    }

    public PriceButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTickData(DataBean model, int position) {

        // Both checks test the same mode: a match gives the sell button the red drawable and the
        // buy button the green one, otherwise each gets the opposite colour.
        if (AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
            //卖四W
            sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_red_act);
        } else {
            sellPriceLayout.setBackgroundResource(R.drawable.app_img_jy_green_act_otation);
        }
        if (AppSettings.getInstance().getColorMode().equals(resemble.StringDecoder.decode("",""))) {
            //买四W
            buyPriceLayout.setBackgroundResource(R.drawable.app_green_right);
        } else {
            buyPriceLayout.setBackgroundResource(R.drawable.app_red_right);
            //红色价格
        }
        // Backgrounds are applied even for a null model, which then returns with the earlier
        // prices, position and model left as they were.
        if (model == null) {
            return;
        }
        this.position = position;
        this.model = model;

        sellPrice.setText(this.model.getValue(resemble.StringDecoder.decode("","")));  //卖四V
        buyPrice.setText(this.model.getValue(resemble.StringDecoder.decode("","")));  //买四V
        // Spread mode 0 hides the spread label; any other value shows it with the model's spread
        // value.
        if (AppSettings.getInstance().getSpreadMode() == 0) {//隐藏点差
            spreadView.setVisibility(View.GONE);
        } else {
            spreadView.setVisibility(View.VISIBLE);
            spreadView.setText(this.model.getValue(resemble.StringDecoder.decode("","")));//点差
        }
    }

    public void initView(Context context) {
        this.context = context;
        // With attachToRoot true the layout becomes children of this RelativeLayout and the call
        // returns this view, so the lookups below search its own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.community_price_btn, this, true);
        //布局
        contentLayout = view.findViewById(R.id.content_layout);
        chartPriceBtnContainer = (LinearLayout) view.findViewById(R.id.chart_price_btn_container);//买卖价格
        //按钮
        sellPriceLayout = (RelativeLayout) view.findViewById(R.id.sell_price_layout);
        buyPriceLayout = (RelativeLayout) view.findViewById(R.id.buy_price_layout);
        //标题
        sellPriceTitle = (TextView) view.findViewById(R.id.sell_price_title);
        buyPriceTitle = (TextView) view.findViewById(R.id.buy_price_title);
        sellPrice = (AutoScaleTextView) view.findViewById(R.id.sell_price);//卖四
        buyPrice = (AutoScaleTextView) view.findViewById(R.id.buy_price);//买四

        spreadView = (TextView) view.findViewById(R.id.spreed_view);//点差
        dividerView = view.findViewById(R.id.divider_view);//分割线
        sellPriceLayout.setOnClickListener(this);
        buyPriceLayout.setOnClickListener(this);
        // The typeface is read once at construction, so changing priceTypeface later does not
        // restyle views that already exist.
        if (AppSettings.getInstance().priceTypeface != null){
            sellPrice.setTypeface(AppSettings.getInstance().priceTypeface);
            buyPrice.setTypeface(AppSettings.getInstance().priceTypeface);
        }

    }

    /**
     * 设置点击事件
     */
    public void setBtnClickListener(PriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The id is sell_price_layout or buy_price_layout, the only views given this listener, so
        // the listener tells the two buttons apart by it.
        if (listener != null) {
            //回掉
            listener.onPriceClick(v.getId());
        }

    }
}
