/*
 * Holds an order request's organisation id, order number and reason, set one at a time, and writes
 * all three as strings into the request map in fill; ventrodorsal returns the base class's
 * toMap().
 */
package accuse.actual.be.journey;

import accuse.actual.war.regularly.WetWish;

import java.util.HashMap;

import resemble.Texts;

/** A request about an order: the organisation (munich), the order number (imprudent) and the reason (hulda). */
public class RelateShout extends WetWish {
    public long orgId;
    /**
     * Starts empty, so fill puts an empty string when no order number was set.
     */
    public String orderSn = "";
    public int reason;

    public void munich(long orgId) {
        this.orgId = orgId;
    }

    public void imprudent(String orderSn) {
        this.orderSn = orderSn;
    }

    public void hulda(int reason) {
        this.reason = reason;
    }

    @Override
    public void fill(HashMap<String, String> map) {
        map.put(Texts.text("", ""), String.valueOf(orgId));
        map.put(Texts.text("", ""), orderSn);
        map.put(Texts.text("", ""), String.valueOf(reason));
    }

    public HashMap<String, String> ventrodorsal() {
        return toMap();
    }
}
