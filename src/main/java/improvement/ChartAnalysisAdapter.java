/*
 * Shows a list of data items in a RecyclerView, one inflated row per item, coloured for day or
 * night mode. Each row is bound from string fields of its item. The displayed name is replaced by
 * an analyst's name when the author field resolves through the analyst repository, and the time is
 * reformatted from one date pattern to another. replaceData and addData change the adapter's own
 * list and redraw every row. Each row stores its position as a tag, so its click handler can look
 * the item up again and open that item's detail page.
 */
package improvement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import resemble.StringCodec;

public class ChartAnalysisAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater = null;
    public position.ItemList data;
    public Context context;
    public boolean nightMode = false;

    public ChartAnalysisAdapter(Activity context, boolean nightMode) {
        super();
        inflater = context.getLayoutInflater();
        data = new position.ItemList();
        this.context = context;
        this.nightMode = nightMode;
    }

    /**
     * The colours are applied only at bind time, so after this call the rows keep their old
     * colours until they are bound again, for example after notifyDataSetChanged.
     */
    public void setNightMode(boolean mode) {
        nightMode = mode;
    }

    /**
     * 得到item总数
     */
    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * 渲染item
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        model.DataItem newsData = getItem(position);
        // getItem returns null for a position out of range, and in that case the row keeps
        // whatever it showed when it was last bound.
        if (newsData == null) {
            return;
        }
        // onContentClick reads this tag back. It is rewritten on every bind because holders are
        // reused for other positions.
        viewHolder.itemView.setTag(position);
        // 只有第一个item显示来源
        if (position == 0) {
            viewHolder.sourceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sourceView.setVisibility(View.GONE);
        }

        // Both branches set every colour and the background, because a recycled holder may still
        // carry the other mode's colours.
        if (nightMode) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_e));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_night_657081));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_night_CCD4E1));
            viewHolder.commentView.setTextColor(context.getResources().getColor(R.color.color_k));
            viewHolder.contentLayout.setBackgroundResource(R.drawable.chart_analysis_item_night_bg);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_b));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_c));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_b));
            viewHolder.commentView.setTextColor(context.getResources().getColor(R.color.color_k));
            viewHolder.contentLayout.setBackgroundResource(R.drawable.chart_analysis_item_bg);
        }

        // A default name is set first. It is replaced only when the author field is non-empty and
        // the repository finds a match, so an unknown author keeps the default name.
        viewHolder.nameView.setText(newsData.getString(StringCodec.decode("","")));
        String author = newsData.getString(StringCodec.decode("",""));
        if (!TextUtils.isEmpty(author)) {
            model.DataItem analyst = glance.AnalystRepository.getInstance().find(author);
            if(analyst != null) {
                viewHolder.nameView.setText(analyst.getString(StringCodec.decode("","")));
            }
        }
        viewHolder.titleView.setText(newsData.getString(StringCodec.decode("","")));
        viewHolder.commentView.setText(newsData.getString(StringCodec.decode("","")));
        viewHolder.timeView.setText(formatTime(newsData.getString(StringCodec.decode("",""))));
    }

    /**
     * 格式化时间
     */
    public final String formatTime(String timeStr) {
        // Parses with one pattern and formats with another. If parsing throws, for example on null
        // or on text in another shape, the catch leaves ret as the original input.
        final SimpleDateFormat sdf = new SimpleDateFormat(StringCodec.decode("",""));
        String ret = timeStr;
        try {
            Date date = sdf.parse(timeStr);
            ret = new SimpleDateFormat(StringCodec.decode("","")).format(date);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取item
     */
    public model.DataItem getItem(int i) {
        // The bounds check covers negative indices and indices that are too large, so callers get
        // null instead of an exception.
        if (data != null && i >= 0 && i < data.size()) {
            return data.get(i);
        }
        return null;
    }


    public void replaceData(position.ItemList newDataList) {
        // The list is emptied and refilled in place, so the data field keeps referring to the same
        // list object.
        data.clear();
        data.addAll(newDataList);
        notifyDataSetChanged();
    }

    public void addData(position.ItemList newDataList) {
        data.addAll(newDataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_chart_analysis, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows shift. RecyclerView
        // uses these ids only when stable ids are turned on.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView commentView;
        public TextView nameView;
        public TextView sourceView;

        public View contentLayout;
        public View divider;

        public ItemHolder(View convertView) {
            super(convertView);
            titleView = (TextView) convertView.findViewById(R.id.tv_news_title);
            timeView = (TextView) convertView.findViewById(R.id.tv_news_time);
            commentView = (TextView) convertView.findViewById(R.id.tv_news_comment);
            nameView = (TextView) convertView.findViewById(R.id.tv_news_name);
            divider = convertView.findViewById(R.id.divier);
            contentLayout = convertView.findViewById(R.id.content_layout);
            sourceView = (TextView) convertView.findViewById(R.id.tv_source);

            // Only contentLayout gets this listener, so taps elsewhere in the row do nothing.
            contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });
        }

        public void onContentClick(View itemView) {
            // this.itemView is the whole row and carries the position tag set in bindItem. The
            // parameter is the view that was tapped, and the id check below tests it.
            int position = (Integer) this.itemView.getTag();
            model.DataItem newsData = getItem(position);

            if (newsData == null) {
                return;
            }

            final int id = itemView.getId();
            if (id == R.id.content_layout) {
                // The constructor accepts only an Activity, so this cast holds as long as the
                // context field is not reassigned.
                Activity mActivity = (Activity) context;
                anger.Navigator.openDetail(mActivity,newsData.getField(StringCodec.decode("","")));
            } else {
                // 不做处理
            }
        }
    }
}
