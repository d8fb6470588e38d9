/*
 * RecyclerView adapter for price history rows, each showing a buy price, a sell price and a
 * formatted time from a PriceListResponse data bean. replace swaps the whole list and append adds
 * to its end; both create the list if it is null and redraw every row through
 * notifyDataSetChanged. Rows are bound through itemAt, which returns null outside the valid range,
 * so a missing item leaves the row as it was. ItemHolder applies the shared FontHolder typeface to
 * its three text views when one is set.
 */
package lose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontHolder;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import law.response.struggle.propose.PriceListResponse;

import previous.TimeUtils;

import resemble.Strings;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String text = Strings.text("", "");
    public int offset = 0;
    public Context context;
    public List<PriceListResponse.DataBeanX.DataBean> items;


    public HistoryAdapter(Context context, List<PriceListResponse.DataBeanX.DataBean> items) {
        this.context = context;
        // The list is kept by reference, so replace and append also change the caller's list.
        this.items = items;
    }

    /**
     * Bounds-checked: with 3 items, positions 0 to 2 return items, while 3 or -1 return null.
     */
    public PriceListResponse.DataBeanX.DataBean itemAt(int pos){
        if (items != null && pos >= 0 && items.size() > pos) {
            return items.get(pos);
        }
        return null;
    }

    public void replace(List<PriceListResponse.DataBeanX.DataBean> datas){
        if (items == null){
            items = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list object instead of swapping in the new list.
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void append(List<PriceListResponse.DataBeanX.DataBean> datas){
        if (items == null){
            items = new ArrayList<>();
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, including a holder that is not an ItemHolder, is swallowed
        // and the row keeps its old content.
        try {
            HistoryAdapter.ItemHolder h = (HistoryAdapter.ItemHolder) holder;
            PriceListResponse.DataBeanX.DataBean item = itemAt(position);
            // 空值检查，避免 NullPointerException
            if (item == null) {
                return;
            }
            h.priceText.setText(item.getBuy());
            h.price2Text.setText(item.getSell());
            // The time value is turned into a string by concatenation before TimeUtils formats it.
            h.timeText.setText(TimeUtils.format(item.getTime() + Strings.text("", ""), null));
        }catch (Exception ex){
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_quotation, parent, false);
        return new ItemHolder(view);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView priceText;
        public TextView price2Text;
        public ItemHolder(View rootView) {
            super(rootView);
            timeText = rootView.findViewById(R.id.tvItemProductTime);
            priceText = rootView.findViewById(R.id.tvItemTradePrice);
            price2Text = rootView.findViewById(R.id.tvItemTradePrice2);
            // Without a shared typeface, the views keep the font set in the layout.
            if (FontHolder.instance().typeface != null) {
                timeText.setTypeface(FontHolder.instance().typeface);
                priceText.setTypeface(FontHolder.instance().typeface);
                price2Text.setTypeface(FontHolder.instance().typeface);
            }
        }
    }
}
