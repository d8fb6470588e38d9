package mom;

import android.content.Context;
import android.view.View;

/** The home quote grid ({@link QuoteAdapter}) under the names the home product view calls. */
public class ProductAdapter extends QuoteAdapter {

    public ProductAdapter(String tab, Context host) {
        super(tab, host);
    }

    public void refreshData() {
        refresh();
    }

    /** The view after the last quote (the grid's "more" item). */
    public void addFooterView(View footer) {
        setHeaderView(footer);
    }

    /** A product's quote changed: its item is drawn again. */
    public void setPosition(int productId) {
        refreshItem(productId);
    }
}
