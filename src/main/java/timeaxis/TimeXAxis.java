package timeaxis;

import android.util.SparseArray;

/** The day-line chart's x axis: its time labels stand at the x indexes they are given at. */
public class TimeXAxis extends xaxis.BaseXAxis {

    public void setLabels(SparseArray<String> labels) {
        setStrings(labels);
    }
}
