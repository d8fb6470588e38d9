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
    public Paint renderPaint;
    public Paint valuePaint;
    /** The first and the last x index in sight. */
    public int minX, maxX;

    public ChartRenderer(monitor.ScaleState animator, highway.Viewport bounds) {
        this.animator = animator;
        this.bounds = bounds;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        renderPaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The values of a data set are written in its typeface and text size. */
    public void applyValueTextStyle(urban.StickDataSet dataSet) {
        valuePaint.setTypeface(dataSet.getValueTypeface());
        valuePaint.setTextSize(dataSet.getValueTextSize());
    }

    /** Writes an entry's value, formatted, at (x, y). */
    public void drawValue(Canvas c, java.text.NumberFormat formatter, float value, valuable.ChartEntry entry,
            int dataSetIndex, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(formatter.format(value), x, y, valuePaint);
    }

    /** The settings the renderer draws a data set with, as the chart configured it last. */
    public law.RenderSettings settings;
    public int settingsDataSetIndex;

    public void configure(law.RenderSettings settings, int dataSetIndex) {
        this.settings = settings;
        this.settingsDataSetIndex = dataSetIndex;
    }

    public abstract void drawData(Canvas c);

    /** A renderer with buffers, values, extras or highlights of its own draws them in these; by default it has none. */
    public void initBuffers() {
    }

    public void drawValues(Canvas c) {
    }

    public void drawExtras(Canvas c) {
    }

    public void drawHighlighted(Canvas c, authority.ChartHighlight[] indices) {
    }
}
