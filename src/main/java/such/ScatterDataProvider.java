/*
 * Gives scatter renderers the scatter data along with the axis accessors.
 */
package such;

import committee.ScatterChartData;

public interface ScatterDataProvider extends BaseProvider {

    ScatterChartData getScatterData();
}
