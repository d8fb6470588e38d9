/*
 * Shows each entry of a MenuGroup as a row and passes a tapped row's position and item to the
 * listener. The inflater is taken from the context once and reused for every row. getName()
 * supplies each row's title from its item.
 */
package orientation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/** The rows of the trade screen's "more" page: one a menu item, showing its name; a tap hands the item on. */
public class TradeMenuAdapter extends RecyclerView.Adapter<TradeMenuAdapter.MenuHolder> {

    public final LayoutInflater inflater;
    public final position.MenuGroup items;
    /**
     * May be null, in which case taps do nothing.
     */
    public final approach.OnItemClickListener<for_.MenuItem> listener;

    public TradeMenuAdapter(Context context, position.MenuGroup items, approach.OnItemClickListener<for_.MenuItem> listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    public String getName(int position) {
        return items.getItem(position).getString(resemble.StringCipher.decrypt("", ""));
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach the view,
        // because RecyclerView adds the view itself.
        return new MenuHolder(inflater.inflate(R.layout.list_item_trade_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        holder.titleView.setText(getName(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position reported is the one captured when this row was last bound.
                    listener.onItemClick(position, items.getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null group counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public MenuHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.menu_title);
        }
    }
}
