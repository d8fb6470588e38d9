package escape;

import androidx.recyclerview.widget.RecyclerView;

/** Hears that a list row's drag handle was touched, so that the screen's ItemTouchHelper starts dragging that row. */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
