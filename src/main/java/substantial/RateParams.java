package substantial;

import resemble.StringCodec;

/**
 * An order form's rate figures ({@link print.RateCalculator}): the price's decimals and its point (applyRecord,
 * from the product's record), the current and reference rates, and the price limits worked out around them.
 */
public class RateParams {
    public int mode;
    public String referenceValue = "";
    public String currentRate = "";
    public int decimals;
    public int pointDecimals;
    public double pointMultiplier = 1;
    public double pointSize = 1;
    public String firstLimit = "";
    public String secondLimit = "";
    public String thirdLimit = "";
    public String fourthLimit = "";
    public String primaryLimit = "";
    public String secondaryLimit = "";
    public String firstRefLimit = "";
    public String secondRefLimit = "";
    public String primaryRefLimit = "";

    /** The price's decimals and the decimals of a point from the product's record; a point is 10^-(the difference). */
    public void applyRecord(for_.DataItem record) {
        decimals = record.getInt(StringCodec.decode("", ""));
        pointDecimals = record.getInt(StringCodec.decode("", ""));
        pointMultiplier = Math.pow(10, decimals - pointDecimals);
        pointSize = Math.pow(10, pointDecimals - decimals);
    }
}
