package accuse.researcher.die;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The K-line chart's cursor panel: the price and the period under the cursor, or the product's latest record. */
public class CursorView extends LinearLayout {
    public boolean correctMode;
    // the line the panel writes on: the chart screen's price bar (PriceTitleBar) names its price
    public TextView textView;

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickData(for_.StockInfo stock) {
        textView.setText(stock.getString(resemble.StringCodec.decode("", "")));
    }

    public void setCursorData(double price, charity.article.principle.belief.PriceLine line, activity.PriceFormatter formatter) {
        textView.setText(formatter.format(price) + "  " + formatter.format(line.openPrice) + " " + formatter.format(line.highPrice)
                + " " + formatter.format(line.lowPrice) + " " + formatter.format(line.lastPrice));
    }
}
