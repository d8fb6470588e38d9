package position;

import java.util.ArrayList;

/** The deals a one-key close has made so far, from which the screen sums its totals. */
public class DealStats {

    public final ArrayList<model.DataMap> items = new ArrayList<>();

    public void add(model.DataMap deal) {
        items.add(deal);
    }

    public ArrayList<model.DataMap> getItems() {
        return items;
    }
}
