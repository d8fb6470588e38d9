package intelligence;

import android.graphics.DashPathEffect;

/** How a data set's highlight lines are drawn, under the names the line-style data sets give it: which lines show, width, dash. */
public interface LineStyleSource<T> {

    boolean isShowGrid();

    boolean isShowLabels();

    float getLineWidth();

    DashPathEffect getDashEffect();
}
