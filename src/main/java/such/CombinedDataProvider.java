package such;

import handful.CombinedChartData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider,
        BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedChartData getCombinedData();
}
