/*
 * Declares one callback that receives a RectF bounds rectangle.
 */
package deal;

import android.graphics.RectF;

public interface JetSelf {
    void ventrodorsal(RectF bounds);
}
