package since;

import android.util.SparseArray;

public class ChartXAxis extends proof.BaseModel {


    public SparseArray<String> strings;

    public void setStrings(SparseArray<String> strings) {
        this.strings = strings;
    }

    public SparseArray<String> getStrings() {
        return strings;
    }

}
