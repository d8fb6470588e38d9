/*
 * One chart that exposes line, bar, bubble, candle and scatter data, plus the combined data.
 */
package such;

import note.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider,
        BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();
}
