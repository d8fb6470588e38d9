package calculate;

/** The server's answer to an indicator request: a product's BOLL and KDJ lines. */
public class IndicatorData {

    public BollData boll;

    public KdjData kdj;
}
