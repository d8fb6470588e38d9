/*
 * A custom LinearLayout header that shows price, profit, profit rate and volume values, either
 * from an order record or from a position record. Each constructor calls initViews, so the layout
 * is inflated and all view fields are bound before any setter runs. setOrder and setPosition both
 * write into the same four value TextViews, so the one called last decides what is shown. On null
 * input, or a rejected override value, both reset those views to one decoded constant. The
 * setTextTitle overloads change only the title labels.
 */
package criteria.twelve.compete.problem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.FontProvider;

import for_.DataRecord;

import hyh.ph.bn.R;

public class OrderHeaderView extends LinearLayout {
    public TextView volumeTitle;
    public TextView priceTitle;
    public TextView latestPriceText;
    public TextView totalProfitText;
    public TextView profitTitle;
    public TextView totalProfitRateText;
    public TextView totalVolumeText;
    public View thirdLayout;

    public OrderHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public void setOrder(for_.DataItem rule) {
        // The third layout is hidden on every call, including the null case; setPosition does not
        // touch it, so it stays hidden afterwards.
        thirdLayout.setVisibility(View.GONE);
        // A null order resets all four value views and returns early, so the field reads below
        // never see null.
        if (rule == null) {
            latestPriceText.setText(resemble.StringCodec.decode("", ""));
            totalProfitText.setText(resemble.StringCodec.decode("", ""));
            totalProfitRateText.setText(resemble.StringCodec.decode("", ""));
            totalVolumeText.setText(resemble.StringCodec.decode("", ""));
            return;
        }

        // The price is shown only when the field is non-null, non-empty and differs from a decoded
        // sentinel; otherwise the "not set" resource string appears instead.
        if (rule.getString(resemble.StringCodec.decode("", "")) != null && rule.getString(resemble.StringCodec.decode("", "")).length() > 0 && !rule.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
            latestPriceText.setText(rule.getString(resemble.StringCodec.decode("", "")));
        } else {
            latestPriceText.setText(art.ResUtils.getString(R.string.order_result_title_not_set));
        }

        if (rule.getString(resemble.StringCodec.decode("", "")) != null && rule.getString(resemble.StringCodec.decode("", "")).length() > 0 && !rule.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
            totalProfitText.setText(rule.getString(resemble.StringCodec.decode("", "")));
        } else {
            totalProfitText.setText(art.ResUtils.getString(R.string.order_result_title_not_set));
        }
        // Volume is written without the checks used for price and profit.
        totalVolumeText.setText(rule.getString(resemble.StringCodec.decode("", "")));
    }

    public void setPosition(DataRecord position, String  value) {
        // A null position, or an override equal to the decoded constant, falls through to the
        // reset branch at the end.
        if (position != null && (value == null || !value.equals(resemble.StringCodec.decode("", "")))) {
            // With no override, the titles are restored to their defaults and the price comes from
            // the position; the integer flag picks which field is read (flag 1 gives the first
            // key, any other value the second).
            if (value == null || value.isEmpty()) {
                profitTitle.setText(art.ResUtils.getString(R.string.order_profit_loss));
                volumeTitle.setText(art.ResUtils.getString(R.string.order_detail_title_lots));
                if (position.getInt(resemble.StringCodec.decode("", "")) == 1) {
                    latestPriceText.setText(
                            position.getString(resemble.StringCodec.decode("", ""))
                    );
                } else {
                    latestPriceText
                            .setText(position.getString(resemble.StringCodec.decode("", "")));
                }
            } else {
                // A non-empty override replaces the price and switches the profit title to its
                // fixed variant; the volume title keeps whatever it last held.
                latestPriceText.setText(value);
                profitTitle.setText(art.ResUtils.getString(R.string.order_profit_loss_fix));
            }

            // The profit text is built from a string field and an integer field, and its colour is
            // chosen separately from another integer field.
            totalProfitText.setText(profile.ProfitFormatter.format(
                    position.getString(resemble.StringCodec.decode("", "")),
                    position.getInt(resemble.StringCodec.decode("", ""))
            ));
            photo.ColorTheme.getInstance()
                    .applyProfitColor(totalProfitText,
                            position.getInt(resemble.StringCodec.decode("", "")));

            // The rate text is the raw field with a decoded suffix appended.
            totalProfitRateText.setText(position.getString(resemble.StringCodec.decode("", "")) + resemble.StringCodec.decode("", ""));
            totalVolumeText.setText(position.getString(resemble.StringCodec.decode("", "")));
        } else {
            latestPriceText.setText(resemble.StringCodec.decode("", ""));
            totalProfitText.setText(resemble.StringCodec.decode("", ""));
            totalProfitRateText.setText(resemble.StringCodec.decode("", ""));
            totalVolumeText.setText(resemble.StringCodec.decode("", ""));
        }
    }

    public void setTextTitle(String price, String profit, String volume) {
        priceTitle.setText(price);
        profitTitle.setText(profit);
        volumeTitle.setText(volume);
    }

    /**
     * Unlike the three-argument overload, this one leaves the profit title as it is.
     */
    public void setTextTitle(String price, String volume) {
        priceTitle.setText(price);
        volumeTitle.setText(volume);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so they can
     * be found by id. Because the method is final, a subclass cannot override it while the
     * constructors are calling it.
     */
    public final void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_onekey_header, this, true);
        priceTitle = v.findViewById(R.id.priceTitle);
        volumeTitle = v.findViewById(R.id.volumeTitle);
        latestPriceText = v.findViewById(R.id.latestPriceTxt);
        totalProfitText = v.findViewById(R.id.totalProfitTxt);
        profitTitle = v.findViewById(R.id.profit_title);
        totalProfitRateText = v.findViewById(R.id.totalProfitRateTxt);
        totalVolumeText = v.findViewById(R.id.totalVolumeTxt);
        thirdLayout = v.findViewById(R.id.layout3);

        // The shared typeface is applied only to the four value views, never to the titles, and
        // only when the provider has one.
        if (FontProvider.getInstance().typeface != null) {
            latestPriceText.setTypeface(FontProvider.getInstance().typeface);
            totalProfitText.setTypeface(FontProvider.getInstance().typeface);
            totalProfitRateText.setTypeface(FontProvider.getInstance().typeface);
            totalVolumeText.setTypeface(FontProvider.getInstance().typeface);
        }
    }

    /**
     * This constructor and the next serve XML inflation; all three end with the same initViews
     * call.
     */
    public OrderHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
