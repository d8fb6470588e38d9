/*
 * Shows how a product's current price compares across three spans: five minutes, one hour, and a
 * third whose figures are read straight from the product record. Each span shows a percentage
 * change and a seek bar marking where the price sits between that span's low and high. setProduct
 * loads the product's configuration, blanks every label, binds the current values and requests
 * candle data from KLineLoader. Until loadJson receives that data, the five-minute and hourly
 * records stay null. loadJson fills two DataItem records, each holding four price strings and a
 * period boundary time. From then on, each bindData call with a fresh product record either rolls
 * those periods over or extends them, then redraws.
 */
package three.percentage.summit.nonetheless;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import story.ThemeConfig;
import dangerous.KLineLoader;
import glance.ProductManager;
import model.DataItem;
import beside.NumberUtils;
import art.ResourceText;
import text.StringCodec;
import profile.TextUtil;
import photo.ColorTheme;

import hyh.ph.bn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalityCarry extends RelativeLayout{
    /**
     * Product code passed to KLineLoader.request; set only by setProduct.
     */
    public int productId;
    /**
     * Category passed along with productId in the candle request.
     */
    public int category;
    public boolean dirty = false;
    public View contentLayout;
    public TextView titleView1;
    public TextView titleView2;
    public TextView titleView3;

    public TextView priceLow;
    public TextView priceHigh;

    public TextView titleMin5;
    public TextView titleHour;
    public TextView titleDay;
    public TextView valueMin5;
    public TextView valueHour;
    public TextView valueDay;
    public TextView seek1TitleLow;
    public TextView seek1Title;
    public TextView seek1TitleHigh;

    public TextView seek2TitleLow;
    public TextView seek2Title;
    public TextView seek2TitleHigh;

    public TextView seek3TitleLow;
    public TextView seek3Title;
    public TextView seek3TitleHigh;
    /**
     * Latest product record; every price, time and change figure is read from it, and the update
     * methods do nothing while it is null.
     */
    public DataItem product;
    /**
     * Precision for formatting loaded prices and for the lessThan/greaterThan checks that widen a
     * period's range; setProduct replaces the default 5 with the product's configured value.
     */
    public int decimals = 5;

    public SeekBar seekBar1;
    public SeekBar seekBar2;
    public SeekBar seekBar3;
    /**
     * Five-minute period record built by loadJson and mutated in place by updateMin5; null means
     * no candle data has arrived yet.
     */
    public DataItem min5Data;
    /**
     * Hourly period record, handled like min5Data but by updateHour.
     */
    public DataItem hourData;

    /**
     * Shared by all three constructors, so the views exist before any setter can run.
     */
    public final void init(Context context, AttributeSet attrs) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout as this view's children, so root is
        // this layout and every lookup below searches the inflated tree.
        View root = layoutInflater.inflate(R.layout.chart_view_rise, this, true);
        contentLayout = root.findViewById(R.id.content_layout);
        titleView1 = (TextView)root.findViewById(R.id.title_view1);
        titleView2 = (TextView)root.findViewById(R.id.title_view2);
        titleView3 = (TextView)root.findViewById(R.id.title_view3);
        priceLow = (TextView)root.findViewById(R.id.price_low);
        priceHigh = (TextView)root.findViewById(R.id.price_high);
        titleMin5 = (TextView)root.findViewById(R.id.title_min5);
        titleHour = (TextView)root.findViewById(R.id.title_hour);
        titleDay = (TextView)root.findViewById(R.id.title_day);
        valueMin5 = (TextView)root.findViewById(R.id.value_min5);
        valueHour = (TextView)root.findViewById(R.id.value_hour);
        valueDay = (TextView)root.findViewById(R.id.value_day);
        seek1TitleLow = (TextView)root.findViewById(R.id.seek1_title_low);
        seek1Title = (TextView)root.findViewById(R.id.seek1_title);
        seek1TitleHigh = (TextView)root.findViewById(R.id.seek1_title_high);
        seek2TitleLow = (TextView)root.findViewById(R.id.seek2_title_low);
        seek2Title = (TextView)root.findViewById(R.id.seek2_title);
        seek2TitleHigh = (TextView)root.findViewById(R.id.seek2_title_high);
        seek3TitleLow = (TextView)root.findViewById(R.id.seek3_title_low);
        seek3Title = (TextView)root.findViewById(R.id.seek3_title);
        seek3TitleHigh = (TextView)root.findViewById(R.id.seek3_title_high);

        seekBar1 = (SeekBar)root.findViewById(R.id.seek_bar1);
        seekBar2 = (SeekBar)root.findViewById(R.id.seek_bar2);
        seekBar3 = (SeekBar)root.findViewById(R.id.seek_bar3);

        // Colours follow the theme flag read at construction time; calling applyTextColors again
        // switches them later.
        applyTextColors(ThemeConfig.nightMode);

    }
    public PersonalityCarry(Context context) {
        super(context);
        init(context, null);
    }
    public PersonalityCarry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public PersonalityCarry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Synchronized on this view; a null argument leaves the current state and labels untouched.
     */
    public synchronized void bindData(DataItem product) {
        if (product != null) {
            this.product = product;
            // The third span's title, low and high labels take their values directly from the
            // product record, with no period tracking.
            titleView3.setText(ResourceText.format(R.string.chart_data_price_new, product.getString(StringCodec.decode("", ""))));
            seek3TitleLow.setText(this.product.getString(StringCodec.decode("", "")));
            seek3TitleHigh.setText(this.product.getString(StringCodec.decode("", "")));

            // Trend sign comes from the text's leading prefix, not a numeric comparison: the first
            // prefix gives -1, the second gives 1, and anything else gives 0.
            int direction = 1;
            if (this.product.getString(StringCodec.decode("", "")).startsWith(StringCodec.decode("", ""))) {
                direction = -1;
            } else if (this.product.getString(StringCodec.decode("", "")).startsWith(StringCodec.decode("", ""))) {
                direction = 1;
            } else {
                direction = 0;
            }
            // Appends a fixed suffix to the product's change text and colours it by the direction
            // found above.
            valueDay.setText(this.product.getString(StringCodec.decode("", "")) + StringCodec.decode("", ""));
            ColorTheme.getInstance().setTrendColor(valueDay, direction);

            // The third bar is positioned from three values parsed from the product record, in the
            // price, low, high order that setSeekProgress expects.
            setSeekProgress(NumberUtils.parseFloat(product.getString(StringCodec.decode("", ""))),
                    NumberUtils.parseFloat(product.getString(StringCodec.decode("", ""))),
                    NumberUtils.parseFloat(product.getString(StringCodec.decode("", ""))), seekBar3);

            // Each new product record also advances the five-minute and hourly periods; both calls
            // return early until loadJson has run.
            updateMin5();
            updateHour();
        }
    }
    /**
     * Folds the current product price into the five-minute record, then redraws that span's
     * labels, percentage and bar.
     */
    public void updateMin5() {
        if (product == null || min5Data == null) {
            return;
        }

        String price = product.getString(StringCodec.decode("", ""));
        float floatPrice = NumberUtils.parseFloat(price);
        // Compares the product's current time with the record's stored boundary time to decide
        // whether the period has ended.
        int currentTime = product.getInt(StringCodec.decode("", ""));
        int initTime = min5Data.getInt(StringCodec.decode("", ""));
        if (currentTime >= initTime) {
            // A new 5-minute period starts at the current price
            min5Data.putString(StringCodec.decode("", ""), price);
            min5Data.putString(StringCodec.decode("", ""), price);
            min5Data.putString(StringCodec.decode("", ""), price);
            min5Data.putString(StringCodec.decode("", ""), price);
            // The boundary moves forward by exactly 300 seconds from its old value, not from
            // currentTime, so a gap longer than one period needs several calls to catch up.
            min5Data.putInt(StringCodec.decode("", ""), initTime + (5 * 60));
        } else {
            // Low and high are read before the writes below, so the range checks compare against
            // the period's previous extremes.
            float min = NumberUtils.parseFloat(min5Data.getString(StringCodec.decode("", "")));
            float max = NumberUtils.parseFloat(min5Data.getString(StringCodec.decode("", "")));
            // The latest-price entry is overwritten on every call; the low and high entries change
            // only when the price breaks out at the configured precision.
            min5Data.putString(StringCodec.decode("", ""), price);
            if (NumberUtils.lessThan(floatPrice, min, this.decimals)) {
                min5Data.putString(StringCodec.decode("", ""), price);
            }
            if (NumberUtils.greaterThan(floatPrice, max, this.decimals)) {
                min5Data.putString(StringCodec.decode("", ""), price);
            }
        }
        // The bar's end labels show the stored strings as they are, with no reformatting.
        seek1TitleLow.setText(min5Data.getString(StringCodec.decode("", "")));
        seek1TitleHigh.setText(min5Data.getString(StringCodec.decode("", "")));

        float floatOpen = NumberUtils.parseFloat(min5Data.getString(StringCodec.decode("", "")));
        float floatMin = NumberUtils.parseFloat(min5Data.getString(StringCodec.decode("", "")));
        float floatMax = NumberUtils.parseFloat(min5Data.getString(StringCodec.decode("", "")));
        // Percentage change from the period's open. For example, an open of 100 and a price of 101
        // gives (101 - 100) * 100 / 100 = 1.0.
        float floatRate = (floatPrice - floatOpen) * 100f / floatOpen;
        // Rounds to two decimals before choosing a sign, so a change that rounds to zero gets the
        // neutral colour.
        floatRate = NumberUtils.roundFloat(2, floatRate);
        int direction = 0;
        if (floatRate < 0) {
            direction = -1;
        } else if (floatRate > 0) {
            direction = 1;
        } else {
            direction = 0;
        }
        // Replaces a rate equal to zero at two decimals with a literal 0. This stops a rounded
        // negative zero, which fails the < 0 test above, from printing as "-0.0".
        floatRate = NumberUtils.equalTo(floatRate, 0, 2) ? 0 : floatRate;
        valueMin5.setText(floatRate + StringCodec.decode("", ""));
        ColorTheme.getInstance().setTrendColor(valueMin5, direction);

        setSeekProgress(floatPrice, floatMin, floatMax, seekBar1);
    }
    /**
     * Drops both period records before requesting, so later updates skip those spans until
     * loadJson rebuilds them.
     */
    public void getKLineData() {
        min5Data = null;
        hourData = null;

        // KLineLoader's response is not handled here; loadJson takes the resulting JSON text.
        KLineLoader.getInstance().request(productId, category, 1, 4);
    }
    /**
     * Builds fresh five-minute and hourly records from one JSON object, then redraws. Empty text
     * is ignored.
     */
    public void loadJson(String json) {
        if (!TextUtil.isEmpty(json)) {
            try {
                // Only this constructor can throw JSONException here, because the opt* readers
                // return defaults for missing keys. A parse failure therefore leaves the previous
                // records in place and returns silently.
                JSONObject jsonObject = new JSONObject(json);
                min5Data = new DataItem();
                hourData = new DataItem();
                // Prices are stored as strings formatted to the current decimals, so later
                // parseFloat calls and the label texts share one precision.
                min5Data.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                min5Data.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                min5Data.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                min5Data.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                // Boundary time at which the five-minute period ends; optInt yields 0 when the key
                // is absent.
                min5Data.putInt(StringCodec.decode("", ""), jsonObject.optInt(StringCodec.decode("", "")));
                hourData.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                hourData.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                hourData.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                hourData.putString(StringCodec.decode("", ""), NumberUtils.formatDecimals(jsonObject.optDouble(StringCodec.decode("", "")), this.decimals));
                hourData.putInt(StringCodec.decode("", ""), jsonObject.optInt(StringCodec.decode("", "")));
                // Rebinding the stored product folds the current price into both new records right
                // away instead of waiting for the next product update.
                bindData(product);
                updateMin5();
                updateHour();
            } catch (JSONException e) {
            }
        }
    }
    /**
     * Same flow as updateMin5, applied to the hourly record, second bar and hourly labels.
     */
    public void updateHour() {
        if (product == null || hourData == null) {
            return;
        }

        String price = product.getString(StringCodec.decode("", ""));
        float floatPrice = NumberUtils.parseFloat(price);
        int currentTime = product.getInt(StringCodec.decode("", ""));
        int initTime = hourData.getInt(StringCodec.decode("", ""));
        // Past the boundary, all four price entries restart at the current price.
        if (currentTime >= initTime) {
            // A new hourly period starts at the current price
            hourData.putString(StringCodec.decode("", ""), price);
            hourData.putString(StringCodec.decode("", ""), price);
            hourData.putString(StringCodec.decode("", ""), price);
            hourData.putString(StringCodec.decode("", ""), price);
            // The hourly boundary advances by 3600 seconds from its previous value, one period per
            // call.
            hourData.putInt(StringCodec.decode("", ""), initTime + (60 * 60));
        } else {
            float min = NumberUtils.parseFloat(hourData.getString(StringCodec.decode("", "")));
            float max = NumberUtils.parseFloat(hourData.getString(StringCodec.decode("", "")));
            // Like updateMin5, this records the latest price unconditionally and widens low or
            // high only on a breakout.
            hourData.putString(StringCodec.decode("", ""), price);
            if (NumberUtils.lessThan(floatPrice, min, this.decimals)) {
                hourData.putString(StringCodec.decode("", ""), price);
            }
            if (NumberUtils.greaterThan(floatPrice, max, this.decimals)) {
                hourData.putString(StringCodec.decode("", ""), price);
            }
        }
        seek2TitleLow.setText(hourData.getString(StringCodec.decode("", "")));
        seek2TitleHigh.setText(hourData.getString(StringCodec.decode("", "")));

        float floatOpen = NumberUtils.parseFloat(hourData.getString(StringCodec.decode("", "")));
        float floatMin = NumberUtils.parseFloat(hourData.getString(StringCodec.decode("", "")));
        float floatMax = NumberUtils.parseFloat(hourData.getString(StringCodec.decode("", "")));
        // Example: an open of 2.00 and a price of 1.95 gives -2.5, which is coloured as a fall.
        float floatRate = (floatPrice - floatOpen) * 100f / floatOpen;
        floatRate = NumberUtils.roundFloat(2, floatRate);
        int direction = 0;
        if (floatRate < 0) {
            direction = -1;
        } else if (floatRate > 0) {
            direction = 1;
        } else {
            direction = 0;
        }
        floatRate = NumberUtils.equalTo(floatRate, 0, 2) ? 0 : floatRate;
        valueHour.setText(floatRate + StringCodec.decode("", ""));
        ColorTheme.getInstance().setTrendColor(valueHour, direction);

        // The second bar shows the hourly position.
        setSeekProgress(floatPrice, floatMin, floatMax, seekBar2);
    }
    /**
     * Main entry point for showing a product; it must run before any data arrives, because it sets
     * the ids used for the candle request and the decimals used for formatting.
     */
    public void setProduct(int code, int category) {
        productId = code;
        this.category = category;
        this.product = ProductManager.getInstance().getProductConfig(code);
        // Takes the product's configured precision, which affects all later formatting and
        // comparisons.
        this.decimals = product.getInt(StringCodec.decode("", ""));
        // Blanks every value and range label so a previous product's figures do not remain while
        // new data loads.
        valueMin5.setText(StringCodec.decode("", ""));
        valueHour.setText(StringCodec.decode("", ""));
        valueDay.setText(StringCodec.decode("", ""));
        titleView3.setText(ResourceText.format(R.string.chart_data_price_new, StringCodec.decode("", "")));

        seek1TitleLow.setText(StringCodec.decode("", ""));
        seek1TitleHigh.setText(StringCodec.decode("", ""));
        seek2TitleLow.setText(StringCodec.decode("", ""));
        seek2TitleHigh.setText(StringCodec.decode("", ""));
        seek3TitleLow.setText(StringCodec.decode("", ""));
        seek3TitleHigh.setText(StringCodec.decode("", ""));

        // Removes all thumbs; setSeekProgress restores a thumb the next time it positions that
        // bar.
        seekBar1.setThumb(null);
        seekBar2.setThumb(null);
        seekBar3.setThumb(null);

        // Binding first fills the third span at once; the other two spans stay blank because
        // getKLineData then clears their records.
        bindData(product);
        getKLineData();
    }
    /**
     * Sets fixed text colours for titles and range labels. The three value views are left out
     * because their colour comes from the trend direction in the update methods.
     */
    public void applyTextColors(boolean night) {
        if (night) {
            titleView1.setTextColor(getResources().getColor(R.color.color_e));
            titleView2.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            titleView3.setTextColor(getResources().getColor(R.color.color_night_CCD4E1));
            // Both price labels use the same colour in both modes.
            priceLow.setTextColor(getResources().getColor(R.color.color_c));
            priceHigh.setTextColor(getResources().getColor(R.color.color_c));
            titleMin5.setTextColor(getResources().getColor(R.color.color_e));
            titleHour.setTextColor(getResources().getColor(R.color.color_e));
            titleDay.setTextColor(getResources().getColor(R.color.color_e));
            seek1TitleLow.setTextColor(getResources().getColor(R.color.color_e));
            seek1Title.setTextColor(getResources().getColor(R.color.color_e));
            seek1TitleHigh.setTextColor(getResources().getColor(R.color.color_e));
            seek2TitleLow.setTextColor(getResources().getColor(R.color.color_e));
            seek2Title.setTextColor(getResources().getColor(R.color.color_e));
            seek2TitleHigh.setTextColor(getResources().getColor(R.color.color_e));
            seek3TitleLow.setTextColor(getResources().getColor(R.color.color_e));
            seek3Title.setTextColor(getResources().getColor(R.color.color_e));
            seek3TitleHigh.setTextColor(getResources().getColor(R.color.color_e));
        } else {
            titleView1.setTextColor(getResources().getColor(R.color.color_b));
            titleView2.setTextColor(getResources().getColor(R.color.color_b));
            titleView3.setTextColor(getResources().getColor(R.color.color_b));
            priceLow.setTextColor(getResources().getColor(R.color.color_c));
            priceHigh.setTextColor(getResources().getColor(R.color.color_c));
            titleMin5.setTextColor(getResources().getColor(R.color.color_b));
            titleHour.setTextColor(getResources().getColor(R.color.color_b));
            titleDay.setTextColor(getResources().getColor(R.color.color_b));
            seek1TitleLow.setTextColor(getResources().getColor(R.color.color_b));
            seek1Title.setTextColor(getResources().getColor(R.color.color_b));
            seek1TitleHigh.setTextColor(getResources().getColor(R.color.color_b));
            seek2TitleLow.setTextColor(getResources().getColor(R.color.color_b));
            seek2Title.setTextColor(getResources().getColor(R.color.color_b));
            seek2TitleHigh.setTextColor(getResources().getColor(R.color.color_b));
            seek3TitleLow.setTextColor(getResources().getColor(R.color.color_b));
            seek3Title.setTextColor(getResources().getColor(R.color.color_b));
            seek3TitleHigh.setTextColor(getResources().getColor(R.color.color_b));
        }
    }

    // Places the thumb at the price's position between min and max; hides it when the price is below min
    public final void setSeekProgress(float price, float min, float max, SeekBar seekBar) {
        // The thumb drawable is set again on each call, because setProduct and the pos < 0 branch
        // remove it.
        seekBar.setThumb(getResources().getDrawable(R.drawable.a_icon_chart_thum));
        // Position as a whole percentage of the range. Example: price 1.5, min 1.0 and max 2.0
        // give round(0.5 * 10000 / 100) = 50.
        int pos = Math.round((price - min) * 100f * 100f / ((max - min) * 100f));
        if (pos < 0) {
            seekBar.setThumb(null);
        } else if (pos == 0) {
            // A price exactly at the low still gets progress 1, keeping the thumb just off the
            // left edge.
            seekBar.setProgress(1);
        } else if (pos == 100) {
            seekBar.setProgress(100);
        } else {
            // Any other non-negative pos, including one above 100, is passed to the SeekBar
            // unchanged.
            seekBar.setProgress(pos);
        }
    }
}
