package small;

/**
 * The presenter an order-details screen (law.object.wide.identify.OrderDetailsActivity) and the risk
 * result screen hold: each screen fills its views itself, so it calls nothing on it.
 */
public class Presenter {
}
