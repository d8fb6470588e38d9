package clue;

import android.content.Context;

/**
 * The name the floating quote view gives its list {@link ProductAdapter}: the page it shows is its filter
 * type, and whether the view is expanded is whether the whole page (with prices) shows.
 */
public class QuoteAdapter extends ProductAdapter {

    public QuoteAdapter(Context context) {
        super(context);
    }

    public void setPage(int page) {
        setFilterType(page);
    }

    public void setExpanded(boolean expanded) {
        setPriceVisible(expanded);
    }

    public void updateQuote(int code) {
        notifyCodeChanged(code);
    }
}
