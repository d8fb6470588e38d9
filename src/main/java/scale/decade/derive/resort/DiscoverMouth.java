/*
 * A serializable price point: a time, a price and an average price, which toString joins in that
 * order, each preceded by a piece of text from Text.pick.
 */
package scale.decade.derive.resort;

import java.io.Serializable;

import resemble.Text;

public class DiscoverMouth implements Serializable {

    public float mPrice;
    public long mTime;
    public float mAvgPrice;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Text.pick("", "")).append(mTime)
                .append(Text.pick("", "")).append(mPrice)
                .append(Text.pick("", "")).append(mAvgPrice);
        return sb.toString();
    }
}
