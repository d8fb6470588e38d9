/*
 * A chart data set of Entry values that also supplies a shape, color, size and radius.
 */
package buyer;

import scale.draw.particularly.emerge.ShapeChart;

public interface ShapeDataSet extends many.ChartDataSet<valuable.Entry> {

	ShapeChart.Shape getShape();

	int getColor();

	float getSize();

	float getRadius();
}
