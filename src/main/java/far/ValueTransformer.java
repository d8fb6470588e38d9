package far;

import android.graphics.Matrix;

/** Maps chart values to pixels: the value-to-pixel matrix the axis and grid renderers are handed. */
public class ValueTransformer {

    public final Matrix valueToPixel = new Matrix();
    /** The offset of the content area inside the view (pink.HorizontalMatrixTransformer sets it up mirrored). */
    public final Matrix imageMatrix = new Matrix();
    public highway.Viewport metrics;

    public ValueTransformer() {
    }

    public ValueTransformer(highway.Viewport metrics) {
        this.metrics = metrics;
    }

    /** Moves the values' origin to the content area's bottom left, or its top left with the y axis inverted. */
    public void setupOffsetMatrix(boolean inverted) {
        imageMatrix.reset();
        if (!inverted) {
            imageMatrix.postTranslate(metrics.getLeft(), metrics.getViewHeight() - metrics.getBottomSpace());
        } else {
            imageMatrix.setTranslate(metrics.getLeft(), -metrics.getTop());
            imageMatrix.postScale(1, -1);
        }
    }

    /** Turns value points (x, y pairs) into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        valueToPixel.mapPoints(pts);
    }

    /** The pixels of the candles from..to-1 of a data set (x, high pairs), as far as the animation's phases have come. */
    public float[] generateTransformedValues(urban.StickDataSet data, float phaseX, float phaseY, int from, int to) {
        int count = (int) Math.ceil((to - from) * phaseX) * 2;
        float[] valuePoints = new float[Math.max(count, 0)];
        for (int j = 0; j < valuePoints.length; j += 2) {
            farm.StickEntry e = data.getEntryForIndex(j / 2 + from);
            if (e != null) {
                valuePoints[j] = e.getXIndex();
                valuePoints[j + 1] = e.getHigh() * phaseY;
            }
        }
        pointValuesToPixel(valuePoints);
        return valuePoints;
    }

    /** The values at a touch point. */
    public child.DoublePoint getValuesByTouchPoint(float x, float y) {
        float[] point = {x, y};
        pixelsToValue(point);
        return new child.DoublePoint(point[0], point[1]);
    }

    /** Turns pixel points (x, y pairs) back into values, in place. */
    public void pixelsToValue(float[] pixels) {
        Matrix pixelToValue = new Matrix();
        valueToPixel.invert(pixelToValue);
        pixelToValue.mapPoints(pixels);
    }
}
