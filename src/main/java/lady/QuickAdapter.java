package lady;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The name some lists give {@link BaseListAdapter}; a subclass may change how a row holder is made in onCreateDefViewHolder. */
public abstract class QuickAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<T, VH> {

    public QuickAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    public VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
