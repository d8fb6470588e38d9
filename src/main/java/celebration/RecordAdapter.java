/*
 * Keeps the rows in items, a list the adapter owns and refills rather than replaces: append adds a
 * page after the rows held, replace drops them first, and both redraw every row. Each row inflates
 * item_depo_record and binds three strings of its record to the holder's views.
 */
package celebration;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/** The rows of the deposit (type 1) and withdraw (type 2) record lists: amount, state and time of each record. */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
    public Activity activity;
    public RecyclerView listView;
    public int dataType;
    public final position.RecordList items = new position.RecordList();

    public RecordAdapter(Activity activity, RecyclerView listView, int dataType) {
        this.activity = activity;
        this.listView = listView;
        this.dataType = dataType;
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public void append(position.DataList data) {
        items.addAll(data);
        // notifyDataSetChanged rebinds all rows, not only the added ones.
        notifyDataSetChanged();
    }

    public void replace(position.DataList data) {
        // Cleared before the add, so replacing with empty data leaves an empty list.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_depo_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The row's record, read by key for each of the three texts below.
        model.DataItem item = items.get(position);
        holder.amountView.setText(item.getString(resemble.StringCodec.decode("", "")));
        holder.stateView.setText(item.getString(resemble.StringCodec.decode("", "")));
        holder.timeView.setText(item.getString(resemble.StringCodec.decode("", "")));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView amountView, stateView, timeView;

        public Holder(View view) {
            super(view);
            // The views are found once per holder and reused on each bind.
            amountView = view.findViewById(R.id.tv_record_amount);
            stateView = view.findViewById(R.id.tv_record_state);
            timeView = view.findViewById(R.id.tv_record_time);
        }
    }
}
