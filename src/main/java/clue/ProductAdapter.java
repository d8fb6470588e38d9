/*
 * Feeds a RecyclerView with quote rows loaded from the quote repository, drawing each row's name,
 * change percent and price with trend colors. The constructor reads a price-visibility setting and
 * then loads the first list. setFilterType and setPriceVisible store their value and reload
 * everything through refresh. notifyCodeChanged instead asks for a partial rebind of one row,
 * which the payload overload of onBindViewHolder draws through bindItem. Each row's tag holds its
 * bound quote, so a click can open that quote either inside the embedded host activity or through
 * the navigator.
 */
package clue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import anger.Fonts;
import anger.LocalizedText;

import effective.myself.something.before.QuoteHostActivity;

import hyh.ph.bn.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    public Context context;
    public position.QuoteList items;
    /**
     * Passed to the repository together with showPrice on every load; it stays 1 until
     * setFilterType replaces it.
     */
    public int filterType = 1;
    public boolean showPrice = true;

    public ProductAdapter(Context context) {
        this.context = context;
        this.items = new position.QuoteList();
        // The stored setting replaces the default true before the first load, so the initial list
        // already reflects it.
        showPrice = support.Settings.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true);
        this.items.addAll(military.QuoteRepository.getInstance().loadQuotes(filterType, showPrice));
    }

    public void setPriceVisible(boolean visible) {
        this.showPrice = visible;
        refresh();
    }

    /**
     * 刷新整个列表
     */
    public void refresh() {
        // Clearing and refilling keeps the same list instance, and notifyDataSetChanged rebinds
        // every row because no per-item difference is computed.
        this.items.clear();
        this.items.addAll(military.QuoteRepository.getInstance().loadQuotes(filterType, showPrice));
        notifyDataSetChanged();
    }

    /**
     * True only while the payload overload of onBindViewHolder runs; notifyCodeChanged returns
     * early during that time, so a change notice raised from inside a bind is dropped instead of
     * queuing another rebind.
     */
    public boolean binding = false;

    /**
     * 通知匹配的单个item更新（局部刷新）
     */
    public void notifyCodeChanged(int marketCode) {
        if (binding) return;
        // The linear scan stops at the first quote whose decoded integer field equals marketCode,
        // so later entries with the same code are not notified. The quote itself is sent as the
        // payload, which the three-argument onBindViewHolder reads back.
        for (int i = 0; i < items.size(); i++) {
            model.Quote obj = items.get(i);
            if (obj != null && obj.getInt(resemble.StringDecoder.decode("", "")) == marketCode) {
                notifyItemChanged(i, obj);
                break;
            }
        }
    }

    /**
     * 绘制空数据
     */
    public final void bindEmpty(ProductViewHolder holder) {
        holder.nameView.setText(resemble.StringDecoder.decode("", ""));
        holder.percentView.setText(resemble.StringDecoder.decode("", ""));
        holder.percentView.setTextColor(photo.QuoteColors.getInstance().defaultColor);
        holder.priceView.setText(resemble.StringDecoder.decode("", ""));
        holder.priceView.setTextColor(photo.QuoteColors.getInstance().defaultColor);
    }

    /**
     * 设置展示类型
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        refresh();
    }

    public model.Quote getItem(int position) {
        // Out-of-range positions and null entries return null, which onBindViewHolder turns into
        // an empty row.
        if (position < 0 || position >= items.size() || items == null || items.get(position) == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        model.Quote item = getItem(position);
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        if (item != null) {
            holder.itemView.setTag(item);
            String strClose = item.getString(resemble.StringDecoder.decode("", ""));
            String strNow = item.getString(resemble.StringDecoder.decode("", ""));
            // When either decoded field equals the decoded marker value, only the name is shown
            // and the percent and price are cleared.
            if (strClose.equals(resemble.StringDecoder.decode("", ""))
                    || strNow.equals(resemble.StringDecoder.decode("", ""))) {
                bindEmpty(productHolder);
                productHolder.nameView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                return;
            }
            bindItem(productHolder, item);
        } else {
            bindEmpty(productHolder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        binding = true;
        // An empty payload list falls back to the full bind. Otherwise only the first payload is
        // used: the quote passed by notifyCodeChanged, so the row is redrawn without reading the
        // list.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            model.Quote item = (model.Quote) payloads.get(0);
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            if (item != null) {
                holder.itemView.setTag(item);
                bindItem(productHolder, item);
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
        // Item ids equal positions, so an id follows the slot and not the quote in it.
        return position;
    }

    /**
     * 绘制价格颜色和跌涨幅颜色
     */
    public void bindItem(ProductViewHolder holder, model.Quote item) {
        holder.nameView.setText(glance.QuoteNames.getInstance().displayName(item));

        // The trend is -1 when one decoded field starts with the first prefix, 1 when it starts
        // with the second, and 0 otherwise; colorForTrend maps it to the percent color.
        int upFlag = item.getString(resemble.StringDecoder.decode("", ""))
                .startsWith(resemble.StringDecoder.decode("", "")) ? -1
                : item.getString(resemble.StringDecoder.decode("", ""))
                .startsWith(resemble.StringDecoder.decode("", "")) ? 1 : 0;

        holder.percentView.setText(item.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", ""));
        holder.percentView.setTextColor(photo.QuoteColors.getInstance().colorForTrend(upFlag));
        holder.priceView.setText(item.getString(resemble.StringDecoder.decode("", "")));
        // The price color uses an integer trend field read straight from the quote, not upFlag.
        holder.priceView.setTextColor(photo.QuoteColors.getInstance().colorForTrend(item.getInt(resemble.StringDecoder.decode("", ""))));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quote_float_view_item, parent, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView priceView;
        public TextView percentView;
        public View container;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_product_price);
            percentView = itemView.findViewById(R.id.tv_product_percent);

            // The digit typeface is applied only when it has been loaded; otherwise the layout's
            // font stays.
            if (Fonts.getInstance().digitTypeface != null) {
                priceView.setTypeface(Fonts.getInstance().digitTypeface);
                percentView.setTypeface(Fonts.getInstance().digitTypeface);
            }
            container = itemView.findViewById(R.id.ll_product_item);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat clicks return here before any navigation.
            if (sudden.ClickGuard.isFastClick()) return;
            model.Quote item = (model.Quote) itemView.getTag();
            // A null tag means the row was never bound to a quote, so a localized message is shown
            // instead.
            if (item == null) {
                Toast.makeText(context, LocalizedText.getInstance().getMessages().optString(resemble.StringDecoder.decode("", "")), Toast.LENGTH_SHORT).show();
                return;
            }
            Activity current = activity.ActivityTracker.getInstance().getCurrentActivity();
            if (current != null) {
                // In embedded mode with a QuoteHostActivity on top, the quote is selected and the
                // host switches pages. Otherwise the detail screen opens with two integer fields,
                // 0 and the whole list.
                if (art.DisplayMode.isEmbedded()
                        && current instanceof QuoteHostActivity) {
                    ((QuoteHostActivity) current).selectQuote(item);
                    ((QuoteHostActivity) current).showPage(fruit.PageConfig.getInstance().targetPage);
                } else {
                    anger.Navigator.openQuoteDetail(current,
                            item.getInt(resemble.StringDecoder.decode("", "")), item.getInt(resemble.StringDecoder.decode("", "")),
                            0, items);
                }
            }
        }
    }
}
