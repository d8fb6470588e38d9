package since;

import android.util.SparseArray;

public class ChartXAxis extends proof.BaseModel {


    public SparseArray<String> strings;
    /** The last x index the axis shows, and every how many x indexes a label is written. */
    public float axisRange;
    public int labelModulus = 1;

    public void setStrings(SparseArray<String> strings) {
        this.strings = strings;
    }

    public SparseArray<String> getStrings() {
        return strings;
    }

}
