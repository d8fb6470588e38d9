/*
 * Feeds a RecyclerView of community posts. Each row shows the author, title, comment, time,
 * picture and like count, plus a direction label when a matching question entry is cached. Binding
 * stores each row's position as the view tag, and every click reads it back to find the post. A
 * row click opens a detail page. Question and like clicks act for account type 1, offer a switch
 * dialog for type 2 and open login otherwise. A picture click opens a preview.
 */
package observer;

import activity.DialogCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AccountState;
import anger.RequestCallback;

import childbirth.digs.AppState;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import java.util.ArrayList;

import model.DataItem;

import paint.educational.original.sake.MainActivity;

import three.percentage.happen.strong.ImagePreviewActivity;

import static resemble.StringCodec.decode;

public class RealtimeCommunityAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater = null;
    /**
     * When this is null, onItemClick ignores every click, including those that would open pages or
     * send likes.
     */
    public approach.OnItemClickListener listener = null;
    public String sourceName = "";
    public position.ItemList items;
    /**
     * A reused toast: showMessage makes a new one only when none exists or the last one is
     * released, and otherwise swaps its text.
     */
    public habit.ToastView likeRequest = null;

    public RealtimeCommunityAdapter(Activity context, String srcName, approach.OnItemClickListener listener) {
        inflater = context.getLayoutInflater();
        this.listener = listener;
        this.items = new position.ItemList();
        this.context = context;
        this.sourceName = srcName;
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is null.
        if (null != items) {
            return items.size();
        }
        return 0;
    }

    public void showMessage(String message) {
        // Messages that StringUtil.notEmpty rejects show no toast.
        if (sudden.StringUtil.notEmpty(message)) {
            if (null == likeRequest || likeRequest.released) {
                likeRequest = new habit.ToastView(art.AppResources.getContext(), message);
            } else {
                likeRequest.setMessage(message);
            }
            likeRequest.show();
        }
    }

    /**
     * Clears and refills the adapter's existing list, then redraws every row.
     */
    public void replaceItems(position.ItemList items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public DataItem getItem(int position) {
        // Out-of-range positions return null instead of failing. For example, both -1 and 5 in a
        // 5-item list give null, and callers then skip binding or the click.
        if (items != null
                && position >= 0
                && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    /**
     * Maps a direction code to a row background. With greenForRise set, 1 gives green and -1 gives
     * red; without it, the colors swap. 0 or any other value keeps the unchanged background.
     */
    public int getBgRes(int bullBear) {
        int res = R.drawable.community_unchange_bg;
        switch (bullBear) {
            case 1:
                res = photo.ThemeConfig.getInstance().greenForRise ? R.drawable.community_green_bg : R.drawable.community_red_bg;
                break;
            case 0:
                break;
            case -1:
                res = photo.ThemeConfig.getInstance().greenForRise ? R.drawable.community_red_bg : R.drawable.community_green_bg;
                break;
        }
        return res;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = inflater.inflate(R.layout.list_item_community_realtime, parent, false);
        NewsViewHolder vh = new NewsViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        //map the item to a holder
        bindItem(vh, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are inserted or replaced.
        return position;
    }

    /**
     * Adds to the end and redraws all rows, not only the new range.
     */
    public void appendItems(position.ItemList items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 自定义 ViewHolder
     *
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView comment;
        public TextView name;
        public TextView direction;
        public TextView question;
        public TextView zan;

        public NewsViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_icon);
            title = (TextView) itemView.findViewById(R.id.tv_news_title);
            time = (TextView) itemView.findViewById(R.id.tv_news_time);
            comment = (TextView) itemView.findViewById(R.id.tv_news_comment);
            name = (TextView) itemView.findViewById(R.id.tv_news_name);
            direction = (TextView) itemView.findViewById(R.id.tv_news_product);
            question = (TextView) itemView.findViewById(R.id.tv_news_question);
            zan = (TextView) itemView.findViewById(R.id.tv_news_zan);

            // The row, question, like and picture views all route to one handler, which branches
            // on the clicked view's id.
            itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsViewHolder.this.onItemClick(v);
                }
            });

            question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsViewHolder.this.onItemClick(v);
                }
            });

            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsViewHolder.this.onItemClick(v);
                }
            });

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsViewHolder.this.onItemClick(v);
                }
            });
        }

        public void onItemClick(View v) {
            if (listener != null) {
                // The position comes from the tag set in bindItem, not from the holder's adapter
                // position.
                final int itemPosition = (int) itemView.getTag();
                final DataItem review = getItem(itemPosition);
                if (review != null) {
                    if (v.getId() == R.id.item_layout) {
                        // The listener is told first, and then the detail page opens with the
                        // post's values converted to a string.
                        listener.onItemClick(itemPosition, getItem(itemPosition));
                        String newsJson = review.values.toString();
                        anger.Navigator.openDetail((Activity) context, newsJson);
                    } else if (v.getId() == R.id.tv_news_question) {
                        // Account type 1 opens the question screen with a field of the post. Type
                        // 2 asks to switch accounts. Any other type opens login with the fixed
                        // arguments 317 and 2.
                        if (AccountState.getInstance().getAccountType() == 1) {
                            anger.JetSelf.openRaceFormer((Activity) context,
                                    0,
                                    review.getString(decode("", "")));
                        } else if (AccountState.getInstance().getAccountType() == 2) {
                            negative.DialogHelper.showConfirmDialog((Activity) context,
                                    art.AppResources.getString(R.string.change_real_account_title),
                                    art.AppResources.getString(R.string.btn_change_trade_real),
                                    new DialogCallback() {
                                        @Override
                                        public void onResult(int result) {
                                            // The main activity is looked up in the activity stack
                                            // by its simple class name plus AppState.mainNum. If
                                            // none is found, confirming does nothing.
                                            MainActivity activity =
                                                    (MainActivity) minister.ActivityStack.findActivity(MainActivity.class.getSimpleName() + AppState.mainNum);
                                            if (activity != null) {
                                                activity.switchTab(decode("", ""), "");
                                                activity.refreshState();
                                            }
                                        }
                                    });
                        } else {
                            anger.Navigator.openLogin((Activity) context, 317, 2);
                        }
                    } else if (v.getId() == R.id.tv_news_zan) {
                        if (AccountState.getInstance().getAccountType() == 1) {
                            //赞
                            afternoon.CommunityRequest mc = new afternoon.CommunityRequest((Activity) context);
                            // The third argument toggles the like state: an already liked post
                            // sends 0 and an unliked post sends 1.
                            mc.like((Activity) context
                                    , review.getInt(decode("", ""))
                                    , review.getBoolean(decode("", "")) ? 0 : 1
                                    , new RequestCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            // Local state changes only after the request succeeds.
                                            // For example, a liked post with count 12 becomes
                                            // unliked with 11, and an unliked post with 12 becomes
                                            // liked with 13. All rows are then redrawn.
                                            int nice = review.getInt(decode("", ""));
                                            if (review.getBoolean(decode("", ""))) {
                                                //取消点赞 -1
                                                review.putBoolean(decode("", ""), false);
                                                review.putInt(decode("", ""), --nice);
                                                showMessage(art.AppResources.getString(R.string.community_like_cancel));
                                            } else {
                                                //点赞 +1
                                                review.putBoolean(decode("", ""), true);
                                                review.putInt(decode("", ""), ++nice);
                                                showMessage(art.AppResources.getString(R.string.community_like_suc));
                                            }
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMessage) {
                                            // An empty error text shows nothing. Otherwise the
                                            // toast appears only while the hosting activity is not
                                            // finishing. The cast assumes the context is a
                                            // BaseActivity.
                                            if (!"".equals(errorMessage)) {
                                                conflict.BaseActivity activity = (conflict.BaseActivity) context;
                                                if (activity != null && !activity.isFinishing()) {
                                                    activity.showToast(errorMessage);
                                                }
                                            }
                                        }

                                    });
                        } else if (AccountState.getInstance().getAccountType() == 2) {
                            negative.DialogHelper.showConfirmDialog((Activity) context,
                                    art.AppResources.getString(R.string.change_real_account_title),
                                    art.AppResources.getString(R.string.btn_change_trade_real),
                                    new DialogCallback() {
                                        @Override
                                        public void onResult(int result) {
                                            MainActivity activity =
                                                    (MainActivity) minister.ActivityStack.findActivity(MainActivity.class.getSimpleName() + AppState.mainNum);
                                            if (activity != null) {
                                                activity.switchTab(decode("", ""), "");
                                                activity.refreshState();
                                            }
                                        }
                                    });

                        } else {
                            anger.Navigator.openLogin((Activity) context, 317, 2);
                        }
                    } else if (v.getId() == R.id.img_icon) {
                        // The preview receives a one-element list holding the post's picture URL
                        // and a start index of 0. Both are packed into a bundle that is attached
                        // to the intent.
                        ArrayList<String> urls = new ArrayList<String>();
                        urls.add(review.getString(decode("", "")));

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(decode("", ""), urls);
                        bundle.putInt(decode("", ""), 0);
                        intent.putExtra(decode("", ""), bundle);
                        intent.setClass(context, ImagePreviewActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when getItem returns null for the position.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        DataItem item = getItem(position);
        if (null != item) {
            // The tag must be set here because every click handler reads the position from it.
            viewHolder.itemView.setTag(position);
            viewHolder.name.setText(item.getString(decode("", "")));
            viewHolder.title.setText(item.getString(decode("", "")));
            viewHolder.comment.setText(item.getString(decode("", "")));
            long createtime = item.getLong(decode("", ""));
            // The stored time is divided by 1000 with integer division before formatting. For
            // example, 1,234,567 becomes 1,234.
            String timeStr = persuade.TimeFormat.getInstance().format(createtime / 1000);
            viewHolder.time.setText(timeStr);

            String imgUrl = item.getString(decode("", ""));
            // The no-picture image shows while loading and also when the load fails.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.mipmap.a_news_nopic)
                    .error(R.mipmap.a_news_nopic)
                    .into(viewHolder.icon);
            viewHolder.zan.setText(item.getString(decode("", "")));
            // The like flag picks both the count's text color and its left icon.
            if (item.getBoolean(decode("", ""))) {
                viewHolder.zan.setTextColor(photo.ThemeConfig.getInstance().likedColor);
                viewHolder.zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.theme_community_zan, 0, 0, 0);
            } else {
                viewHolder.zan.setTextColor(photo.ThemeConfig.getInstance().unlikedColor);
                viewHolder.zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rg_community_unzan, 0, 0, 0);
            }

            //找到对应的question
            DataItem question = glance.SymbolCache.getInstance().findById(item.getInt(decode("", "")));
            if (null != question) {
                //显示question文本
                String showStr = "";
                int bullBear = 0;
                // Text starting with the first prefix gives -1 and the second gives 1. Neither
                // leaves 0, which selects the unchanged background.
                if (question.getString(decode("", "")).startsWith((decode("", "")))) {
                    bullBear = -1;
                } else if (question.getString(decode("", "")).startsWith((decode("", "")))) {
                    bullBear = 1;
                }
                showStr = question.getString(decode("", "")) + " "
                        + " " + question.getString(decode("", ""))
                        + decode("", "");

                // A field equal to 1 appends the duo string, and any other value appends the kong
                // string.
                if (item.getInt(decode("", "")) == 1) {
                    showStr += art.AppResources.getString(R.string.community_direction_duo);
                } else {
                    showStr += art.AppResources.getString(R.string.community_direction_kong);
                }

                viewHolder.direction.setText(showStr);
                viewHolder.direction.setBackgroundResource(getBgRes(bullBear));
                // The same bullBear code drives both the background and the theme's styling of the
                // label.
                photo.ThemeConfig.getInstance().styleDirection(viewHolder.direction, bullBear);
                viewHolder.direction.setVisibility(View.VISIBLE);
            } else {
                viewHolder.direction.setVisibility(View.GONE);
            }
        }
    }
}
