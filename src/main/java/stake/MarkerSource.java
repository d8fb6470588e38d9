package stake;

import java.util.ArrayList;
import java.util.List;

/** The texts a chart's markers show, one an x index (prominent...HighlightMarkerChart reads the highlighted one). */
public class MarkerSource {

    public final List<behavior.MarkerItem> items = new ArrayList<>();

    public List<behavior.MarkerItem> getItems() {
        return items;
    }
}
