/*
 * A serializable record of one price period holding its time, open, high, low, last, change, range
 * and market price. toString joins every field with fixed separators. toPriceLine copies the
 * period into a PriceLine.
 */
package charity.article.principle.belief;

import java.io.Serializable;

import resemble.JetSelf;

public class ClusterShe implements Serializable {

    public int priceTime;
    public double highPrice;
    public double lowPrice;
    public double lastPrice;
    public double marketPrice;
    public float range;
    public double changePrice;
    public double openPrice;

    public ClusterShe(int priceTime, double openPrice, double highPrice,
                      double lowPrice, double lastPrice, double changePrice,
                      float range, double marketPrice) {
        super();
        // The constructor takes openPrice second and marketPrice last, which differs from the
        // order the fields are declared in.
        this.priceTime = priceTime;
        this.openPrice = openPrice;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.lastPrice = lastPrice;
        this.changePrice = changePrice;
        this.range = range;
        this.marketPrice = marketPrice;
    }

    public ClusterShe() {
        // With no arguments, every price, the range and the time all start at zero.
        this(0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Override
    public String toString() {
        // Fields are printed in the order time, market, open, high, last, low, change, range, not
        // in constructor order.
        return JetSelf.ventrodorsal("", "") + priceTime + JetSelf.ventrodorsal("",
                "") + marketPrice + JetSelf.ventrodorsal("",
                "")
                + openPrice + JetSelf.ventrodorsal("", "") + highPrice
                + JetSelf.ventrodorsal("", "") + lastPrice + JetSelf.ventrodorsal("",
                "") + lowPrice
                + JetSelf.ventrodorsal("", "") + changePrice + JetSelf.ventrodorsal("",
                "") + range;
    }

    /** The period as a K-line chart's listener takes it. */
    public PriceLine toPriceLine() {
        PriceLine line = new PriceLine();
        // marketPrice is the only field this method does not copy.
        line.priceTime = priceTime;
        line.openPrice = openPrice;
        line.highPrice = highPrice;
        line.lowPrice = lowPrice;
        line.lastPrice = lastPrice;
        // changePrice is narrowed from double to float, so extra precision is lost; for example,
        // 0.1 becomes about 0.100000001.
        line.changePrice = (float) changePrice;
        line.range = range;
        return line;
    }
}
