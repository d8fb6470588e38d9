/*
 * Gives line renderers the line data along with the axis accessors.
 */
package such;

import happy.ChartLineData;

public interface LineDataProvider extends BaseProvider {

    ChartLineData getLineData();
}
