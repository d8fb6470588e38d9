/*
 * Shows a buy/sell ratio bar chart for one product and hides itself when there is too little data.
 * The constructors inflate the layout, bind the child views, apply day or night colors and create
 * the shared chartData list and loader. setProduct puts the view in a loading state with a
 * placeholder animation, reads a request key from the product's config and starts a load. On
 * success the callback refills chartData and calls updateVisibility, which shows either the chart
 * or nothing. The view must be built with an Activity context, because initView casts it.
 */
package paint.darkness.tough.pollution;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.RequestCallback;

import criteria.paint.write.coalition.RatioBarChartView;

import detail.IndexDataLoader;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.AnimView;

public class RatioChartView extends RelativeLayout {


    public View contentLayout;
    public View layout1;


    public TextView titleView1;
    public TextView titleView2;
    public TextView titleTips1;
    public TextView titleBuy;
    public TextView titleSell;
    public RatioBarChartView ratioDrawView;


    public Activity activity;
    public IndexDataLoader loader;

    public position.DataItemResult chartData;
    public for_.DataItem dataModel;
    public int productType;
    public int productId;
    public String requestKey = "";
    public AnimView animView;

    /**
     * Each constructor calls initView, so child views, theme and chartData are ready before any
     * public method can be called.
     */
    public RatioChartView(Context context) {
        super(context);
        initView(context, null);
    }

    public RatioChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    public RatioChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();


    }

    public final void initView(Context context, AttributeSet attrs) {

        // attachToRoot is true, so the layout's children become children of this view and the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.chart_view_ratio, this, true);
        // Any Context that is not an Activity makes this cast throw ClassCastException. The stored
        // activity is later passed to the loader.
        activity = (Activity) context;

        contentLayout = view.findViewById(R.id.content_layout);
        layout1 = view.findViewById(R.id.layout1);


        titleView1 = (TextView) view.findViewById(R.id.title_view1);
        titleView2 = (TextView) view.findViewById(R.id.title_view2);
        titleTips1 = (TextView) view.findViewById(R.id.title_tips1);
        titleBuy = (TextView) view.findViewById(R.id.title_buy);
        titleSell = (TextView) view.findViewById(R.id.title_sell);
        ratioDrawView = (RatioBarChartView) view.findViewById(R.id.ratio_draw_view);
        animView = (AnimView) view.findViewById(R.id.anim_view);

        // This must run after every view lookup above, because applyTheme sets colors and images
        // on those views.
        applyTheme(story.ThemeConfig.nightMode);

        // Only this one list is ever created. Each successful load clears it and refills it, and
        // the chart keeps the same list.
        chartData = new position.DataItemResult();
        loader = new IndexDataLoader();



    }

    /**
     * Turns the current chartData into visible state. If chartData is null, nothing changes.
     * Otherwise the item count decides between hiding the whole view and showing the chart with
     * fresh data.
     */
    public final void updateVisibility() {
        if (chartData != null) {
            // Four items hide the chart, the animation, layout1 and this view itself. Five or more
            // show the chart and layout1, stop the placeholder, hand the list to the chart and
            // redraw it.
            if (chartData.size() < 5) {
                ratioDrawView.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                ratioDrawView.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.VISIBLE);
                animView.setVisibility(View.GONE);

                ratioDrawView.setDataItemResult(chartData);
                ratioDrawView.refresh();
            }
        }
    }

    /**
     * true selects the night palette. titleTips1 keeps color_c in both modes, and the placeholder
     * animation image switches between its dark and light forms.
     */
    public void applyTheme(boolean icon) {
        if (icon) {
            titleView1.setTextColor(getResources().getColor(R.color.color_e));
            titleView2.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleTips1.setTextColor(getResources().getColor(R.color.color_c));
            titleBuy.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleSell.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));

            animView.setImageSrc(R.mipmap.icon_anim_chart_data_1_dark);
        } else {
            titleView1.setTextColor(getResources().getColor(R.color.color_b));
            titleView2.setTextColor(getResources().getColor(R.color.color_b));

            titleTips1.setTextColor(getResources().getColor(R.color.color_c));
            titleBuy.setTextColor(getResources().getColor(R.color.color_b));
            titleSell.setTextColor(getResources().getColor(R.color.color_b));

            animView.setImageSrc(R.mipmap.icon_anim_chart_data_1);
        }
    }

    /**
     * Stores the product, looks up its config and resets the view to the loading state: chart and
     * layout1 hidden, animation shown.
     */
    public void setProduct(int productType, int productid) {
        this.productType = productType;
        this.productId = productid;
        dataModel = glance.DataCenter.getInstance().getProductConfig(productType);

        ratioDrawView.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);

        // If the product type has no config, no request is sent and the placeholder animation
        // stays on screen.
        if (dataModel != null) {
            requestKey = dataModel.getString(resemble.StringCodec.decode("", ""));
            getIndexData();
        }
    }

    private void getIndexData() {
        // Loads with the current requestKey. A failure changes nothing, so the view keeps whatever
        // it showed before.
        loader.load(activity, requestKey, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The list is emptied before parsing, so a repeated load replaces the old items
                // instead of adding to them.
                chartData.clear();
                recording.RatioParser.parse(chartData, result);
                RatioChartView.this.updateVisibility();
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

}
