/*
 * Chart data provider that also supplies line data.
 */
package project;

public interface LineDataSource extends law.ChartDataProvider{
    public happy.ChartLineData getLineData();
}
