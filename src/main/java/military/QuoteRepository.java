package military;

/** The name the floating quote list gives the user's own products {@link SelectionCache}: loadQuotes() serves a page of them. */
public class QuoteRepository {

    public static SelectionCache getInstance() {
        return SelectionCache.getInstance();
    }
}
