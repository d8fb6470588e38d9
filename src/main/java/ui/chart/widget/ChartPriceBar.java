/*
 * Shows a quote header strip for a chart: the latest price, a time, a change, a percent, and
 * labelled open, close, high and low values, each colored by direction. init inflates a portrait
 * or landscape layout chosen by the orientation attribute and caches the text views. setTickData
 * fills the views from a data item and then calls setPriceView for the four labelled fields.
 * setCursorData overwrites the same views from a chart cluster, comparing prices against a
 * reference close. Direction colors are copied from the shared QuoteColors instance, and
 * setNightMode swaps flatColor and re-renders the stored item.
 */
package ui.chart.widget;

import activity.BtnClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import anger.FontManager;

import charity.article.principle.belief.ClusterShe;

import hyh.ph.bn.R;

public class ChartPriceBar extends RelativeLayout {

    /**
     * Copies taken in init from QuoteColors; getDirectionColor and setTickData read these, and
     * only flatColor is changed later, by setNightMode.
     */
    public int downColor;
    public int upColor;
    public int flatColor;

    // 1 = portrait layout, 2 = landscape layout
    public int orientation = 1;

    public TextView tvNew;
    public TextView tvTime;
    public TextView tvRange;
    public TextView tvPercent;

    public TextView tvOpen;
    public TextView tvHigh;
    public TextView tvClose;
    public TextView tvLow;

    /**
     * Looked up only when orientation is 2, so both stay null in the portrait layout; every use
     * checks for null first.
     */
    public TextView tvName;
    public TextView tvSubName;

    public View rootView;

    /**
     * Receives R.id.product_name when the landscape name view is tapped; while null, taps do
     * nothing.
     */
    public BtnClickListener btnClickListener;

    /**
     * Last non-null item given to setTickData; setPriceView reads it and setNightMode renders it
     * again.
     */
    public for_.DataItem tickData;

    /**
     * When true, setTickData stops after the latest price and its color, leaving change, percent
     * and the labelled fields as they were.
     */
    public boolean staticData = false;

    public int state = 0;


    public String tag = resemble.StringDecoder.decode("", "");

    /**
     * Built from code there are no attributes, so init keeps the portrait default.
     */
    public ChartPriceBar(Context context) {
        super(context);
        init(context, null);
    }

    public ChartPriceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartPriceBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Must finish before any setter runs, because every setter writes to the views found here.
     * Attributes are read before inflation because orientation picks the layout; any value other
     * than 1 selects the landscape layout.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartPriceBar2);

            int screenChartOrientation = R.styleable.ChartPriceBar2_screen_orientation;
            if (typedArray.hasValue(screenChartOrientation)) {
                orientation = typedArray.getInt(screenChartOrientation, 1);
            }
        }

        int res = (orientation == 1) ?
                R.layout.chart_price_bar_port : R.layout.chart_price_bar_land;
        // With attachToRoot true the children are added to this layout and the returned view is
        // this layout, so findViewById searches the inflated children.
        View view = LayoutInflater.from(context).inflate(res, this, true);

        rootView = view.findViewById(R.id.chart_price_bar_root);

        tvNew = view.findViewById(R.id.price_new);//最新价
        tvTime = view.findViewById(R.id.price_time);//时间
        tvRange = view.findViewById(R.id.price_range);//涨跌额
        tvPercent = view.findViewById(R.id.price_precent);//振幅

        tvOpen = view.findViewById(R.id.price_open);//开盘
        tvHigh = view.findViewById(R.id.price_high);//最高
        tvClose = view.findViewById(R.id.price_close);//收盘
        tvLow = view.findViewById(R.id.price_low);//最低

        if (orientation == 2) {//横屏时 显示 股票名称
            tvName = view.findViewById(R.id.product_name);
            tvSubName = view.findViewById(R.id.product_sub_name);
        }

        //读取自定义字体
        if (FontManager.getInstance().typeface != null) {
            // Only the numeric fields get the custom typeface; tvTime and the name views keep the
            // layout's font.
            tvNew.setTypeface(FontManager.getInstance().typeface);
            tvRange.setTypeface(FontManager.getInstance().typeface);
            tvPercent.setTypeface(FontManager.getInstance().typeface);

            tvOpen.setTypeface(FontManager.getInstance().typeface);
            tvHigh.setTypeface(FontManager.getInstance().typeface);
            tvLow.setTypeface(FontManager.getInstance().typeface);
            tvClose.setTypeface(FontManager.getInstance().typeface);
        }

        // Read once here; later re-renders use these copies, with only flatColor updated by
        // setNightMode.
        upColor = photo.QuoteColors.getInstance().upColor;
        downColor = photo.QuoteColors.getInstance().downColor;
        flatColor = photo.QuoteColors.getInstance().flatColor;

        if (tvName != null) {
            // Forwards the tap as the view's id so one listener can tell this button apart from
            // others.
            tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnClickListener != null) {
                        btnClickListener.onBtnClick(R.id.product_name);
                    }
                }
            });
        }
    }

    /**
     * Sets background, name color and menu icon, and switches flatColor to the night or day value.
     * The final setTickData call applies the new flat color to views that read the field, and
     * returns at once if no item has been stored yet.
     */
    public void setNightMode(boolean isNight) {
        if (isNight) {
            rootView.setBackgroundColor(getResources().getColor(R.color.color_night_bg));
            if (tvName != null) {
                tvName.setTextColor(getResources().getColor(R.color.color_f));
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.open_menu_chart_b,0
                        , 0, 0);
            }
            tvTime.setTextColor(getResources().getColor(R.color.color_c));
            flatColor = photo.QuoteColors.getInstance().nightFlatColor;
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.color_light_bg));
            if (tvName != null) {
                tvName.setTextColor(getResources().getColor(R.color.color_b));
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_icon_pro_more, 0
                        , 0, 0);
            }
            tvTime.setTextColor(getResources().getColor(R.color.color_c));
            flatColor = photo.QuoteColors.getInstance().flatColor;
        }

        setTickData(tickData);
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Shows values for the cluster under a chart cursor; yClose is the price the four labelled
     * values are compared against. A null cluster sets the time, labelled fields, change and
     * percent to decoded text and returns. tvNew is not touched in either case.
     */
    public void setCursorData(double yClose, ClusterShe cluster, DecimalFormat mFormat) {
        if (cluster == null) {
            tvTime.setText(resemble.StringDecoder.decode("", ""));
            tvOpen.setText(resemble.StringDecoder.decode("", ""));
            tvClose.setText(resemble.StringDecoder.decode("", ""));

            tvHigh.setText(resemble.StringDecoder.decode("", ""));
            tvLow.setText(resemble.StringDecoder.decode("", ""));
            tvPercent.setText(resemble.StringDecoder.decode("", ""));
            tvRange.setText(resemble.StringDecoder.decode("", ""));
            return;
        }
        factory.ChartPeriod kline = fruit.ChartState.getInstance().getPeriod();
        // period types 5, 6 and 7 show no time
        if (kline.getCode() != 5 && kline.getCode() != 6 && kline.getCode() != 7) {
            // priceTime is treated as seconds since the epoch.
            tvTime.setText(persuade.TimeFormatter.getInstance().formatEpochSeconds(cluster.priceTime));
        } else {
            tvTime.setText("");
        }


        //涨跌额
        String upDown = mFormat.format(cluster.changePrice);
        // Only a positive change gets a decoded prefix; for zero and negative values the text is
        // DecimalFormat's output alone, so a minus sign comes from the format.
        if (cluster.changePrice > 0) {
            upDown = resemble.StringDecoder.decode("", "") + upDown;
        }
        tvRange.setText(upDown);
        // Colors by sign using QuoteColors directly, not the cached fields, so the night flatColor
        // does not apply here and zero shows neutralColor.
        setTextColor(cluster.changePrice, tvRange);

        //振幅
        String shake = beside.NumberUtil.formatDouble(cluster.range);
        // Two decoded outputs of formatDouble are matched and replaced without parsing; any other
        // text goes to parseDouble, which throws if it is not a number.
        if (shake.equals(resemble.StringDecoder.decode("", "")) || shake.equals(resemble.StringDecoder.decode("", ""))) {
            shake = resemble.StringDecoder.decode("", "");
            tvPercent.setText(shake + resemble.StringDecoder.decode("", ""));
        } else {
            // A positive value gets a decoded prefix; both branches add the same decoded suffix.
            if (Double.parseDouble(shake) > 0) {
                tvPercent.setText(resemble.StringDecoder.decode("", "") + shake + resemble.StringDecoder.decode("", ""));
            } else {
                tvPercent.setText(shake + resemble.StringDecoder.decode("", ""));
            }
        }
        // The color follows the raw range, not the formatted text, so a value replaced above still
        // gets its sign color.
        setTextColor(cluster.range, tvPercent);

        //开盘
        setTextColor(yClose, cluster.openPrice,
                art.ResUtils.getString(R.string.chart_price_open), tvOpen, mFormat);

        //收盘
        setTextColor(yClose, cluster.lastPrice,
                art.ResUtils.getString(R.string.chart_price_close), tvClose, mFormat);

        //最高
        setTextColor(yClose, cluster.highPrice,
                art.ResUtils.getString(R.string.chart_price_high), tvHigh, mFormat);

        //最低
        setTextColor(yClose, cluster.lowPrice,
                art.ResUtils.getString(R.string.chart_price_low), tvLow, mFormat);
    }

    /**
     * Builds the four labelled fields from tickData, each with a fixed decoded title color and a
     * bold direction-colored value. It reads tickData without a check, so it is reached through
     * setTickData after an item is stored. Open, high and low take their direction from integer
     * fields of the item, while close works out its own.
     */
    public void setPriceView() {
        tvTime.setText(persuade.TimeFormatter.getInstance().
                formatEpochSeconds(tickData.getInt(resemble.StringDecoder.decode("", ""))));
        //开盘
        String title = art.ResUtils.getString(R.string.chart_price_open);
        String content = title + tickData.getString(resemble.StringDecoder.decode("", ""));
        SpannableString ss1 = new SpannableString(content);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.StringDecoder.decode("", ""))),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The integer is passed straight to getDirectionColor, so only -1, 0 and 1 give down, flat
        // and up; any other number gives flatColor.
        int color = getDirectionColor(tickData.getInt(resemble.StringDecoder.decode("", "")));
        ss1.setSpan(new ForegroundColorSpan(color),
                title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.BOLD),title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOpen.setText(ss1);

        //收盘
        String title1 = art.ResUtils.getString(R.string.chart_price_close);
        String content2 = title1 + tickData.getString(resemble.StringDecoder.decode("", ""));
        SpannableString ss2 = new SpannableString(content2);

        // Two price strings are parsed and compared; if closeFloatPrice is 0 or below the index
        // stays 0 and the value shows flatColor. Example: closeFloatPrice 10.0 with umFloatPrice
        // 10.5 gives 1 and upColor, with 9.8 gives -1 and downColor.
        float umFloatPrice = beside.NumberUtil.parseFloat(tickData.getString(resemble.StringDecoder.decode("", "")));
        float closeFloatPrice = beside.NumberUtil.parseFloat(tickData.getString(resemble.StringDecoder.decode("", "")));
        int colorIndex2 = 0;
        if (closeFloatPrice > 0) {
            if (umFloatPrice > closeFloatPrice) {
                colorIndex2 = 1;
            } else if (umFloatPrice < closeFloatPrice) {
                colorIndex2 = -1;
            }
        }

        ss2.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.StringDecoder.decode("", ""))),
                0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss2.setSpan(new ForegroundColorSpan(getDirectionColor(colorIndex2)),
                title1.length(), content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new StyleSpan(Typeface.BOLD),title1.length(), content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClose.setText(ss2);

        //最高
        String title3 = art.ResUtils.getString(R.string.chart_price_high);
        String content3 = title3 +tickData.getString(resemble.StringDecoder.decode("", ""));
        SpannableString ss3 = new SpannableString(content3);
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.StringDecoder.decode("", ""))),
                0, title3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Holds a resolved color from getDirectionColor, used directly by the span below.
        int colorIndex3 = getDirectionColor(tickData.getInt(resemble.StringDecoder.decode("", "")));

        ss3.setSpan(new ForegroundColorSpan(colorIndex3), title3.length(),
                content3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new StyleSpan(Typeface.BOLD),title3.length(), content3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHigh.setText(ss3);

        //最低
        String title4 = art.ResUtils.getString(R.string.chart_price_low);
        String content4 = title4 + tickData.getString(resemble.StringDecoder.decode("", ""));
        SpannableString ss4 = new SpannableString(content4);
        ss4.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.StringDecoder.decode("", ""))),
                0, title4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int colorIndex4 = getDirectionColor(tickData.getInt(resemble.StringDecoder.decode("", "")));
        ss4.setSpan(new ForegroundColorSpan(colorIndex4),
                title4.length(), content4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss4.setSpan(new StyleSpan(Typeface.BOLD),title4.length(), content4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvLow.setText(ss4);
    }

    /**
     * neutralColor is set first so zero, and NaN, which fails both comparisons, end up neutral; a
     * positive or negative value then overrides it with up or down.
     */
    public void setTextColor(double value, TextView tv) {
        tv.setTextColor(photo.QuoteColors.getInstance().neutralColor);
        if (value > 0) {
            tv.setTextColor(photo.QuoteColors.getInstance().upColor);
        } else if (value < 0) {
            tv.setTextColor(photo.QuoteColors.getInstance().downColor);
        }
    }

    /**
     * Writes title followed by mFormat's text of value, with the title in labelColor and the
     * number bold in its direction color. Example: yClose 10 and value 10.2 give index 1 and
     * upColor, 9.9 gives -1; a yClose of 0 or below skips the comparison and gives flatColor.
     */
    public void setTextColor(double yClose, double value, String title
            , TextView tv, DecimalFormat mFormat) {
        int index = 0;
        if (yClose > 0) {
            if (value > yClose) {
                index = 1;
            } else if (value < yClose) {
                index = -1;
            }
        }

        String backStr = title + mFormat.format(value);
        SpannableString ss = new SpannableString(backStr);
        ss.setSpan(new ForegroundColorSpan(photo.QuoteColors.getInstance().labelColor),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(getDirectionColor(index)),
                title.length(), backStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD),title.length(), backStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
    }

    /**
     * A null item is ignored and the previous tickData stays. Otherwise the item is stored before
     * any view is written, so setPriceView and later night-mode changes read it.
     */
    public void setTickData(for_.DataItem result1) {
        if (result1 == null) {
            return;
        }
        tickData = result1;

        if (tvName != null) {
            tvName.setText(glance.ProductManager.getInstance().getProductName(tickData));
        }
        if (tvSubName != null) {
            tvSubName.setText(tickData.getString(resemble.StringDecoder.decode("", "")));
        }

        tvNew.setText(tickData.getString(resemble.StringDecoder.decode("", "")));
        // Same mapping as getDirectionColor: values outside -1 to 1 leave flatColor.
        int color = flatColor;
        switch (tickData.getInt(resemble.StringDecoder.decode("", ""))) {
            case -1:
                color = downColor;
                break;
            case 0:
                color = flatColor;
                break;
            case 1:
                color = upColor;
                break;
        }

        tvNew.setTextColor(color);

        if (staticData) {
            return;
        }

        // The direction comes from the start of the text: one decoded prefix gives -1, another
        // gives 1, anything else 0. applyDirectionColor then colors tvRange with that index.
        int index = tickData.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))?-1:
                tickData.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))?1:0;


        tvRange.setText(tickData.getString(resemble.StringDecoder.decode("", "")));
        photo.QuoteColors.getInstance().applyDirectionColor(tvRange, index);


        // index is reused: the same prefix test on a second field decides the color of tvPercent.
        index = tickData.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))?-1:
                tickData.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))?1:0;

        tvPercent.setText(tickData.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));
        photo.QuoteColors.getInstance().applyDirectionColor(tvPercent, index);
        // Runs last, after the staticData exit, so the labelled fields use the item just stored
        // and the current flatColor.
        setPriceView();
    }

    /**
     * Maps 1, 0 and -1 to up, flat and down; any other value returns flatColor, which follows the
     * day or night choice made in setNightMode.
     */
    public int getDirectionColor(int index) {
        int colorIndex = flatColor;

        switch (index) {
            case 1:
                colorIndex = upColor;
                break;
            case 0:
                colorIndex = flatColor;
                break;
            case -1:
                colorIndex = downColor;
                break;
        }
        return colorIndex;
    }
}
