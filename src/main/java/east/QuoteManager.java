package east;

import java.util.ArrayList;

/** Asks the engine for the quotes of the products the floating quote view shows ({@link SubscriptionCenter}). */
public class QuoteManager {

    public static final QuoteManager instance = new QuoteManager();

    public static QuoteManager getInstance() {
        return instance;
    }

    public void requestQuotes(ArrayList<Integer> ids) {
        SubscriptionCenter.getInstance().subscribe(ids);
    }
}
