package among.involve.olympic.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscoverEventually extends LinearLayoutManager {
    /** Sizes the list to the full available width and the height of its first item; with no item, as a plain list. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        View view = state.getItemCount() > 0 ? recycler.getViewForPosition(0) : null;
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight());
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    protected DiscoverEventually() {
        super(null);
    }
}
