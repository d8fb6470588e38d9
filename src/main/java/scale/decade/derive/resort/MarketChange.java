package scale.decade.derive.resort;

/** A product's quote change as the engine announces it: its code and new price. */
public class MarketChange implements java.io.Serializable {
    public int code;
    public int price;
}
