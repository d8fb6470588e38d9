/*
 * Feeds a RecyclerView list of selectable product rows from an item list, inflating one row layout
 * per holder and filling it from the item's keyed fields: title, subtitle, price, percent, a badge
 * count, an optional group header and the selection background. Both onBindViewHolder overloads
 * route into bind. A partial refresh carries the updated item as its payload, and bind then uses
 * that item instead of the list entry. The binding flag is raised for the length of each bind, so
 * refreshIfIdle and refreshItem skip notifications asked for while a row is being filled.
 * configure sets the mode and selected value that bind reads, and a row tap writes the mode into
 * the item before handing it to the listener.
 */
package adviser;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.List;

import preparation.expense.coast.offer.TitleTextView;

public class ProductSelectAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called, and getItemCount reports zero while it is null.
     */
    public position.ItemList items;
    public LayoutInflater inflater;
    public Context context;
    public approach.OnItemClickListener listener;
    /**
     * True only while a row is being bound; refreshIfIdle and refreshItem check it so they do not
     * notify the adapter from inside a bind.
     */
    public boolean binding = false;
    /**
     * Set by configure. Mode 7 turns on group headers in bind, and the value is stamped into a
     * tapped item before it reaches the listener.
     */
    public int mode;
    /**
     * Compared in bind with an int field of each item to choose the highlighted background.
     */
    public int selected = 0;

    public void setItems(position.ItemList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ProductSelectAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        binding = false;
    }

    /**
     * Asks for a full redraw, but drops the request if a bind is in progress.
     */
    public void refreshIfIdle() {
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    /**
     * Scans the list for the first entry whose int field under the decoded key equals the same
     * field of item. It notifies only that row, passing the list's own entry as the payload so the
     * three-argument onBindViewHolder rebinds with it. It returns without notifying when a bind is
     * running or when no entry matches.
     */
    public void refreshItem(for_.Item item) {
        if (binding) {
            return;
        }
        int count = items.size();
        for (int idx = 0; idx < count; idx++) {
            for_.Item it = items.get(idx);
            if (it.getInt(resemble.Decoder.decode("", "")) == item.getInt(resemble.Decoder.decode("", ""))) {
                notifyItemChanged(idx, it);
                return;
            }
        }
    }

    /**
     * t becomes the mode and s the selected value; nothing is redrawn here, so rows already on
     * screen need a refresh call to pick them up.
     */
    public void configure(int t, int s) {
        mode = t;
        selected = s;
    }

    /**
     * Gives null for an index outside the list or for a null slot, and onBindViewHolder then
     * leaves that row's views as they were.
     */
    public for_.Item itemAt(int index) {
        if (index < 0 || index >= items.size() || items == null || items.get(index) == null) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        binding = true;
        for_.Item item = itemAt(i);
        ItemHolder itemHolder = (ItemHolder) holder;
        if (item != null) {
            // The tag carries the item to onItemClicked when the row is tapped.
            itemHolder.itemView.setTag(item);
            bind(itemHolder, item);
        }
        binding = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.list_item_select_new, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    /**
     * Visibility and color are set on both branches of each check below, so a recycled row does
     * not keep the look of its previous item.
     */
    public void bind(ItemHolder holder, for_.Item item) {
        // A value of 0 selects the plain look; any other value selects the colored look.
        int isClose = item.getInt(resemble.Decoder.decode("", ""));
        // 收盘还是 任何颜色都是正常的
        if (isClose == 0) {
            holder.titleView.setTextColor(photo.Theme.instance().normalColor);
            holder.subtitleView.setTextColor(photo.Theme.instance().normalColor);
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(photo.Theme.instance().highlightColor);
            holder.subtitleView.setTextColor(photo.Theme.instance().normalColor);
            holder.statusView.setVisibility(View.GONE);
        }
        holder.titleView.setText(glance.Formatter.instance().title(item));
        holder.subtitleView.setText(glance.Formatter.instance().subtitle(item));
        // Direction taken from the percent text's prefix: -1 for the first decoded prefix, 1 for
        // the second and 0 otherwise. colorFor later maps it to a color.
        int colorResult = 0;
        String percent = item.getString(resemble.Decoder.decode("", ""));
        if (percent.startsWith(resemble.Decoder.decode("", ""))) {
            colorResult = -1;
        } else if (percent.startsWith(resemble.Decoder.decode("", ""))) {
            colorResult = 1;
        }
        holder.percentView.setText(percent + resemble.Decoder.decode("", ""));
        if (isClose == 0) {
            holder.percentView.setTextColor(photo.Theme.instance().normalColor);
        } else {
            holder.percentView.setTextColor(photo.Theme.instance().colorFor(colorResult));
        }
        holder.priceView.setText(item.getString(resemble.Decoder.decode("", "")));
        if (isClose == 0) {
            holder.priceView.setTextColor(photo.Theme.instance().normalColor);
        } else {
            // Price color comes from a separate int field of the item rather than from
            // colorResult, so price and percent can differ in color.
            holder.priceView.setTextColor(photo.Theme.instance().colorFor(item.getInt(resemble.Decoder.decode("", ""))));
        }


        // Zero or less hides the badge.
        int num = glance.Formatter.instance().badgeCount(item.getInt(resemble.Decoder.decode("", "")));
        if (num > 0) {
            // Counts above 99 show a fixed decoded label instead of the number; for example, 150
            // shows that label while 42 shows "42".
            if (num > 99) {
                holder.orderNumView.setText(resemble.Decoder.decode("", ""));
            } else {
                holder.orderNumView.setText(num + "");
            }
            holder.orderNumView.setVisibility(View.VISIBLE);
        } else {
            holder.orderNumView.setVisibility(View.GONE);
        }

        // mode 7 shows a header whenever the item type changes
        if (mode == 7) {
            // Type 1 gets the USD title, and any other value gets the HKD title.
            int type = item.getInt(resemble.Decoder.decode("", ""));

            if (holder.getAdapterPosition() == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                if (type == 1) {
                    holder.headerText.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                } else {
                    holder.headerText.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                }
            } else {
                // Compares with the previous list entry, so headers follow list order; for
                // example, types 1, 1, 2 show headers on rows 0 and 2 only.
                int lastType = items.get(holder.getAdapterPosition() - 1).getInt(resemble.Decoder.decode("", ""));
                if (lastType != type) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        holder.headerText.setText(art.ResUtils.getString(R.string.quote_title_stock_usd));
                    } else {
                        holder.headerText.setText(art.ResUtils.getString(R.string.quote_title_stock_hkd));
                    }
                } else {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }
        // The matching row gets a background parsed from a decoded color string, and every other
        // row uses the color_e resource.
        if (selected == item.getInt(resemble.Decoder.decode("", ""))) {
            holder.container.setBackgroundColor(Color.parseColor(resemble.Decoder.decode("", "")));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_e));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The nested two-argument call also sets and clears the flag, and the flag is false again
        // once this method returns.
        binding = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is used; it is the list entry that refreshItem passed, and it
            // is bound in place of the entry at position.
            for_.Item item = (for_.Item) payloads.get(0);
            ItemHolder itemHolder = (ItemHolder) holder;
            if (item != null) {
                itemHolder.itemView.setTag(item);
                bind(itemHolder, item);
            }
        }
        binding = false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(approach.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the row views up once in findViews and forwards taps on the container to
     * onItemClicked.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TitleTextView titleView, subtitleView;
        public TextView priceView;
        public TextView percentView;
        public RelativeLayout container;
        public TextView orderNumView;

        public LinearLayout headerLayout;
        public TextView headerText;
        public TextView typeText;
        public TextView statusView;

        public ItemHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void onItemClicked() {
            // The tap is dropped while Guard reports blocked.
            if (sudden.Guard.isBlocked()) {
                return;
            }
            for_.Item item = (for_.Item) itemView.getTag();
            // Writes the adapter's current mode into the item, so the listener can tell which mode
            // the tap happened in.
            item.setInt(resemble.Decoder.decode("", ""), ProductSelectAdapter.this.mode);
            if (ProductSelectAdapter.this.listener != null) {
                // The position argument is always 0, so the receiver has to go by the item.
                ProductSelectAdapter.this.listener.onItemClick(0, item);
            }
        }

        public void findViews(View itemView) {
            titleView = itemView.findViewById(R.id.item_select_type);
            subtitleView = itemView.findViewById(R.id.item_select_type_sub);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);

            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_product_item_type);
            headerText = (TextView) itemView.findViewById(R.id.tv_product_name_item_type);
            typeText = (TextView) itemView.findViewById(R.id.tv_product_item_type);

            priceView = (TextView) itemView.findViewById(R.id.new_price);
            percentView = (TextView) itemView.findViewById(R.id.percent_view);
            statusView = (TextView) itemView.findViewById(R.id.close_status_view);

            orderNumView = (TextView) itemView.findViewById(R.id.trade_prd_order_num);
            // Price and percent switch to the shared typeface only when one has been loaded;
            // otherwise they keep the layout's font.
            if (anger.FontManager.instance().typeface != null) {
                priceView.setTypeface(anger.FontManager.instance().typeface);
                percentView.setTypeface(anger.FontManager.instance().typeface);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked();
                }
            });
        }
    }
}
