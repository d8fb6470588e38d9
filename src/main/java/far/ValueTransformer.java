package far;

import android.graphics.Matrix;

/** Maps chart values to pixels: the value-to-pixel matrix the axis and grid renderers are handed. */
public class ValueTransformer {

    public final Matrix valueToPixel = new Matrix();
}
