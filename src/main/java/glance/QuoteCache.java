package glance;

public class QuoteCache {
    public static final QuoteCache instance = new QuoteCache();

    public static QuoteCache getInstance() {
        return instance;
    }

    public static QuoteCache get() {
        return instance;
    }
}
