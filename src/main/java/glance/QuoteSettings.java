package glance;

import java.util.ArrayList;

/** The products the floating quote view follows: the user's own ({@link military.SelectionCache}). */
public class QuoteSettings {

    public static final QuoteSettings instance = new QuoteSettings();

    public static QuoteSettings getInstance() {
        return instance;
    }

    public ArrayList<Integer> getStockCodes() {
        return new ArrayList<>(military.SelectionCache.getInstance().selectedIds);
    }
}
