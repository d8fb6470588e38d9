package adventure;

/** Told when a touch on a price chart highlights a value, or highlights none. */
public interface ValueSelectedListener {

    void onValueSelected(valuable.ChartEntry e, int dataSetIndex, authority.HighlightPoint h);

    void onNothingSelected();
}
