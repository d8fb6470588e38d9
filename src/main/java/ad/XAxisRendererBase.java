package ad;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** The base of an x axis renderer: its axis, the x indexes in view (minIndex..maxIndex) and how one label is drawn. */
public abstract class XAxisRendererBase extends sustain.BaseRenderer {

    public proof.AxisConfig axis;
    public final Paint gridPaint = new Paint();
    public int minIndex;
    public int maxIndex;

    public XAxisRendererBase(highway.Viewport viewport, proof.AxisConfig axis, far.ValueTransformer transformer) {
        super(viewport, transformer);
        this.axis = axis;
        gridPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(occupation.Units.dp(10f));
    }

    public abstract void drawGridLines(Canvas c);

    public abstract void drawLabels(Canvas c, float offset, PointF anchor);

    /** One label centred at x, its top at y, turned by angle degrees about that point. */
    public void drawLabel(Canvas c, String label, int index, float x, float y, PointF anchor, float angle) {
        labelPaint.setColor(axis.getTextColor());
        c.save();
        c.rotate(angle, x, y);
        c.drawText(label, x, y - labelPaint.ascent(), labelPaint);
        c.restore();
    }
}
