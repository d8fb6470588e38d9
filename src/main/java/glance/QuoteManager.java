package glance;

public class QuoteManager {
    public static final QuoteManager instance = new QuoteManager();

    public static QuoteManager getInstance() {
        return instance;
    }

    public static QuoteManager get() {
        return instance;
    }
}
