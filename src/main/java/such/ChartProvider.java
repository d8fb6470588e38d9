/*
 * Basic chart access: its data, the limit on visible values and the highlight distance.
 */
package such;

import adopt.BaseData;

public interface ChartProvider {

    int getMaxVisibleCount();

    float getMaxHighlightDistance();

    BaseData getData();
}
