/*
 * Extends the chart data provider contract with a getter for bubble data.
 */
package seed;

public interface BubbleHost extends law.ChartDataProvider {

    public latter.BubbleData getBubbleData();
}
