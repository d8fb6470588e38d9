package glance;

/** A product's name as the quote lists show it: its code or its name, as the quote settings' name mode picks. */
public class QuoteNames {

    public static final QuoteNames instance = new QuoteNames();

    public static QuoteNames getInstance() {
        return instance;
    }

    public String displayName(model.Quote quote) {
        if (anger.QuoteSettings.getInstance().getNameMode() == 1) {
            return quote.getString(resemble.StringDecoder.decode("", ""));
        }
        return quote.getString(resemble.StringDecoder.decode("", ""));
    }
}
