package such;

import handful.ScatterChartData;

public interface ScatterDataProvider extends BaseProvider {

    ScatterChartData getScatterData();
}
