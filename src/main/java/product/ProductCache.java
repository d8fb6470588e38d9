package product;

import glance.ProductManager;

import position.DataList;

/** The product records as the price warning screen reads them: {@link ProductManager}'s, and the keys their quotes go by. */
public class ProductCache {

    public static final ProductCache instance = new ProductCache();

    public static ProductCache getInstance() {
        return instance;
    }

    public for_.DataItem getProduct(int productId) {
        return ProductManager.getInstance().getItem(productId);
    }

    public DataList getProductsByMarket(String market) {
        return ProductManager.getInstance().listCategory(market);
    }

    public String getDisplayName(for_.DataItem product) {
        return ProductManager.getInstance().getProductName(product);
    }

    // the code a product's quotes are subscribed under
    public String getProductKey(int productId) {
        for_.DataItem product = getProduct(productId);
        return product == null ? "" : product.getString(resemble.StringCipher.decode("", ""));
    }

    // a contract's quotes go by its own code
    public String getContractKey(String contract) {
        return contract;
    }
}
