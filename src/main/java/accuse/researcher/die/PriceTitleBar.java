package accuse.researcher.die;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

/**
 * The bar over the chart with the product's name and its latest price; a tap on the name is passed
 * on to the screen (which opens its product menu).
 */
public class PriceTitleBar extends CursorView {

    public TextView nameView;
    public TextView priceView;
    public int digits;
    // whether a tick has been shown since the chart asked for one
    public boolean tickLoaded;
    public activity.OnViewClickListener listener;

    public PriceTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_price_title_bar, this, true);
        nameView = findViewById(R.id.product_name);
        priceView = findViewById(R.id.product_price);
        textView = priceView;
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(R.id.product_name);
                }
            }
        });
    }

    public void setBtnClickListener(activity.OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setTickData(for_.DataItem item) {
        if (item == null) {
            return;
        }
        tickLoaded = true;
        nameView.setText(glance.ProductManager.getInstance().getProductName(item));
        priceView.setText(item.getString(resemble.StringCipher.decode("", "")));
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(getResources().getColor(nightMode ? R.color.color_night_bg : R.color.color_light_bg));
        int text = getResources().getColor(nightMode ? R.color.color_f : R.color.color_nav_title);
        nameView.setTextColor(text);
        priceView.setTextColor(text);
    }
}
