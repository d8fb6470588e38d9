package train;

import anger.RemoteConfig;

import position.ProductList;

import recording.JsonHelper;

/** The product categories, as the remote config lists them. */
public class CategoryLoader {

    public static ProductList loadCategories() {
        ProductList categories = new ProductList();
        JsonHelper.fillList(categories, RemoteConfig.getInstance().config.optJSONArray(resemble.StringDecoder.decode("", "")));
        return categories;
    }
}
