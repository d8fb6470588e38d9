/*
 * Contract for binding a view to its container and receiving visibility changes.
 */
package department;

import android.view.View;
import android.view.ViewGroup;

public interface ViewTransitionCallback {
    void bind(ViewGroup container,
            View view);
    void setVisibility(int visibility);
}
