package scale.draw.particularly.emerge;

/** A chart of shapes: the shape that a data set draws its points in (buyer.ShapeDataSet.getShape()). */
public class ShapeChart {

    public enum Shape {
    }
}
