/*
 * Lists community question threads held in a DataList, inflating every row from one layout into
 * NewsViewHolder. setData replaces the list and addData appends to it, and each then refreshes the
 * whole list. bindItem reads each DataItem's fields, applies night or day colours, and parses the
 * item's JSON array content. The last element of that array supplies the title and time. The
 * earlier elements are walked from the end back to the start and joined with coloured labels in
 * the one shared textBuilder to form the comment text. Each bound row stores its position as the
 * view tag, so a click on the question view can find its item again.
 */
package comparison;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppState;

import hyh.ph.bn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resemble.StringDecoder;

public class NewsAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater = null;
    public position.DataList items = null;
    public Context context = null;
    /**
     * Shared by all rows; bindItem resets it before each use and hands the built text straight to
     * that row's comment view.
     */
    public small.ListHelper textBuilder = null;

    /**
     * Compared with a decoded value in bindItem to choose between the two time views and to decide
     * whether the question view may show.
     */
    public String userId = "";

    public boolean night = false;
    /**
     * Set only by the three-argument constructor; in simple mode bindItem leaves the answer title
     * view untouched.
     */
    public boolean simple = false;

    //新闻展示ViewHolder
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView comment;
        public TextView name;
        public TextView product;
        public TextView question;
        public TextView time2;
        public TextView answerTitle;
        public ImageView avatar;
        public View divider;

        public NewsViewHolder(View itemView) {

            super(itemView);
            title = itemView.findViewById(R.id.tv_news_title);
            time = itemView.findViewById(R.id.tv_news_time);
            comment = itemView.findViewById(R.id.tv_news_comment);
            name = itemView.findViewById(R.id.tv_news_name);
            product = itemView.findViewById(R.id.tv_news_product);
            question = itemView.findViewById(R.id.tv_news_question);
            time2 = itemView.findViewById(R.id.tv_news_time2);
            answerTitle = itemView.findViewById(R.id.tv_news_answer_title);
            avatar =  itemView.findViewById(R.id.user_icon);
            divider = itemView.findViewById(R.id.divier);

            // Attached once, when the holder is created; the row it acts on is found later through
            // the tag that bindItem sets.
            question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onQuestionClick(view);
                }
            });
        }

        public void onQuestionClick(View view) {
            // Relies on bindItem having stored the row's position as the tag; getItem returns null
            // for a position that is no longer in range, and the click is then dropped.
            int position = (int)itemView.getTag();
            for_.DataItem item = getItem(position);
            if(item != null ) {
                switch (view.getId()) {
                    case R.id.tv_news_question:
                        // The question screen opens only while the app state reports status 1; the
                        // cast holds because both constructors take an Activity as the context.
                        if(AppState.getInstance().getStatus() == 1) {
                            anger.JetSelf.openRaceFormer((Activity)context,
                                    item.getInt(StringDecoder.decode("", "")),
                                    "");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public NewsAdapter(Activity activity, String userId) {
        inflater = activity.getLayoutInflater();
        items = new position.DataList();
        context = activity;
        this.userId = userId;
        textBuilder = new small.ListHelper();
    }

    /**
     * As well as setting the night flag, this constructor turns on simple mode.
     */
    public NewsAdapter(Activity activity, String userId, boolean night) {
        simple = true;
        inflater = activity.getLayoutInflater();
        items = new position.DataList();
        context = activity;
        this.userId = userId;
        textBuilder = new small.ListHelper();
        this.night = night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every row uses the same layout and holder.
        View view = inflater.inflate(R.layout.list_item_community_question, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        if(items != null) {
            return items.size();
        }
        else {
            return 0;
        }
    }

    public void setData(position.DataList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public for_.DataItem getItem(int position) {
        // A null list or an out-of-range position gives null, which bindItem and onQuestionClick
        // both treat as nothing to bind or open.
        if (items != null && position>=0 && position<items.size()) {
            return items.get(position);
        }
        return null;
    }


    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        for_.DataItem item = getItem(position);
        if (item != null) {
            // Stored so that onQuestionClick can map the clicked view back to this position.
            viewHolder.itemView.setTag(position);

            viewHolder.name.setText(item.getString(StringDecoder.decode("", "")));
            if(!simple) {
                String product = item.getString(StringDecoder.decode("", ""));
                // The answer title is hidden when this field is empty; otherwise it shows the text
                // read under the key on the next branch.
                if (TextUtils.isEmpty(product)) {
                    viewHolder.answerTitle.setVisibility(View.GONE);
                } else {
                    viewHolder.answerTitle.setVisibility(View.VISIBLE);
                    viewHolder.answerTitle.setText(item.getString(StringDecoder.decode("", "")));
                }
            }

            if(night) {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_night_CCD4E1));
                viewHolder.time.setTextColor(context.getResources().getColor(R.color.color_night_657081));
                viewHolder.time2.setTextColor(context.getResources().getColor(R.color.color_night_657081));
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_e));
                viewHolder.answerTitle.setTextColor(context.getResources().getColor(R.color.color_e));
                viewHolder.answerTitle.setBackgroundResource(R.drawable.community_answers_title_night_bg);
                viewHolder.comment.setBackgroundResource(R.drawable.community_answers_night_bg);

                viewHolder.avatar.setImageResource(R.mipmap.theme_community_user_night);
                viewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.color_night_bg));
            } else {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_c));
                viewHolder.time.setTextColor(context.getResources().getColor(R.color.color_B0B5C2));
                viewHolder.time2.setTextColor(context.getResources().getColor(R.color.color_B0B5C2));
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_b));
                viewHolder.answerTitle.setTextColor(context.getResources().getColor(R.color.color_b));
                viewHolder.answerTitle.setBackgroundResource(R.drawable.community_answers_title_bg);
                viewHolder.comment.setBackgroundResource(R.drawable.community_answers_bg);

                viewHolder.avatar.setImageResource(R.mipmap.theme_community_user);
                viewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.color_E5E6F2));
            }

            int isCansee = item.getInt(StringDecoder.decode("", ""));
            String content = item.getString(StringDecoder.decode("", ""));
            // Only array content is parsed; for any other content the title, time and comment
            // views are not set here and keep what they already held.
            if (recording.JsonHelper.isArray(content)) {
                JSONArray jsonContent = null;
                try {
                    jsonContent = new JSONArray(content);
                    // An empty array leaves every text and visibility below unchanged.
                    if (jsonContent != null && jsonContent.length() > 0) {
                        int size = jsonContent.length();
                        // Cleared here because the same builder still holds the previous row's
                        // text.
                        textBuilder.reset();

                        // On a match, time2 replaces time and the question view shows only when
                        // isCansee is 1; otherwise time shows and the question view stays hidden.
                        if(userId.equals(StringDecoder.decode("", ""))) {
                            viewHolder.time.setVisibility(View.GONE);
                            viewHolder.time2.setVisibility(View.VISIBLE);
                            if(isCansee == 1) {
                                viewHolder.question.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.question.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.time.setVisibility(View.VISIBLE);
                            viewHolder.time2.setVisibility(View.GONE);
                            viewHolder.question.setVisibility(View.GONE);
                        }

                        // Walks from the last element to the first. With three elements, index 2
                        // sets the title and times, index 1 is appended with a trailing newline,
                        // and index 0 is appended last without one, so the comment lists the
                        // earlier entries in reverse order.
                        for (int i = size - 1; i >= 0; i--) {
                            JSONObject jsonObject = jsonContent.getJSONObject(i);
                            if (i == size - 1) {
                                viewHolder.title.setText(jsonObject.optString(StringDecoder.decode("", "")));
                                long time = jsonObject.optLong(StringDecoder.decode("", ""));
                                // The stored value is divided by 1000 before formatting, so 90500
                                // becomes 90; the formatter receives whole seconds as an int.
                                viewHolder.time.setText(persuade.TimeFormatter.getInstance().format((int) (time / 1000)));
                                viewHolder.time2.setText(persuade.TimeFormatter.getInstance().format((int) (time / 1000)));
                            } else {
                                String strcontent = jsonObject.optString(StringDecoder.decode("", ""));
                                // A type value of 0 labels the entry with the question string, and
                                // any other value labels it with the answer string; both labels
                                // use the theme's highlight colour.
                                if(jsonObject.optInt(StringDecoder.decode("", "")) == 0) {
                                    textBuilder.appendColored(art.ResourceHelper.getString(R.string.community_title_ques), photo.ColorTheme.getInstance().highlightColor);
                                } else {
                                    textBuilder.appendColored(art.ResourceHelper.getString(R.string.community_title_answer), photo.ColorTheme.getInstance().highlightColor);
                                }
                                String sp;
                                if(i == 0) {
                                    // Newlines inside the entry become spaces so each entry stays
                                    // on one line; only the final entry, index 0, has no trailing
                                    // newline.
                                    sp = StringDecoder.decode("", "") + strcontent.replaceAll("\n"," ");
                                } else {
                                    sp = StringDecoder.decode("", "") +
                                            strcontent.replaceAll("\n"," ") + "\n";
                                }

                                textBuilder.appendColored(sp, photo.ColorTheme.getInstance().textColor);
                            }
                        }
                        // A single element means there are no earlier entries, so the comment view
                        // is hidden rather than shown empty.
                        if(size > 1) {
                            viewHolder.comment.setText(textBuilder.build());
                            viewHolder.comment.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.comment.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {

                }
            }
        }
    }

    /**
     * Appends to the current list instead of replacing it, then refreshes every row.
     */
    public void addData(position.DataList items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
