package remaining;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookup the generated bindings use: finds a view by id among the root's children,
 * never the root itself.
 */
public final class JetSelf {

    private JetSelf() {
    }

    public static <T extends View> T ventrodorsal(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
