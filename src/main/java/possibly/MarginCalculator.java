package possibly;

import for_.DataItem;

/** The name the market order form gives the margin of an order, {@link PriceCalculator}, under the form's member names. */
public class MarginCalculator extends PriceCalculator {

    public MarginCalculator(int productId, DataItem product) {
        super(productId, product);
    }

    public void update(int productId, DataItem product) {
        load(productId, product);
    }

    public String calculate(float lots, double precision, int tradeType) {
        return formatWithUnit(lots, (float) precision, tradeType);
    }
}
