/*
 * A chart data provider that also supplies the chart's scatter data.
 */
package neighbor;

public interface ScatterDataHolder extends law.ChartDataProvider {
    committee.ScatterChartData getScatterData();
}
