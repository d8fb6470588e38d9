// Stand-in for MPAndroidChart (not served by Maven Central):
// a view that draws its data as a ring of slices, each sweeping its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ChartPart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Only the filled slices are drawn, clockwise from the top. Unlike MPAndroidChart, this draws no
 * centre hole, slice labels, values, legend or description. rotationEnabled is only stored, so
 * touch does not rotate the chart.
 */
public class PieChart extends View {
    public final ChartPart legend = new ChartPart();
    public final ChartPart description = new ChartPart();
    public boolean rotationEnabled = true;
    public PieData data;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartPart getLegend() {
        return legend;
    }

    public ChartPart getDescription() {
        return description;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getYValueSum() <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        PieDataSet set = data.getDataSet();
        List<Integer> colors = set.getColors();
        float total = data.getYValueSum();
        float start = -90;
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = 360f * set.entries.get(i).getValue() / total;
            paint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size()));
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
