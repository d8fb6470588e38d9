package such;

import handful.AxisChartData;
import lovely.ChartAxis;

/**
 * Provider for charts with axes.
 */
public interface BaseProvider extends ChartProvider {

    float getLowestVisibleX();

    float getHighestVisibleX();

    AxisChartData getData();

    israeli.ValueTransformer getTransformer(ChartAxis.Dependency axis);

    boolean isInverted(ChartAxis.Dependency axis);
}
