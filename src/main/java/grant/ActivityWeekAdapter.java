/*
 * Shows a set of daily check-in cards in a RecyclerView, each with a point value and a weekday
 * label. setData copies new rows into the adapter's own list and redraws everything.
 * onCreateViewHolder inflates list_item_activity_week with the activity's inflater, and
 * onBindViewHolder passes each row to bindWeek. bindWeek fetches the row through getWeekItem and
 * picks the label, background and colors from the row's integer fields.
 */
package grant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.FontProvider;

import hyh.ph.bn.R;

public class ActivityWeekAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Set from the Activity in the constructor, which is why the constructor needs an Activity
     * rather than a plain Context.
     */
    public LayoutInflater inflater = null;
    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    public position.ModelList data;

    public ActivityWeekAdapter(Activity context) {
        inflater = context.getLayoutInflater();
        data = new position.ModelList();
        this.context = context;

    }


    @Override
    public int getItemCount() {
        if(data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Clears and refills the existing list rather than keeping the caller's list, then
     * notifyDataSetChanged redraws every row.
     */
    public void setData(position.ModelList datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }


    public final void bindWeek(RecyclerView.ViewHolder holder, int position) {
        ActivityWeekViewHolder activityWeekViewHolder = (ActivityWeekViewHolder)holder;
        for_.DataItem itme = getWeekItem(position);
        if(itme != null) {
            // The tag holds the row's position.
            activityWeekViewHolder.itemView.setTag(position);
            // The integer is turned into text by concatenating it with an empty string.
            activityWeekViewHolder.pointValue.setText(itme.getInt(resemble.StringCipher.decode("", "")) + "");
            // The week1 default covers value 1 (whose case is empty) and any value outside 0 to 6.
            // For example, 0 maps to week7, 3 to week3 and 9 to week1.
            int weekStringId = R.string.activity_index_week1;
            switch (itme.getInt(resemble.StringCipher.decode("", ""))) {
                case 0:
                    weekStringId = R.string.activity_index_week7;
                    break;
                case 1:

                    break;
                case 2:
                    weekStringId = R.string.activity_index_week2;
                    break;
                case 3:
                    weekStringId = R.string.activity_index_week3;
                    break;
                case 4:
                    weekStringId = R.string.activity_index_week4;
                    break;
                case 5:
                    weekStringId = R.string.activity_index_week5;
                    break;
                case 6:
                    weekStringId = R.string.activity_index_week6;
                    break;
            }
            // 0 shows the normal card, any other value the checked one
            if (itme.getInt(resemble.StringCipher.decode("", "")) == 0) {
                activityWeekViewHolder.itemLayout.setBackgroundResource(R.drawable.activity_card_week_normal);
                activityWeekViewHolder.pointValue.setBackgroundResource(R.mipmap.iu_activity_checkin_normal);
                activityWeekViewHolder.pointValue.setTextColor(context.getResources().getColor(R.color.color_BCB9B2));
                activityWeekViewHolder.weekValue.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                activityWeekViewHolder.itemLayout.setBackgroundResource(R.drawable.activity_card_week_check);
                activityWeekViewHolder.pointValue.setBackgroundResource(R.mipmap.iu_activity_checkin_select);
                activityWeekViewHolder.pointValue.setTextColor(context.getResources().getColor(R.color.color_F69001));
                activityWeekViewHolder.weekValue.setTextColor(context.getResources().getColor(R.color.color_b));
            }
            // A value of 1 replaces the weekday name with the activity_index_week text. It also
            // overrides the label color set by the branch above.
            if (itme.getInt(resemble.StringCipher.decode("", "")) == 1) {
                activityWeekViewHolder.weekValue.setText(art.ResUtils.getString(R.string.activity_index_week));
                activityWeekViewHolder.weekValue.setTextColor(context.getResources().getColor(R.color.color_F69001));
            } else {
                activityWeekViewHolder.weekValue.setText(art.ResUtils.getString(weekStringId));
            }
        }
    }

    public for_.DataItem getWeekItem(int position) {
        if(data != null && position >=0 && position < data.size()){
            return data.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_activity_week, parent, false);
        return new ActivityWeekViewHolder(itemView);
    }


    /**
     * The id is the position, so ids follow rows only while the list order stays the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWeek(holder, position);
    }

    public class ActivityWeekViewHolder extends RecyclerView.ViewHolder {

        public TextView pointValue;
        public TextView weekValue;
        public View itemLayout;
        public ActivityWeekViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            pointValue = (TextView)itemView.findViewById(R.id.point_value);
            weekValue = (TextView)itemView.findViewById(R.id.week_value);
            // The custom typeface is applied only when the provider holds one; otherwise the
            // layout's font stays.
            if (FontProvider.getInstance().typeface != null) {
                pointValue.setTypeface(FontProvider.getInstance().typeface);
            }
        }

    }

}
