/*
 * Callback interface that receives one child view at a time through onView.
 */
package mountain;

import android.view.View;

public interface ViewCallback {
    void onView(View childView);
}
