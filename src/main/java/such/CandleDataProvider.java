/*
 * Gives candlestick renderers the candle data along with the axis accessors.
 */
package such;

import recognition.CandleData;

public interface CandleDataProvider extends BaseProvider {
    CandleData getCandleData();
}
