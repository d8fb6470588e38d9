package such;

import handful.CandleChartData;

public interface CandleDataProvider extends BaseProvider {
    CandleChartData getCandleData();
}
