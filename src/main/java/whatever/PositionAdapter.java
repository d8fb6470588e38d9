/*
 * Lists records from glance.PositionRepository, filtered by orderType and tradeType. They are
 * loaded in the constructor and again on refresh(). onItemChanged and onItemsChanged scan for rows
 * whose integer field matches a given id and notify those rows with the record as payload.
 * bindPayloads then rebinds only the record fields through bindItem, while a full bind also sets
 * the id text and the divider. Item notifications are skipped while paused is set. showStatus
 * decides whether each row shows a colored status label or hides it.
 */
package whatever;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontManager;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class PositionAdapter extends regard.BaseRecyclerAdapter {

    /**
     * Backing rows for getItemCount, getItem and both scans. refresh() clears and refills this
     * same list.
     */
    public position.PositionList positions;

    public String placeholder = resemble.StringDecoder.decode(
            "", "");

    /**
     * 交易类型
     */
    public int orderType;

    /**
     * 下单类型
     */
    public int tradeType;

    /**
     * 是否显示状态
     */
    public boolean showStatus;

    public Context context;

    public PositionAdapter(Context context, RecyclerView recyclerView, int orderType, int tradeType,boolean showStatus) {
        super(context, recyclerView);
        this.orderType = orderType;
        this.tradeType = tradeType;
        this.showStatus = showStatus;
        positions = new position.PositionList();
        this.context = context;
        positions.addAll(glance.PositionRepository.getInstance().getPositions(orderType, tradeType));
        notifyDataUpdated();
    }

    /**
     * 更新全部状态
     */
    public void updateStatus(int status) {
        // Every record gets the integer 2 under one key and the status as a string under another,
        // e.g. status 5 is stored as "5". One full rebind follows.
        List<for_.Record> positionsList = positions.getList();
        for (for_.Record position : positionsList) {
            position.putInt(resemble.StringDecoder.decode(
                    "", ""), 2);
            position.putString(resemble.StringDecoder.decode(
                    "", ""),status + "");
        }
        notifyDataUpdated();
    }

    /**
     * 数据变化
     */
    @Override
    public void onItemChanged(int remove) {
        super.onItemChanged(remove);
        // Only the first matching row is notified, because the return ends the scan.
        if (!paused) {
            for (int i = 0; i < positions.size() ; i++) {
                if (positions.get(i).getInt(resemble.StringDecoder.decode(
                        "", "")) == remove){
                    notifyItemChanged(i,positions.get(i));
                    return;
                }
            }
        }
    }

    /**
     * 数据改变
     */
    @Override
    public void onItemsChanged(ArrayList<Integer> items) {
        super.onItemsChanged(items);
        // Unlike onItemChanged, every row matching any id is notified. The nested loops compare
        // each row with each id, e.g. 20 rows and 3 ids make 60 comparisons.
        if (!paused && items != null && items.size() > 0) {
            for (int i = 0; i <positions.size() ; i++) {
                for (int j = 0; j <items.size() ; j++) {
                    if (positions.get(i).getInt(resemble.StringDecoder.decode(
                            "", "")) == items.get(j).intValue()){
                        // The record itself is the payload, and bindPayloads reads it back from
                        // payloads.get(0).
                        notifyItemChanged(i,positions.get(i));
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_position_onkey_modify;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new whatever.PositionAdapter.ViewHolder(itemView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final for_.Record item = getItem(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);
        // A null item skips the text binding, but the divider below is still set.
        if (item != null) {
            viewHolder.orderId.setText(resemble.StringDecoder.decode(
                    "", "") + item.getInt(resemble.StringDecoder.decode(
                    "", "")));
            bindItem(viewHolder, item);
        }
        //最后一行的divider隐藏
        if (!showStatus && position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used. The cast expects the for_.Record that the notify calls
        // above pass.
        for_.Record position = (for_.Record) payloads.get(0);
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (position != null) {
            bindItem(viewHolder, position);
        }
    }

    /**
     * Synchronized, and state.reset() runs before any view is written. The status branch picks a
     * text and color for the int values 0, 1 and 2. Any other value leaves the status text and
     * color unchanged.
     */
    public final synchronized void bindItem(final PositionAdapter.ViewHolder viewHolder, final for_.Record item) {

        state.reset();
        viewHolder.tradeNum.setText(item.getString(resemble.StringDecoder.decode(
                "", "")));
        viewHolder.openPrice.setText(item.getString(resemble.StringDecoder.decode(
                "", "")));
        viewHolder.orderName.setText(item.getString(resemble.StringDecoder.decode(
                "", "")));
        viewHolder.orderTime.setText(persuade.TimeFormatter.getInstance().format(item.getInt(resemble.StringDecoder.decode(
                "", ""))));
        if (showStatus) {
            if (item.getInt(resemble.StringDecoder.decode(
                    "", "")) == 0) {
                viewHolder.status.setText(art.ResUtils.getString(R.string.order_title_modify_status3));
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.color_c));
            } else if (item.getInt(resemble.StringDecoder.decode(
                    "", "")) == 1) {
                viewHolder.status.setText(art.ResUtils.getString(R.string.order_title_modify_status1));
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.color_chart_a));
            } else if (item.getInt(resemble.StringDecoder.decode(
                    "", "")) == 2) {
                viewHolder.status.setText(art.ResUtils.format(R.string.order_title_modify_status2, "" + item.getString(resemble.StringDecoder.decode(
                        "", ""))));
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.color_chart_b));
            }
        }else{
            viewHolder.status.setText(resemble.StringDecoder.decode(
                    "", ""));
            // With showStatus off, the status text is set and the view hidden.
            viewHolder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (positions == null) ? 0 : positions.size();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        // Reloads with the same orderType and tradeType filter given to the constructor.
        positions.clear();
        positions.addAll(glance.PositionRepository.getInstance().getPositions(orderType, tradeType));
        notifyDataUpdated();
    }


    /**
     * Returns the first record whose integer field equals the argument, or null if none does.
     */
    public for_.Record findByStatus(int deleteStatus) {
        final List<for_.Record> positionsList = positions.getList();
        for (for_.Record position : positionsList) {
            if (deleteStatus == position.getInt(resemble.StringDecoder.decode(
                    "", ""))) {
                return position;
            }
        }
        return null;

    }

    public for_.Record getItem(int position) {
        // Returns null for a negative or out-of-range index.
        if (position >= 0 && position < positions.size() && positions != null && positions.get(position) != null) {
            return positions.get(position);
        }
        return null;
    }

    public String firstItemText() {
        // Reads positions.first directly and returns an empty string when the list or its first
        // record is missing.
        if (positions != null && positions.first != null) {
            return positions.first.getString(resemble.StringDecoder.decode(
                    "", ""));
        }
        return "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView openPrice;
        public TextView orderId;
        public TextView orderTime;
        public TextView status;
        public View content;
        public TextView tradeNum;
        public TextView orderName;
        public View divider;

        public ViewHolder(View view) {
            super(view);
            openPrice = view.findViewById(R.id.trade_open_price);
            orderId = view.findViewById(R.id.trade_order_id);

            content = view.findViewById(R.id.rl_content);
            status = view.findViewById(R.id.trade_status);
            tradeNum =  view.findViewById(R.id.tv_trade_num);
            divider = view.findViewById(R.id.divide);
            orderName = view.findViewById(R.id.trade_order_name);
            orderTime = view.findViewById(R.id.trade_order_time);

            // The shared numberFont is applied only to the four numeric text fields, and only when
            // it is loaded. Otherwise they keep the layout's typeface.
            if (FontManager.getInstance().numberFont != null) {
                openPrice.setTypeface(FontManager.getInstance().numberFont);
                orderName.setTypeface(FontManager.getInstance().numberFont);
                tradeNum.setTypeface(FontManager.getInstance().numberFont);
                orderId.setTypeface(FontManager.getInstance().numberFont);
            }
        }
    }
}
