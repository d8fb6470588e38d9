/*
 * Shows a list of news items as a timeline. Each row shows the item's time of day and its
 * expandable content. A date label appears on a row only when the day differs from the row before
 * it. Each item's creation time is read by key as a string of epoch milliseconds. A day is
 * compared by the first ten characters of the time formatted with datePattern. setData replaces
 * the backing list and appendData extends it, and both rebind every row so the date labels are
 * worked out again. latestTimestamp reports the last item's creation time.
 */
package different;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import paint.darkness.longterm.ExpandableLabel;

public class NewsTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pattern passed to DateUtils.format. The first ten characters of its output are treated as
     * the day, both here and in onBindViewHolder.
     */
    public String datePattern = resemble.StringDecoder.decode("", "");
    public conflict.BaseActivity activity;
    public position.NewsList dataSource;
    public String[] weekNames;
    public int lastCount = 0;
    public ConcurrentHashMap<Integer, String> headerCache = new ConcurrentHashMap<>();

    public NewsTimelineAdapter(conflict.BaseActivity activity) {
        this.activity = activity;
        dataSource = new position.NewsList();
        weekNames = this.activity.getResources().getStringArray(R.array.home_calendar_week);
    }

    // Day prefix of the previous item's formatted time, or null for the first item
    public final String dateHeader(int position) {
        // Position 0 has no predecessor, so it falls through to null.
        if (position > 0) {
            String createTime = itemAt(position - 1).getString(resemble.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(createTime)) {
                Date d = new Date(Long.valueOf(createTime));
                String s = previous.DateUtils.format(datePattern, d);
                // The result must be longer than ten characters so that substring(0, 10) cannot
                // throw. For example, a 16-character result keeps characters 0 to 9. A shorter or
                // null result gives null, which makes onBindViewHolder hide the date label.
                if (s != null && s.length() > 10) {
                    return s.substring(0, 10);
                }
            }
        }
        return null;
    }

    public for_.NewsItem itemAt(int position) {
        // Negative or out-of-range positions give null rather than throwing.
        if (dataSource != null && position >= 0 && dataSource.size() > position) {
            return dataSource.get(position);
        }
        return null;
    }

    public long latestTimestamp() {
        // An empty list reports 0. A last item without a creation time also reports 0.
        if (getItemCount() <= 0) {
            return 0;
        }
        String timestamp = itemAt(getItemCount() - 1).getString(resemble.StringDecoder.decode("", ""));
        return !TextUtils.isEmpty(timestamp) ? Long.valueOf(timestamp) : 0;
    }

    public void setData(position.NewsList data) {
        // Clears and refills the same list instance, so the adapter keeps owning one list object.
        dataSource.clear();
        dataSource.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(position.NewsList data) {
        dataSource.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NewsViewHolder.
        NewsViewHolder vh = (NewsViewHolder) holder;
        for_.NewsItem item = itemAt(position);
        if (item == null) {
            return;
        }
        String createTime = item.getString(resemble.StringDecoder.decode("", ""));
        // A row without a creation time is skipped, and none of its views are updated.
        if (TextUtils.isEmpty(createTime)) {
            return;
        }
        Date d = new Date(Long.valueOf(createTime));
        String s = previous.DateUtils.format(datePattern, d);
        String content = item.getString(resemble.StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(content)) {
                // The content goes to ExpandableLabel with its conversion flag set to true.
                vh.contentView.setConvertText(true,content);
            }
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        vh.timeView.setText(persuade.TimeFormatter.getInstance().formatTimeOnly(d));
        if (position != 0) {
            String day = dateHeader(position);
            // The label is hidden when the previous row's day prefix matches the start of this
            // row's formatted time, or when no prefix could be taken. Otherwise the label shows
            // this item's date in a separate format.
            if ((day == null || s.startsWith(day))) {
                vh.dateView.setVisibility(View.GONE);
            }else {
                vh.dateView.setVisibility(View.VISIBLE);
                SimpleDateFormat format = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
                String str = format.format(d);
                vh.dateView.setText(str);
            }
        } else  {
                // The first row always shows its date label.
                vh.dateView.setVisibility(View.VISIBLE);
                SimpleDateFormat format = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
                String str = format.format(d);
                vh.dateView.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params and attachToRoot is false, because RecyclerView
        // attaches the row itself.
        View view = activity.getLayoutInflater().inflate(R.layout.item_flash_news, parent, false);
        return new NewsViewHolder(view);
    }

     /**
      * Looks up each row's views once per holder. It also sets the content label's expand and
      * collapse hint texts and enables its image.
      */
     public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView dateView;
        public TextView typeView;
        public View lineTop;
        public ExpandableLabel contentView;
        public TextView expandStateView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            lineTop = itemView.findViewById(R.id.tv_line_top);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            expandStateView = (TextView) itemView.findViewById(R.id.expandable_state_text);
            contentView = (ExpandableLabel) itemView.findViewById(R.id.etv_content);
            contentView.setExpandCollapseHintText(art.ResUtils.getString(R.string.expandable_open), art.ResUtils.getString(R.string.expandable_collapse));
            contentView.setShowImage(true);
        }

     }
}
