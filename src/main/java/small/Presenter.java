package small;

/**
 * The presenter an order-details screen holds (law.object.wide.identify.OrderDetailsActivity):
 * the screen fills its views itself, so it calls nothing on it.
 */
public class Presenter {
}
