package station.maybe.wedding.enforcement;

import android.content.Context;
import android.util.AttributeSet;

/** The name the trade list pages give their list {@link QuoteRecyclerView}. */
public class TradeRecyclerView extends QuoteRecyclerView {

    public TradeRecyclerView(Context context) {
        super(context);
    }

    public TradeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
