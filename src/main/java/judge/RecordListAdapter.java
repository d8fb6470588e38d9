/*
 * Shows the deal history as rows of one layout, with one text field each for product name,
 * direction, volume, price and time. The constructor copies the given list, and setData and
 * addData change only that copy, each redrawing every row. Tapping a row hands its record and the
 * adapter's context to anger.JetSelf.openBreathCheck.
 */
package judge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import pound.opening.justify.appeal.DealRecordBean;

/** The rows of the deal history: product, direction, volume, price and time; a row opens its deal's details. */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.DealHolder> {

    public Context context;
    public List<DealRecordBean.DataBeanX.DataBean> items;

    public RecordListAdapter(Context context, List<DealRecordBean.DataBeanX.DataBean> items) {
        this.context = context;
        // Copying keeps later changes to the caller's list out of the adapter and stops clear() in
        // setData from emptying the caller's list; a null list throws NullPointerException here.
        this.items = new ArrayList<>(items);
    }

    public void setData(List<DealRecordBean.DataBeanX.DataBean> data) {
        // Clearing and then going through addData gives a single notifyDataSetChanged, and null
        // data leaves the list empty instead of failing.
        items.clear();
        addData(data);
    }

    public void addData(List<DealRecordBean.DataBeanX.DataBean> data) {
        if (data != null) {
            items.addAll(data);
        }
        // This runs even when data is null, and it redraws every row rather than announcing just
        // the inserted range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealHolder(LayoutInflater.from(context).inflate(R.layout.item_deal_record, parent, false));
    }

    @Override
    public void onBindViewHolder(DealHolder holder, int position) {
        final DealRecordBean.DataBeanX.DataBean item = items.get(position);
        holder.nameText.setText(item.getDisplayName());
        holder.directionText.setText(item.getDirection());
        holder.volumeText.setText(item.getExecvolume());
        holder.priceText.setText(item.getExecprice());
        // The exec time is read as milliseconds since the epoch, which is what the Date(long)
        // constructor takes.
        holder.timeText.setText(assign.TimeUtil.formatLogDate(new java.util.Date(item.getExectime())));
        // The final item is captured per bind, and every bind sets a new listener, so a recycled
        // row opens the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anger.JetSelf.openBreathCheck(context, item);
            }
        });
    }

    public static class DealHolder extends RecyclerView.ViewHolder {
        public TextView nameText, directionText, volumeText, priceText, timeText;

        public DealHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding never searches the view tree
            // again.
            nameText = itemView.findViewById(R.id.tv_deal_name);
            directionText = itemView.findViewById(R.id.tv_deal_direction);
            volumeText = itemView.findViewById(R.id.tv_deal_volume);
            priceText = itemView.findViewById(R.id.tv_deal_price);
            timeText = itemView.findViewById(R.id.tv_deal_time);
        }
    }
}
