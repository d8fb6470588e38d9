package spanish;

import java.util.ArrayList;
import java.util.List;

import activity.ChartPoint;

/**
 * The data a chart view draws: its points, the current point, and the base values (the previous close first,
 * then the open, the high and the low, as text); the view asks it for the range of values to scale to.
 */
public class ChartRenderer {

    public final List<ChartPoint> points = new ArrayList<>();
    public ChartPoint currentPoint;
    public float[] baseValues = new float[0];
    public int startTime;
    public int codeId;
    public android.view.View view;

    public ChartRenderer(android.view.View view) {
        this.view = view;
    }

    public void setData(List<ChartPoint> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
    }

    public void setCurrentPoint(ChartPoint point) {
        currentPoint = point;
    }

    public void updateCurrentValue(int value) {
        currentPoint = new ChartPoint(points.isEmpty() ? 0 : points.get(points.size() - 1).x, value);
        invalidate();
    }

    public void setBaseValues(String... values) {
        baseValues = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            baseValues[i] = (float) beside.NumberUtil.parse(values[i]);
        }
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    /** Whether the view is laid out, so that there is room to draw in. */
    public boolean isReady() {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    public void invalidate() {
        view.invalidate();
    }

    /** The lowest and highest value to scale to: the points', the current point's and the base values' other than 0. */
    public float[] range() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ChartPoint point : points) {
            min = Math.min(min, point.y);
            max = Math.max(max, point.y);
        }
        if (currentPoint != null) {
            min = Math.min(min, currentPoint.y);
            max = Math.max(max, currentPoint.y);
        }
        for (float value : baseValues) {
            if (value != 0) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        return min > max ? new float[]{0, 1} : new float[]{min, max == min ? min + 1 : max};
    }
}
