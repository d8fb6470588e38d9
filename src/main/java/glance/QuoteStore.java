package glance;

import java.util.HashMap;
import java.util.Map;

/** The latest quote of each product, by its code. */
public class QuoteStore {

    public static final QuoteStore instance = new QuoteStore();

    public final Map<Integer, for_.QuoteModel> quotes = new HashMap<>();

    public static QuoteStore getInstance() {
        return instance;
    }

    public synchronized for_.QuoteModel findByCode(int code) {
        return quotes.get(code);
    }
}
