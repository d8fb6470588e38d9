/*
 * Creates the ExtendedRefresh component for a Context and its owning Frame.
 */
package name;

import android.content.Context;

public interface RefreshFactory {
    ExtendedRefresh create(Context context, Frame layout);
}
