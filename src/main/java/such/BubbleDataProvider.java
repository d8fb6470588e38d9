package such;

import handful.BubbleChartData;

public interface BubbleDataProvider extends BaseProvider {

    BubbleChartData getBubbleData();
}
