/*
 * Shows a list of percentages as padded, centred text cells and keeps one selected position. A tap
 * on a cell selects it and redraws every cell, so only that cell is marked selected and coloured
 * blue. It then hands the holder, the view and the position to the listener, if one is set.
 */
package purpose;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lady.AmountHolder;

/** The transfer page's quick amounts, each a percentage of the balance; the picked one is marked. */
public class AmountAdapter extends RecyclerView.Adapter<AmountHolder> {

    public interface OnItemClickListener {
        void onItemClick(AmountHolder holder, android.view.View view, int position);
    }

    public Context context;
    public List<Integer> percents;
    /**
     * -1 matches no position, so until a cell is picked every cell is drawn unselected in the dark
     * colour.
     */
    public int selected = -1;
    public OnItemClickListener listener;

    public AmountAdapter(Context context, List<Integer> percents) {
        this.context = context;
        this.percents = percents;
    }

    public void select(int position) {
        selected = position;
        // Every cell is rebound, not just the old and new picks, so the previous pick loses its
        // colour as well.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return percents.size();
    }

    @Override
    public AmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Converts 8 density-independent pixels to pixels; at density 2.0 this is 16.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        return new AmountHolder(text);
    }

    @Override
    public void onBindViewHolder(AmountHolder holder, int position) {
        holder.textView.setText(percents.get(position) + "%");
        holder.textView.setSelected(position == selected);
        holder.textView.setTextColor(position == selected ? 0xFF1E6FD9 : 0xFF222222);
        holder.textView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than taken from the bind, so a cell
            // that has moved since it was bound reports where it is now.
            select(holder.getAdapterPosition());
            if (listener != null) {
                listener.onItemClick(holder, v, holder.getAdapterPosition());
            }
        });
    }
}
