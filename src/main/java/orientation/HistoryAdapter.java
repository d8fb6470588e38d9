/*
 * Binds a list of records to RecyclerView rows, showing one text value per record as the row title
 * and passing row clicks to a listener with the row's index and record. onBindViewHolder stores
 * each row's position as the view tag. The holder's click handler reads that tag back to look up
 * the record. A null record list is treated as empty in every lookup.
 */
package orientation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/**
 * Uses the raw RecyclerView.Adapter type, so each bind casts the holder back to HistoryViewHolder.
 */
public class HistoryAdapter extends RecyclerView.Adapter {
    public position.RecordList records;
    public LayoutInflater inflater = null;
    public approach.OnItemClickListener listener = null;

    public HistoryAdapter(Activity activity, position.RecordList records, approach.OnItemClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.records = records;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero, so the RecyclerView shows no rows.
        return records != null ? records.size() : 0;
    }



    @Override
    public long getItemId(int position) {
        // The id is just the row index, so a record's id changes whenever rows before it are added
        // or removed.
        return position;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_system_arraw, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        String item = itemTextOrEmpty(position);
        if (item != null) {
            // The click handler reads this tag to find which record was tapped, so it must be set
            // on every bind.
            holder.itemView.setTag(position);
            holder.titleView.setText(item);
        }
    }

    /**
     * Returns null for a null list or an index outside 0..size-1; otherwise reads the record's
     * text by the decoded key.
     */
    public String itemText(int position) {
        if (records == null || position < 0 || position >= records.size()) {
            return null;
        } else {
            return records.get(position).getString(resemble.StringCodec.decode("", ""));
        }
    }

    /**
     * Same lookup as itemText but returns "" instead of null, which is the form onBindViewHolder
     * uses.
     */
    public String itemTextOrEmpty(int position) {
        if (records == null || position < 0 || position >= records.size()) {
            return "";
        } else {
            return records.get(position).getString(resemble.StringCodec.decode("", ""));
        }
    }

    /* ********************************* HistoryViewHolder ****************************************** */

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView = null;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            View view = itemView.findViewById(R.id.item_layout);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View view) {
            if (listener != null) {
                // Uses the index stored at the last bind, so the record passed is the one the row
                // was showing then.
                int position = (Integer) itemView.getTag();
                listener.onItemClick(position, records.get(position));
            }
        }

    }
}
