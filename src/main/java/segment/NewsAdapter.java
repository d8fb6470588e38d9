/*
 * Shows news items in a RecyclerView using one of two row layouts, chosen by comparing the
 * constructor's type string with a decoded constant. The constructor loads ids of already-read
 * items into readIds. While binding, a row's title is coloured by whether its item id is in that
 * list, and markRead adds ids later on. A bound row stores its position as the item view's tag; a
 * click reads the tag back, looks the item up through getItem and passes both to the listener.
 * setData replaces the shared data list and appendData extends it, and each then refreshes every
 * row.
 */
package segment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import communication.RoundedCornersTransformation;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class NewsAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater = null;
    public approach.OnItemClickListener listener = null;
    public position.NewsList data;
    /**
     * Ids of items already opened, filled by the constructor and by markRead and scanned linearly
     * by isRead; duplicates are not filtered out.
     */
    public ArrayList<Integer> readIds = null;
    public Context context;
    public ConcurrentHashMap<Integer, String> cache = new ConcurrentHashMap<>();
    public SimpleDateFormat dateFormat = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
    public Date date = new Date();
    /**
     * Checked in both onCreateViewHolder and onBindViewHolder, so the holder that gets created
     * matches the cast in the chosen bind method only while this value stays unchanged.
     */
    public String type = "";

    public NewsAdapter(Activity activity, String gid, String type, approach.OnItemClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
        // Data starts as an empty list rather than null, so setData and appendData can add to it
        // straight away.
        data = new position.NewsList();
        this.context = activity;
        // The list must exist before the load call below, which writes the stored read ids into
        // it.
        readIds = new ArrayList<>();
        this.type = type;
        // 读取已读条目的 id
        east.ReadRecords.getInstance().loadReadIds(1, gid, readIds);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Holds the image, title and time views of the plain row; the click listener is attached to
     * the item_layout child, not to the whole row.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;

        public NewsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);
            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View view) {
            if (listener != null) {
                // Reads the position that a bind method stored as the tag; if that position is now
                // out of range, getItem yields null and the listener receives null.
                int position = (int) itemView.getTag();
                listener.onItemClick(position, getItem(position));
            }
        }
    }

    /**
     * Holder for the other layout, adding a comment line and two tip labels that are filled from a
     * space-split string.
     */
    public class ImportantHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;
        public TextView comment;
        public TextView tip;
        public TextView tip2;

        public ImportantHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);
            comment = (TextView) itemView.findViewById(R.id.tv_news_comment);
            tip = (TextView) itemView.findViewById(R.id.tv_item_tip);
            tip2 = (TextView) itemView.findViewById(R.id.tv_item_tip_2);
            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        public void onItemClick(View view) {
            if (listener != null) {
                int position = (int) itemView.getTag();
                listener.onItemClick(position, getItem(position));
            }
        }
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position; for example,
     * position 5 in a list of 5 items gives null, and the bind methods then leave the row
     * untouched.
     */
    public for_.NewsItem getItem(int position) {
        if (data != null && position >= 0 && position < data.size()) {
            return data.get(position);
        }

        return null;
    }

    /**
     * Clears and refills the adapter's own list instead of swapping the reference, then redraws
     * every row.
     */
    public void setData(position.NewsList data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * New items go after the existing ones, and the whole list is refreshed rather than just the
     * inserted range.
     */
    public void appendData(position.NewsList data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (type.equals(resemble.StringDecoder.decode("", ""))){
            bindImportantItem(holder, position);
        }else {
            bindPrimaryItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type.equals(resemble.StringDecoder.decode("", ""))){
            View view = inflater.inflate(R.layout.list_item_news_important, parent, false);
            return new ImportantHolder(view);
        }
        View view = inflater.inflate(R.layout.list_item_news, parent, false);
        return new NewsHolder(view);
    }

    /**
     * The position is stored as the row tag first; the holder's click handler reads it back.
     */
    public final void bindPrimaryItem(RecyclerView.ViewHolder holder, int position) {
        NewsHolder vh = (NewsHolder) holder;
        for_.NewsItem item = getItem(position);
        if (item != null) {
            vh.itemView.setTag(position);
            vh.title.setText(item.getString(resemble.StringDecoder.decode("", "")));
            long time = item.getLong(resemble.StringDecoder.decode("", ""));

            // The stored time is divided by 1000 before it is formatted as seconds; for example,
            // 1500000000000 becomes 1500000000, and the int cast keeps results up to 2147483647.
            String str = persuade.TimeFormatter.getInstance().formatEpochSeconds((int) (time/1000));
            vh.time.setText(str);

            // 判断是否已读
            if (isRead(item.getInt(resemble.StringDecoder.decode("", "")))) {
                // A read title takes the fixed color_h resource, and an unread one takes the
                // theme's primary colour.
                vh.title.setTextColor(context.getResources().getColor(R.color.color_h));
            } else {
                vh.title.setTextColor(photo.ThemeColors.getInstance().primary);
            }

            String img_url = item.getString(resemble.StringDecoder.decode("", ""));

            // Glide shows a_news_nopic both while loading and on failure, and applies a corner
            // transformation given the value 2.
            Glide.with(context).load(img_url)
                    .placeholder(R.mipmap.a_news_nopic)
                    .transform(new RoundedCornersTransformation(context, 2))
                    .error(R.mipmap.a_news_nopic)
                    .into(vh.image);
        }
    }

    /**
     * Follows the same steps as bindPrimaryItem, plus a comment line whose colour also follows the
     * read state and two tip labels; the image here has no corner transformation.
     */
    public final void bindImportantItem(RecyclerView.ViewHolder holder, int position) {
        ImportantHolder vh = (ImportantHolder) holder;
        for_.NewsItem item = getItem(position);
        if (item != null) {
            vh.itemView.setTag(position);
            vh.title.setText(item.getString(resemble.StringDecoder.decode("", "")));
            vh.comment.setText(item.getString(resemble.StringDecoder.decode("", "")));
            long time = item.getLong(resemble.StringDecoder.decode("", ""));

            String str = persuade.TimeFormatter.getInstance().formatEpochSeconds((int) (time/1000));
            vh.time.setText(str);

            // 判断是否已读
            if (isRead(item.getInt(resemble.StringDecoder.decode("", "")))) {
                vh.title.setTextColor(context.getResources().getColor(R.color.color_h));
                vh.comment.setTextColor(context.getResources().getColor(R.color.color_h));
            } else {
                vh.title.setTextColor(photo.ThemeColors.getInstance().primary);
                vh.comment.setTextColor(context.getResources().getColor(R.color.color_b));
            }

            // Split on spaces: "A B" shows A and B, "A B C" drops C, and "A " yields one part so
            // only tip shows; an empty or null value hides both. Every branch sets both
            // visibilities because holders are reused and may still carry an earlier row's tips.
            String title = item.getString(resemble.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(title)) {
                if (title.contains(" ")){
                    String[] split = title.split(" ");
                    if (split.length>1){
                        vh.tip.setText(split[0]);
                        vh.tip2.setText(split[1]);
                        vh.tip.setVisibility(View.VISIBLE);
                        vh.tip2.setVisibility(View.VISIBLE);
                    }else {
                        vh.tip.setText(split[0]);
                        vh.tip.setVisibility(View.VISIBLE);
                        vh.tip2.setVisibility(View.GONE);
                    }
                }else {
                    vh.tip.setText(title);
                    vh.tip.setVisibility(View.VISIBLE);
                    vh.tip2.setVisibility(View.GONE);
                }
            }else {
                vh.tip.setVisibility(View.GONE);
                vh.tip2.setVisibility(View.GONE);
            }

            String img_url = item.getString(resemble.StringDecoder.decode("", ""));

            Glide.with(context).load(img_url)
                    .placeholder(R.mipmap.a_news_nopic)
                    .error(R.mipmap.a_news_nopic)
                    .into(vh.image);
        }
    }

    /**
     * Linear scan, so the cost grows with the number of read ids; == unboxes the listed Integer
     * and compares it with the int by value.
     */
    public final boolean isRead(int id) {
        if (readIds != null && readIds.size() > 0) {
            for (int i = 0; i < readIds.size(); i++) {
                if (readIds.get(i) == id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only updates the in-memory list, with no saving and no refresh; the new colour appears the
     * next time that row is bound.
     */
    public void markRead(int id) {
        readIds.add(id);
    }

}
