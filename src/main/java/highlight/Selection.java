package highlight;

/** A selected value of a line chart: its x index, value and series. */
public class Selection extends authority.ChartHighlight {

    public Selection(int xIndex, float value, int dataSetIndex) {
        super(xIndex, value, dataSetIndex, -1);
    }
}
