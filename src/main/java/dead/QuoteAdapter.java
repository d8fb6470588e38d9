/*
 * Shows product records as search result rows: setItems() replaces the list and redraws
 * everything, while refreshItem() and onScroll() redraw only the visible range the caller passes
 * in. Each bound row reads its name and code from its record. A tap opens the product's detail
 * screen through the navigator and passes along the whole list being shown.
 */
package dead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import position.RecordList;

/** The search screen's results: each product's name and code; a tap opens its chart. */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.Holder> {
    public Activity activity;
    public RecordList items = new RecordList();

    public QuoteAdapter(Context context) {
        // The context must be an Activity or this cast throws; the navigator is handed this
        // activity on every tap.
        activity = (Activity) context;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView name, code;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_quote_name);
            code = itemView.findViewById(R.id.tv_quote_code);
        }
    }

    public void setItems(RecordList list) {
        items = new RecordList();
        items.addAll(list);
        notifyDataSetChanged();
    }

    // A product's price changed: redraw its row when it is on the screen
    public void refreshItem(int productId, int firstVisible, int lastVisible) {
        // Starts at 0 even for a negative first index and stops at the list's end, e.g. first -1,
        // last 5 and 3 items checks rows 0 to 2. Every matching row is redrawn, not just the
        // first.
        for (int i = Math.max(0, firstVisible); i <= lastVisible && i < items.size(); i++) {
            if (items.get(i).getInt(resemble.StringDecoder.decode("", "")) == productId) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote_search, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final model.DataItem item = items.get(position);
        holder.name.setText(item.getString(resemble.StringDecoder.decode("", "")));
        holder.code.setText(item.getString(resemble.StringDecoder.decode("", "")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.Navigator.openQuoteDetail(activity, item.getInt(resemble.StringDecoder.decode("", "")),
                        item.getInt(resemble.StringDecoder.decode("", "")), 0, items);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The list was scrolled: redraw the rows now on the screen with their latest prices
    public void onScroll(int dy, int firstVisible, int lastVisible) {
        if (firstVisible >= 0 && lastVisible >= firstVisible) {
            // The count is clipped to the list's end: first 2, last 9 and 6 items redraw rows 2 to
            // 5, a count of 4.
            notifyItemRangeChanged(firstVisible, Math.min(lastVisible, items.size() - 1) - firstVisible + 1);
        }
    }
}
