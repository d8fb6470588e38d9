/*
 * Turns a product's contract summary into rows: getSymbol fills a new symbol list, and fill is
 * shared so that subclasses can fill their own row type.
 */
package marketing;

/** A product's contract properties ({@link ContractPropertyModel}) as the rows the lot dialog shows. */
public class SymbolQuery extends ContractPropertyModel {

    public SymbolQuery(int productId, int type) {
        super(productId, type);
    }

    public position.SymbolInfo getSymbol() {
        return fill(new position.SymbolInfo());
    }

    /**
     * Copies each summary row's values key by key into a new Property, keeping summary order, and
     * returns the same list it was given, now longer.
     */
    public final <T extends position.Position> T fill(T rows) {
        position.DataList summary = buildSummary();
        for (int i = 0; i < summary.size(); i++) {
            model.DataItem row = summary.get(i);
            item.Property property = new item.Property();
            java.util.Iterator<String> keys = row.values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                property.put(key, row.values.opt(key));
            }
            rows.add(property);
        }
        return rows;
    }
}
