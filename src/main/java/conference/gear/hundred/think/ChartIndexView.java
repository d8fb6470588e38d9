/*
 * Shows an index chart card for one product: setProduct decides visibility and starts a load, and
 * the loaded data fills a list of dated rows and a ChartView. setProduct stores the product and
 * hides the whole view unless the type is 6. Otherwise it shows the loading animation and, when a
 * product config exists, calls getIndexData. IndexLoader hands the response to a callback that
 * clears and refills the shared chartData, then refreshData calls bindData to build the rows and
 * redraw the chart. init must run first, since it finds every child view, applies night or day
 * colours and creates the loader and the empty data holder.
 */
package conference.gear.hundred.think;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.DataCallback;

import criteria.paint.advice.offensive.ChartView;

import for_.ChartItem;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import ocean.PromptDialog;

import paint.negative.evaluation.testify.AnimView;

import position.ChartData;

import recording.ChartParser;

import story.ThemeConfig;

import take.IndexLoader;

public class ChartIndexView extends RelativeLayout {

    public Activity hostActivity;

    public View contentLayout;

    public TextView titleView1;

    public TextView titleView2;

    public TextView titleType1;

    public TextView titleType2;

    public TextView titleView3;

    public TextView titleView4;

    public TextView titleView5;

    public TextView titleTips1;

    public TextView titleTips2;

    public TextView titleTips3;

    public TextView titleTips4;

    public TextView titleView6;

    public TextView titleView7;

    public TextView titleView8;

    public View indexLineLayout;

    public LinearLayout dataLayout;

    public ChartView chartView;

    public AnimView animView;

    public int productId;

    public int productType;

    public IndexLoader indexLoader;

    public String indexValue = "";

    public for_.DataItem currentItem;

    /**
     * Created once in init and reused; each successful load clears and refills this same instance,
     * which bindData then passes to chartView.setDataItemResult.
     */
    public ChartData chartData;

    /**
     * Built on the first showDialog that finds a top activity, then reused by later calls.
     */
    public PromptDialog dialog;

    /**
     * The dialog is built against the top activity from ActivityStack, not hostActivity. If there
     * is no top activity, nothing is built or shown and dialog stays null, so a later call tries
     * again.
     */
    public void showDialog() {
        if (dialog == null) {
            String content = art.ResourceText.getString(R.string.chart_data_index_tips2);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(art.ResourceText.getString(R.string.chart_data_index_title1));
            builder.setMessage(content);
            builder.setButton(art.ResourceText.getString(R.string.btn_know));
            android.app.Activity topActivity = activity.ActivityStack.getInstance().top();
            if (topActivity != null) {
                dialog = builder.create(topActivity);
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Parses dateTime with a fixed source pattern and reformats it with format. On any parse or
     * pattern failure the catch leaves result as the input, so an unreadable date is shown as its
     * raw text.
     */
    public final String formatDate(String dateTime, String format) {
        SimpleDateFormat originalFormat = new SimpleDateFormat(resemble.StringCodec.decode("",""));
        Date date = null;
        String result = dateTime;
        try {
            date = originalFormat.parse(dateTime);
            // A new SimpleDateFormat is created on every call, so no formatter state is shared
            // between calls.
            SimpleDateFormat newFormat = new SimpleDateFormat(format);
            result = newFormat.format(date);
        } catch (Exception e) {
            // unparsable input is returned unchanged
        }

        return result;
    }

    /**
     * Each constructor calls init, which finds the child views that every other method uses.
     */
    public ChartIndexView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Each fixed label gets its night or day colour; titleView7 and titleView8 use color_c in both
     * modes. The animation image is swapped too. Rows built by bindData are not covered here; they
     * take their colours at bind time.
     */
    public void applyTheme(boolean isNight) {
        if (isNight) {
            titleView1.setTextColor(getResources().getColor(R.color.color_e));
            titleView2.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleType1.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleType2.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleView3.setTextColor(getResources().getColor(R.color.color_e));
            titleView4.setTextColor(getResources().getColor(R.color.color_night_657081));
            titleView5.setTextColor(getResources().getColor(R.color.color_e));
            titleTips1.setTextColor(getResources().getColor(R.color.color_e));
            titleTips2.setTextColor(getResources().getColor(R.color.color_e));
            titleTips3.setTextColor(getResources().getColor(R.color.color_e));
            titleTips4.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleView6.setTextColor(getResources().getColor(R.color.color_e));
            titleView7.setTextColor(getResources().getColor(R.color.color_c));
            titleView8.setTextColor(getResources().getColor(R.color.color_c));

            animView.setImageSrc(R.mipmap.icon_anim_chart_data_3_dark);

        } else {
            titleView1.setTextColor(getResources().getColor(R.color.color_b));
            titleView2.setTextColor(getResources().getColor(R.color.color_b));
            titleType1.setTextColor(getResources().getColor(R.color.color_b));
            titleType2.setTextColor(getResources().getColor(R.color.color_b));
            titleView3.setTextColor(getResources().getColor(R.color.color_b));
            titleView4.setTextColor(getResources().getColor(R.color.color_979DA8));
            titleView5.setTextColor(getResources().getColor(R.color.color_b));
            titleTips1.setTextColor(getResources().getColor(R.color.color_979DA8));
            titleTips2.setTextColor(getResources().getColor(R.color.color_979DA8));
            titleTips3.setTextColor(getResources().getColor(R.color.color_979DA8));
            titleTips4.setTextColor(getResources().getColor(R.color.color_b));
            titleView6.setTextColor(getResources().getColor(R.color.color_b));
            titleView7.setTextColor(getResources().getColor(R.color.color_c));
            titleView8.setTextColor(getResources().getColor(R.color.color_c));

            animView.setImageSrc(R.mipmap.icon_anim_chart_data_3);
        }
    }

    public final void bindData() {

        // Nothing is bound when chartData is null.
        if (chartData != null) {

            // With fewer than 7 items the whole card is hidden and nothing is bound. A 6-item
            // response therefore leaves the card gone even though setProduct made it visible.
            if (chartData.size() < 7) {
                animView.setVisibility(GONE);
                setVisibility(GONE);
                return;
            }
            // The first item supplies the headline values shown in titleView2, titleView5 and
            // titleView3.
            ChartItem chartItem0 = chartData.get(0);
            ChartItem chartItem = chartItem0;

            if (chartItem != null) {
                titleView2.setText(art.ResourceText.format(R.string.chart_data_index_cur, chartItem.getValue(resemble.StringCodec.decode("","")))
                );

                titleView5.setText(chartItem.getValue(resemble.StringCodec.decode("","")));
                titleView3.setText(chartItem.getValue(resemble.StringCodec.decode("","")));
            }

            // Rows from an earlier bind are removed first, so a repeated load replaces rows rather
            // than appending them. With 10 items the layout ends with exactly 10 rows.
            dataLayout.removeAllViews();

            int itemCount = chartData.size();
            for (int i = 0; i < itemCount; i++) {

                ChartItem chart = chartData.get(i);

                // attachToRoot false gives the row dataLayout's layout params, while addView below
                // does the actual attaching.
                View itemView = LayoutInflater.from(hostActivity).inflate(R.layout.item_chart_data_index, dataLayout, false);
                TextView itemTitle = itemView.findViewById(R.id.item_title);
                itemTitle.setText(formatDate(chart.getValue(resemble.StringCodec.decode("","")), resemble.StringCodec.decode("","")));

                TextView itemValue = itemView.findViewById(R.id.item_value);
                itemValue.setText(chart.getValue(resemble.StringCodec.decode("","")));

                // Row colours follow ThemeConfig.nightMode at the moment of binding, since
                // applyTheme only colours the fixed labels.
                if (ThemeConfig.nightMode) {
                    itemTitle.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
                    itemValue.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
                } else {
                    itemTitle.setTextColor(getResources().getColor(R.color.color_b));
                    itemValue.setTextColor(getResources().getColor(R.color.color_b));
                }

                dataLayout.addView(itemView);
            }


            // The chart area replaces the loading animation only after all rows are in place.
            setVisibility(VISIBLE);
            indexLineLayout.setVisibility(VISIBLE);
            animView.setVisibility(GONE);

            chartView.setDataItemResult(chartData);
            chartView.refresh();
        }
    }

    public final void init(Context context, AttributeSet attrs) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.chart_view_index, this, true);
        // The cast requires an Activity context; any other context throws ClassCastException here.
        // The activity is later used to inflate rows and to run the loader.
        hostActivity = (Activity) context;

        contentLayout = rootView.findViewById(R.id.content_layout);
        titleView1 = rootView.findViewById(R.id.title_view1);
        titleView2 = rootView.findViewById(R.id.title_view2);

        titleType1 = rootView.findViewById(R.id.title_type1);
        titleType2 = rootView.findViewById(R.id.title_type2);

        titleView3 = rootView.findViewById(R.id.title_view3);
        titleView4 = rootView.findViewById(R.id.title_view4);
        titleView5 = rootView.findViewById(R.id.title_view5);

        titleTips1 = rootView.findViewById(R.id.title_tips1);
        titleTips2 = rootView.findViewById(R.id.title_tips2);
        titleTips3 = rootView.findViewById(R.id.title_tips3);
        titleTips4 = rootView.findViewById(R.id.title_tips4);

        titleView6 = rootView.findViewById(R.id.title_view6);
        titleView7 = rootView.findViewById(R.id.title_view7);
        titleView8 = rootView.findViewById(R.id.title_view8);

        indexLineLayout = rootView.findViewById(R.id.index_line_layout);
        animView = rootView.findViewById(R.id.anim_view);

        dataLayout = rootView.findViewById(R.id.data_layout);
        chartView = rootView.findViewById(R.id.view_index);

        // Tapping the first title opens the explanatory prompt dialog.
        titleView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // Colours are applied once, from the night-mode flag at creation time.
        applyTheme(ThemeConfig.nightMode);

        indexLoader = new IndexLoader();

        // chartData starts empty, so a bind before any load hides the view through the size check
        // (0 < 7).
        chartData = new ChartData();
    }

    public ChartIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setProduct(int productId, int productType) {
        this.productId = productId;
        this.productType = productType;
        // The product config is looked up before the type check, so currentItem is updated even
        // when the method then returns early.
        this.currentItem = glance.ProductManager.getInstance().getProductConfig(productId);

        // only product type 6 shows the index chart
        if (this.productType != 6) {
            setVisibility(GONE);
            return;
        }
        // While loading, the headline is reset and the chart area is swapped for the animation
        // until bindData runs.
        titleView2.setText(art.ResourceText.format(R.string.chart_data_index_cur,
                                    resemble.StringCodec.decode("", ""))
        );
        indexLineLayout.setVisibility(GONE);
        animView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);

        // Without a product config no load starts, so the animation stays visible.
        if (currentItem != null) {
            indexValue = currentItem.getValue(resemble.StringCodec.decode("",""));
            getIndexData();
        }
    }

    private void getIndexData() {
        // On success the shared chartData is cleared before parsing, so items from an earlier load
        // are not mixed with new ones, and the view is then rebound. Errors are ignored, which
        // leaves whatever state setProduct set, normally the loading animation.
        indexLoader.load(hostActivity, new DataCallback() {
            @Override
            public void onLoaded(Object response) {
                chartData.clear();
                ChartParser.parse(chartData, response);
                ChartIndexView.refreshData(ChartIndexView.this);
            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    public ChartIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Static entry used by the load callback; it only forwards to bindData on the given view.
     */
    public static void refreshData(final ChartIndexView indexView) {
        indexView.bindData();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
