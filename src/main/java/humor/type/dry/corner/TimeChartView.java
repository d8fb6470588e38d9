/*
 * Draws everything itself in onDraw, from its own axes and colors plus a renderer set from
 * elsewhere. The renderer's range maps values to heights, its points hold x in minutes and y as
 * the value, and baseValues[0] gives the close line. Until a renderer is set, only the grid and
 * border are drawn. clearValues and highlight change state, then call invalidate so that the next
 * onDraw shows the change.
 */
package humor.type.dry.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import activity.ChartPoint;

/**
 * The time chart: a border, a grid, the price line of its renderer's points across a trading day's minutes,
 * the previous close marked across it, and a dot at the highlighted point.
 */
public class TimeChartView extends View {

    /**
     * One day in minutes (1440); a point's x is divided by this, so x 720 lands at mid-width.
     */
    public static final int MINUTES = 24 * 60;

    public final since.ChartXAxis xAxis = new since.ChartXAxis();
    public final ago.LeftYAxis axisLeft = new ago.LeftYAxis();
    public final am.RightYAxis axisRight = new am.RightYAxis();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int borderColor = Color.GRAY;
    public int lineColor = 0xFF1E6FE8;
    public spanish.ChartRenderer renderer;
    public ChartPoint highlighted;

    public TimeChartView(Context context) {
        super(context);
    }

    public TimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public since.ChartXAxis getXAxis() {
        return xAxis;
    }

    public ago.LeftYAxis getAxisLeft() {
        return axisLeft;
    }

    public am.RightYAxis getAxisRight() {
        return axisRight;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void clearValues() {
        if (renderer != null) {
            renderer.setData(null);
        }
        highlighted = null;
        invalidate();
    }

    public void highlight(ChartPoint point) {
        highlighted = point;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // One pixel less than the size, so a 1-wide stroke at the right and bottom edges stays
        // inside the view.
        float w = getWidth() - 1;
        float h = getHeight() - 1;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(axisLeft.gridColor);
        // i runs from 1 to 3, giving lines at a quarter, a half and three quarters of the height;
        // the border covers the top and bottom.
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(0, h * i / 4, w, h * i / 4, paint);
        }
        paint.setColor(xAxis.gridColor);
        canvas.drawLine(w / 2, 0, w / 2, h, paint);
        paint.setColor(borderColor);
        canvas.drawRect(0, 0, w, h, paint);
        if (renderer == null) {
            return;
        }
        float[] range = renderer.range();
        // A close of 0 counts as no close, so no line is drawn. The line takes the color of the
        // right axis' first mark line, or the axis grid color when there is none.
        if (renderer.baseValues.length > 0 && renderer.baseValues[0] != 0) {
            paint.setColor(axisRight.markLines.isEmpty() ? axisRight.gridColor : axisRight.markLines.get(0).color);
            float y = y(renderer.baseValues[0], range, h);
            canvas.drawLine(0, y, w, y, paint);
        }
        List<ChartPoint> points = renderer.points;
        if (!points.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float x = w * points.get(i).x / MINUTES;
                float y = y(points.get(i).y, range, h);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(lineColor);
            paint.setStrokeWidth(2);
            canvas.drawPath(path, paint);
        }
        // With nothing highlighted, the dot marks the renderer's current point. The dot keeps the
        // line color set above, since it is drawn only when the points were drawn.
        ChartPoint dot = highlighted != null ? highlighted : renderer.currentPoint;
        if (dot != null && !points.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(w * dot.x / MINUTES, y(dot.y, range, h), 4, paint);
        }
    }

    /**
     * Puts range[0] at the bottom and range[1] at the top: for range 10 to 20 and height 100,
     * value 15 gives 100 - 0.5 × 100 = 50.
     */
    public static float y(float value, float[] range, float height) {
        return height - (value - range[0]) / (range[1] - range[0]) * height;
    }
}
