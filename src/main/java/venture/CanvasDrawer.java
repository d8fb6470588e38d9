package venture;

import android.graphics.Canvas;
import android.graphics.Paint;

import girl.ShapeDataSet;

import israeli.ViewportState;

public interface CanvasDrawer {
    void draw(Canvas canvas, ShapeDataSet dataSet, ViewportState viewport, float x, float y, Paint paint);
}
