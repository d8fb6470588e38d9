/*
 * Holds four lookup tables that index captured transition values: per-view values, and views keyed
 * by integer id, by long key and by name.
 */
package department;

import android.util.SparseArray;
import android.view.View;
import androidx.transition.TransitionValues;

public class TransitionValuesMap {

    public final androidx.collection.ArrayMap<View, TransitionValues> transitionsByView = new androidx.collection.ArrayMap<>();

    public final SparseArray<View> viewsById = new SparseArray<>();

    public final androidx.collection.LongSparseArray<View> views = new androidx.collection.LongSparseArray<>();

    public final androidx.collection.ArrayMap<String, View> viewsByName = new androidx.collection.ArrayMap<>();
}
