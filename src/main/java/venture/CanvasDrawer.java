package venture;

import android.graphics.Canvas;
import android.graphics.Paint;

import buyer.ShapeDataSet;

import highway.Viewport;

public interface CanvasDrawer {
    void draw(Canvas canvas, ShapeDataSet dataSet, Viewport viewport, float x, float y, Paint paint);
}
