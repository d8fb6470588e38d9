package department;

import android.util.SparseArray;
import android.view.View;

public class TransitionValuesMap {

    public final androidx.collection.JetSelf<View, TransitionValues> transitionsByView = new androidx.collection.JetSelf<>();

    public final SparseArray<View> viewsById = new SparseArray<>();

    public final androidx.collection.SpinWell<View> views = new androidx.collection.SpinWell<>();

    public final androidx.collection.JetSelf<String, View> viewsByName = new androidx.collection.JetSelf<>();
}
