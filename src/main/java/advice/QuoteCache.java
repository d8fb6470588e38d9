package advice;

import position.QuoteList;

/** The watchlist's quotes, one for each product on it; refreshing while the quote connection is not up yet. */
public class QuoteCache {

    public static boolean refreshing = false;

    public static QuoteList getQuotes() {
        refreshing = !glance.ProductManager.getInstance().isOnline();
        return toQuotes(military.SelectionCache.getInstance().collectItems());
    }

    /** The records of a product list as quotes, each holding the same values. */
    public static QuoteList toQuotes(position.DataList items) {
        QuoteList quotes = new QuoteList();
        for (int i = 0; i < items.size(); i++) {
            model.DataItem product = items.get(i);
            for_.Quote quote = new model.QuoteItem();
            java.util.Iterator<String> keys = product.values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                quote.put(key, product.values.opt(key));
            }
            quotes.add(quote);
        }
        return quotes;
    }
}
