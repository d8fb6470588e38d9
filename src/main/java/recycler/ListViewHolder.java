package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of {@link BaseListAdapter}. */
public class ListViewHolder extends RecyclerView.ViewHolder {

    public ListViewHolder(View itemView) {
        super(itemView);
    }
}
