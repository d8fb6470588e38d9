package fantasy;

import java.util.ArrayList;
import java.util.List;

/** The choices a filter dialog offers: the record types and the products, each list in the order added. */
public class FilterData {

    public final List<String> types = new ArrayList<>();
    public final List<String> products = new ArrayList<>();

    public void addType(String type) {
        types.add(type);
    }

    public void addProduct(String product) {
        products.add(product);
    }
}
