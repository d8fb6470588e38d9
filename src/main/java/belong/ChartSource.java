/*
 * Declares a chart data source that supplies bar data and reports three drawing flags.
 */
package belong;

public interface ChartSource extends law.ChartDataProvider {
    
    mean.BarChartData getBarData();

    boolean isEnabled();

    boolean isHighlighted();

    boolean isDrawValues();
}
