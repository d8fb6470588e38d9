package glance;

import resemble.StringDecoder;

/** The product store's figures as the contract page reads them: a product by id, and the server's settings. */
public class SymbolRepository {
    public static final SymbolRepository instance = new SymbolRepository();

    public static SymbolRepository getInstance() {
        return instance;
    }

    public for_.ParamBundle getSymbol(int id) {
        return SymbolCache.getInstance().findById(id);
    }

    public boolean isMarginEnabled() {
        return ProductManager.getInstance().settings.getBoolean(StringDecoder.decode("", ""));
    }

    public boolean isCnyEnabled() {
        return ProductManager.getInstance().settings.getBoolean(StringDecoder.decode("", ""));
    }
}
