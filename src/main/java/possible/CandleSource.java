/*
 * Adds a CandleData accessor to a ChartDataProvider.
 */
package possible;

public interface CandleSource extends law.ChartDataProvider {
    public recognition.CandleData getCandleData();
}
