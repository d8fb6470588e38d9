package advice;

import position.QuoteList;

/** The quotes a quote grid shows by default: one for each product of the app's public product list. */
public class QuoteDefaults {

    public static QuoteList getDefaultList() {
        return QuoteCache.toQuotes(glance.ProductManager.getInstance().publicList);
    }
}
