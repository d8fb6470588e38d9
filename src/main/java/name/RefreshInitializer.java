/*
 * Hook that receives a Context and a Frame to set up a refresh layout.
 */
package name;

import android.content.Context;

public interface RefreshInitializer {
    void initialize(Context context, Frame layout);
}
