package proof;

import java.util.ArrayList;
import java.util.List;

/** An x axis ({@link overlook.ValueAxis}) with its labels, one an x index, drawn every labelStep-th, turned by an angle. */
public class AxisConfig extends overlook.ValueAxis {

    public final List<String> labels = new ArrayList<>();
    public int labelStep = 1;
    public float labelRotationAngle;
    public boolean avoidEdgeClipping;

    public List<String> getLabels() {
        return labels;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public boolean isAvoidEdgeClipping() {
        return avoidEdgeClipping;
    }
}
