/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's. It builds a matrix
 * from each view's position, each intermediate parent's scroll and each view's own transform. A
 * Matrix and a RectF are cached per thread and reused on every call.
 */
package count;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewRectUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void offsetDescendantMatrix(ViewParent target, View view, Matrix m) {
        ViewParent parent = view.getParent();
        // Recurses up to the view just below the target first, so translations are pre-applied
        // from the ancestor downward; the target's own scroll is never subtracted.
        if (parent instanceof View && parent != target) {
            View vParent = (View)parent;
            offsetDescendantMatrix(target, vParent, m);
            m.preTranslate(-vParent.getScrollX(), -vParent.getScrollY());
        }

        m.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            m.preConcat(view.getMatrix());
        }

    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's full bounds at its own origin.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapRect(parent, descendant, out);
    }

    public static void mapRect(ViewGroup parent, View descendant, Rect rect) {
        Matrix m = matrixCache.get();
        if (m == null) {
            m = new Matrix();
            matrixCache.set(m);
        } else {
            m.reset();
        }

        offsetDescendantMatrix(parent, descendant, m);
        RectF rectF = rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }

        rectF.set(rect);
        m.mapRect(rectF);
        // Each edge is rounded by adding 0.5 before truncating, so 10.6 becomes 11 and 10.4
        // becomes 10.
        rect.set((int)(rectF.left + 0.5F), (int)(rectF.top + 0.5F), (int)(rectF.right + 0.5F), (int)(rectF.bottom + 0.5F));
    }
}
