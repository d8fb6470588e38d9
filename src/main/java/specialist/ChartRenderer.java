package specialist;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a chart's data, its values and its highlighted entries on the chart's content area, as far
 * as the chart's animation (animator's phases) has come. linePaint draws the highlight lines.
 */
public abstract class ChartRenderer {

    public monitor.ScaleState animator;
    public highway.Viewport bounds;
    public Paint linePaint;

    public ChartRenderer(monitor.ScaleState animator, highway.Viewport bounds) {
        this.animator = animator;
        this.bounds = bounds;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, authority.ChartHighlight[] indices);
}
