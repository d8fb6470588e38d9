/*
 * Shows trade records in a RecyclerView, one row per record with its title, time and amount. The
 * adapter copies records into its own list; setItems empties it and then appends through addItems,
 * which then redraws every row.
 */
package weapon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import three.survive.involved.RecordResponse;

/** The rows of a trade record page (beyond.HistoryRecordFragment) of one kind: each record's title, time and amount. */
public class HistoryRecordAdapter extends RecyclerView.Adapter<HistoryRecordAdapter.RecordHolder> {

    public final Context context;
    public final List<RecordResponse.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * The items argument must not be null here, since ArrayList.addAll throws on null, unlike
     * addItems, which skips it.
     */
    public HistoryRecordAdapter(Context context, List<RecordResponse.DataBeanX.DataBean> items, String kind) {
        this.context = context;
        this.items.addAll(items);
    }

    public void setItems(List<RecordResponse.DataBeanX.DataBean> items) {
        // Clearing first makes this a replace, so a null argument leaves the page empty.
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<RecordResponse.DataBeanX.DataBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        // This runs even when items is null, so every row is redrawn either way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_trade_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        RecordResponse.DataBeanX.DataBean item = items.get(position);
        holder.title.setText(item.title);
        holder.time.setText(item.time);
        holder.amount.setText(item.amount);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;
        public final TextView amount;

        public RecordHolder(View itemView) {
            super(itemView);
            // The three views are found once per holder, so onBindViewHolder only sets text.
            title = itemView.findViewById(R.id.tvItemType);
            time = itemView.findViewById(R.id.tvItemTradeTime);
            amount = itemView.findViewById(R.id.tvItemShouzhi);
        }
    }
}
