package buyer;

import scale.draw.particularly.emerge.ShapeChart;

public interface ShapeDataSet extends intelligence.DataSet<valuable.Point> {

	ShapeChart.Shape getShape();

	int getColor();

	float getSize();

	float getRadius();
}
