/*
 * Binds each option string into a row whose radio icon shows whether the row's position equals
 * selectedPosition, where -1 means no option is chosen yet.
 */
package delay;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

import java.util.List;

import yield.ItemViewHolder;

/** The reasons the deposit feedback dialog offers, one row each; a tapped row becomes the one selected. */
public class FeedbackAdapter extends lady.BaseListAdapter<String, ItemViewHolder> {
    public Context context;
    public int selectedPosition = -1;

    public FeedbackAdapter(Context context, List<String> options) {
        super(R.layout.item_deposit_feedback, options);
        this.context = context;
    }

    @Override
    public void convert(ItemViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_option);
        ImageView radioView = holder.getView(R.id.iv_radio);
        textView.setText(item);
        radioView.setImageResource(holder.getLayoutPosition() == selectedPosition ? R.mipmap.a_icon_selected : R.mipmap.a_icon_unselected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it stays right if rows moved
            // after binding.
            setSelectedPosition(holder.getLayoutPosition());
            if (getOnItemClickListener() != null) {
                // The selection has already changed here, so a listener calling
                // getSelectedPosition() gets the tapped row.
                getOnItemClickListener().onItemClick(FeedbackAdapter.this, v, holder.getLayoutPosition());
            }
        });
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is redrawn so that the previously selected row also goes back to the
        // unselected icon.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
