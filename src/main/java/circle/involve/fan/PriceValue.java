package circle.involve.fan;

/** A price of a product's trend data: its high and its change. */
public class PriceValue {
}
