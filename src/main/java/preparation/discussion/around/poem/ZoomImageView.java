/*
 * Keeps the total zoom in scale and applies each pinch step as a relative scale of the current
 * image matrix around the fingers' focus point. Every touch goes to the detector, and while zoomed
 * in the parent may not take the touches.
 */
package preparation.discussion.around.poem;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** The image browser's picture: pinching zooms it between its own size and four times that. */
public class ZoomImageView extends AppCompatImageView {
    public float scale = 1f;
    public final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product to 1..4: at scale 3, a factor of 2 gives min(4, 6) = 4.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                Matrix matrix = new Matrix(getImageMatrix());
                // Scaling by next / scale (4 / 3 here) makes the matrix reach the clamped total.
                matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                // The image matrix only takes effect under the MATRIX scale type.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
