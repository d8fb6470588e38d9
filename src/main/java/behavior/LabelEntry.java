package behavior;

/** A chart entry with the label its x index shows (stake.LineDataProvider's entries). */
public class LabelEntry extends valuable.ChartEntry {

    public String label;

    public LabelEntry(float value, int index, String label) {
        super(value, index);
        this.label = label;
    }
}
