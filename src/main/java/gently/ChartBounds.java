package gently;

/**
 * A utility interface for a chart that exposes the
 *  minimum and maximum values of a chart on its X or Y axes
 */
public interface ChartBounds {
	/** Return the maximum X-value of the chart **/
	float getXChartMax();
	/** Return the maximum Y-value of the chart **/
	float getYChartMax();
	/** Return the minimum Y-value of the chart **/
	float getYChartMin();
}
