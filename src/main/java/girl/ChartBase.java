/*
 * Adds a size count to the core chart data-point contract.
 */
package girl;

import handful.DataPoint;

public interface ChartBase<T extends DataPoint> extends ChartCore<T>
{
    int getSize();
}
