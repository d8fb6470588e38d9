package tonight;

/** A value a bar chart's highlighter picked: the value, and the index and series it stands in. */
public class SelectedValue {

    public float value;
    public int dataSetIndex;
    public asleep.Series dataSet;

    public SelectedValue(float value, int dataSetIndex, asleep.Series dataSet) {
        this.value = value;
        this.dataSetIndex = dataSetIndex;
        this.dataSet = dataSet;
    }
}
