package effective.myself.something.before;

/** A screen that shows a quote list beside the chosen product (the embedded display mode): it takes the picked quote. */
public interface QuoteHostActivity {

    void selectQuote(model.Quote quote);

    void showPage(int page);
}
