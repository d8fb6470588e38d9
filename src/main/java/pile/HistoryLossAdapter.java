/*
 * Shows a list of history entries, each with two loss prices, two win prices and a time, in a
 * RecyclerView whose row layout and holder are supplied to the base adapter through getLayoutId
 * and createHolder. Rows are bound in onBindHolder, which tags the row with its position and hands
 * over to bindItem. bindItem shows the header block only on the first row and swaps blank prices
 * for a placeholder string. The backing list is the one given to the constructor; setItems and
 * addItems change it in place and then redraw every row. A click on a row's content area reads the
 * position tag back in onItemClick.
 */
package pile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontProvider;

import criteria.paint.advice.reservation.HistoryLossBean;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：封装 RecyclerView.Adapter 控制绑定和点击事件等操作
 */
public class HistoryLossAdapter extends regard.BaseRecyclerAdapter {
    /**
     * Held as given, not copied, so setItems and addItems change this same list object and the
     * caller's list changes with it.
     */
    public List<HistoryLossBean.DataBeanX.DataBean> list;
    public Context context;

    public HistoryLossAdapter(Activity context, RecyclerView recyclerView, List<HistoryLossBean.DataBeanX.DataBean> list) {
        super(context, recyclerView);
        this.list = list;
        this.context = context;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for an out-of-range position, and then the row keeps whatever it
        // showed when it was last bound.
        HistoryLossBean.DataBeanX.DataBean item = getItem(position);
        ItemHolder h = (ItemHolder) holder;
        if (item != null) {
            // onItemClick casts this position tag back to an int, so a row must be bound before
            // its click is handled.
            holder.itemView.setTag(position);
            // Also stores the holder itself under the R.id.task_time key, separate from the plain
            // position tag above.
            h.itemView.setTag(R.id.task_time, h);

            bindItem(h, position);
        }
    }


    /**
     * Fills one row. It fetches the item again by position instead of taking it from onBindHolder,
     * so a direct call with an out-of-range position does nothing.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemHolder h = (ItemHolder) holder;
        HistoryLossBean.DataBeanX.DataBean bean = getItem(position);
        if (bean != null) {

            // Only the first row shows the title block and its divider, so they act as one header
            // above the whole list. The GONE branch is needed because a recycled holder that once
            // showed row 0 would otherwise keep the header visible.
            if (position == 0) {
                h.titleLayout.setVisibility(View.VISIBLE);
                h.divider.setVisibility(View.VISIBLE);

            } else {
                h.titleLayout.setVisibility(View.GONE);
                h.divider.setVisibility(View.GONE);
            }

            // All four price fields follow the same rule: a null or empty value, or one equal to
            // the decoded constant, shows the placeholder string at 16sp. Any other value is shown
            // as is at 18sp.
            if (TextUtils.isEmpty(bean.getLossPrice2()) || bean.getLossPrice2().equals(resemble.StringCipher.decode("", ""))) {
                h.lossPrice2.setText(art.ResUtils.getString(R.string.order_title_empty));
                h.lossPrice2.setTextSize(16);
            } else {
                h.lossPrice2.setText(bean.getLossPrice2());
                h.lossPrice2.setTextSize(18);
            }
            if (TextUtils.isEmpty(bean.getLossPrice1()) || bean.getLossPrice1().equals(resemble.StringCipher.decode("", ""))) {
                h.lossPrice1.setText(art.ResUtils.getString(R.string.order_title_empty));
                h.lossPrice1.setTextSize(16);
            } else {
                h.lossPrice1.setText(bean.getLossPrice1());
                h.lossPrice1.setTextSize(18);
            }
            if (TextUtils.isEmpty(bean.getWinPrice2()) || bean.getWinPrice2().equals(resemble.StringCipher.decode("", ""))) {
                h.winPrice2.setText(art.ResUtils.getString(R.string.order_title_empty));
                h.winPrice2.setTextSize(16);
            } else {
                h.winPrice2.setText(bean.getWinPrice2());
                h.winPrice2.setTextSize(18);
            }
            if (TextUtils.isEmpty(bean.getWinPrice1()) || bean.getWinPrice1().equals(resemble.StringCipher.decode("", ""))) {
                h.winPrice1.setText(art.ResUtils.getString(R.string.order_title_empty));
                h.winPrice1.setTextSize(16);
            } else {
                h.winPrice1.setText(bean.getWinPrice1());
                h.winPrice1.setTextSize(18);
            }
            // String concatenation turns getTime() into text before formatting. Every space in the
            // result becomes a line break, so a result with a date part and a clock part separated
            // by a space fills two lines of the time cell.
            String s = previous.TimeUtils.formatTime(bean.getTime() + "", null);
            h.timeView.setText(s.replace(" ", "\n"));

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces all rows: it creates the list if it is null, clears it, copies in the items and
     * redraws everything. items must not be null, because addAll rejects null.
     */
    public void setItems(List<HistoryLossBean.DataBeanX.DataBean> items) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Appends to the end without clearing, but still redraws the whole list, not just the new
     * range.
     */
    public void addItems(List<HistoryLossBean.DataBeanX.DataBean> items) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside 0..size-1.
     * Both bind methods rely on this to skip rows.
     */
    public HistoryLossBean.DataBeanX.DataBean getItem(int pos) {
        if (list == null)
            return null;
        if (pos >= 0 && list.size() > pos) {
            return list.get(pos);
        }
        return null;
    }


    /**
     * Ids equal positions, so an item's id changes when rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindHolderPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is read, and it must be a DataBean or the cast throws
        // ClassCastException.
        HistoryLossBean.DataBeanX.DataBean bean = (HistoryLossBean.DataBeanX.DataBean) payloads.get(0);

    }

    @Override
    public void onRefresh() {
        // Delegates to the refresh() inherited from the base adapter.
        refresh();
    }

    /**
     * Looks up every row view once, when the holder is created, and reuses the fields on each
     * rebind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView lossPrice1;
        public TextView lossPrice2;
        public TextView winPrice1;
        public TextView winPrice2;
        public View divider;
        public View titleLayout;
        public View titleLayout2;
        public View divider2;
        public TextView timeView;
        public View contentLayout;

        public TextView title1;
        public TextView title2;
        public TextView title3;

        public ItemHolder(View itemView) {
            super(itemView);
            lossPrice1 = itemView.findViewById(R.id.loss_price1);
            lossPrice2 = itemView.findViewById(R.id.loss_price2);
            winPrice1 = itemView.findViewById(R.id.win_price1);
            winPrice2 = itemView.findViewById(R.id.win_price2);
            divider = itemView.findViewById(R.id.divide);
            titleLayout = itemView.findViewById(R.id.title_layout);
            titleLayout2 = itemView.findViewById(R.id.title_layout2);
            divider2 = itemView.findViewById(R.id.divide2);
            timeView = itemView.findViewById(R.id.time_view);
            contentLayout = itemView.findViewById(R.id.content_layout);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            title3 = itemView.findViewById(R.id.title3);

            // Only the content area reacts to clicks, not the whole row.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            // When FontProvider has a shared typeface, it is applied to the price, time and title
            // texts. Otherwise they keep the font set in the layout.
            if (FontProvider.getInstance().typeface != null) {
                lossPrice1.setTypeface(FontProvider.getInstance().typeface);
                lossPrice2.setTypeface(FontProvider.getInstance().typeface);
                winPrice1.setTypeface(FontProvider.getInstance().typeface);
                winPrice2.setTypeface(FontProvider.getInstance().typeface);
                timeView.setTypeface(FontProvider.getInstance().typeface);
                title1.setTypeface(FontProvider.getInstance().typeface);
                title2.setTypeface(FontProvider.getInstance().typeface);
                title3.setTypeface(FontProvider.getInstance().typeface);

            }
        }

        /**
         * Drops clicks that isFastClick reports as too quick, then maps the row back to its item
         * through the position tag set in onBindHolder.
         */
        public void onItemClick(View v) {
            if (sudden.ClickUtils.isFastClick()) {
                return;
            }

            // The tag holds a boxed Integer, so unboxing throws NullPointerException if the row
            // was never bound.
            int pos = (int) itemView.getTag();
            HistoryLossBean.DataBeanX.DataBean item = getItem(pos);


        }
    }


    /**
     * Row layout whose view ids ItemHolder looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_history_loss;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        // Every view type gets an ItemHolder, which both bind methods cast the holder back to.
        return new ItemHolder(view);
    }


}
