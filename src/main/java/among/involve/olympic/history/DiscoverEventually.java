package among.involve.olympic.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscoverEventually extends LinearLayoutManager {
    /** Sizes the list to the full available width and the height of its first item. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight());
        }
    }

    protected DiscoverEventually() {
        super(null);
    }
}
