package such;

import handful.LineChartData;

public interface LineDataProvider extends BaseProvider {

    LineChartData getLineData();
}
