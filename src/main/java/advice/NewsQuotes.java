package advice;

import position.QuoteList;

/** The quotes that the news tab of the quote lists shows, as the news hands them in; the tab shows while enabled. */
public class NewsQuotes {

    public static boolean enabled = false;
    public static final QuoteList quotes = new QuoteList();

    public static QuoteList getQuotes() {
        QuoteList copy = new QuoteList();
        copy.addAll(quotes);
        return copy;
    }
}
