/*
 * Shows a list of chat topics in a RecyclerView by binding each model.DataBean to an ItemHolder:
 * title, count, report time, image, status badge and a line of clickable comment links. A full
 * bind goes through onBindHolder to bindItem, which ends in bindContent. A partial refresh passes
 * the row's bean as a payload, so onBindHolderPayloads rebuilds only the comment line. While
 * either bind path runs, the binding flag is set and refreshItem ignores requests. A row tap
 * checks the network and the click rate, then routes by user type to the detail page, a message
 * dialog, a switch-account prompt or login.
 */
package survive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.UserSession;

import childbirth.digs.AppConstants;

import com.bumptech.glide.Glide;

import communication.RoundedCornersTransformation;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import paint.educational.original.sake.MainActivity;

public class ChatListAdapter extends regard.BaseRecyclerAdapter {

    /**
     * Activity given to the constructor; onItemClick casts it to Activity and to
     * conflict.BaseActivity, so the host must be both for every tap path to work.
     */
    public Context context;

    /**
     * Created lazily by showDialog on first need and reused after that; it stays null while no
     * host activity is available.
     */
    public slide.ActionDialog dialog;

    /**
     * Backing list read by getItem, getItemCount, refreshItem and collectIds; setItems and
     * addItems are the only methods here that change it.
     */
    public position.BeanList items = new position.BeanList();

    /**
     * True only while onBindHolder or onBindHolderPayloads runs; refreshItem checks it because
     * RecyclerView does not accept change notifications while it is laying out rows.
     */
    public boolean binding = false;

    @Override
    public int getLayoutId() {
        return R.layout.list_item_chat_view;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindHolderPayloads(RecyclerView.ViewHolder holder, List payloads) {
        binding = true;
        // Takes the first payload as the bean, which is what refreshItem sends; only the comment
        // line is redrawn, and the title, image and status keep their current state.
        model.DataBean item = (model.DataBean) payloads.get(0);
        if (item != null) {
            bindContent(holder, item);
        }
        binding = false;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        model.DataBean item = getItem(position);

        binding = true;

        if (item != null) {
            // The position tag is what onItemClick reads to find the tapped item; it is set only
            // when the item exists, and it holds the position from the last full bind.
            holder.itemView.setTag(position);
            holder.itemView.setTag(R.id.title_view, holder);
            bindItem(holder, position);
        }

        binding = false;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Takes an Activity rather than any Context so that the later casts to Activity in the routing
     * calls hold.
     */
    public ChatListAdapter(Activity context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
    }

    public void refreshItem(model.DataBean item, int first, int last) {
        if (binding) {
            return;
        }
        // Visits every stored bean and refreshes those whose comment text contains the given
        // item's id written as decimal text.
        for (int i = 0; i < items.size(); i++) {
            model.DataBean item1 = items.get(i);
            if (item1 != null) {
                String strArr = item1.getString(resemble.StringDecoder.decode("", ""));
                int itemId = item.getInt(resemble.StringDecoder.decode("", ""));
                if (strArr.contains(itemId + "")) {
                    // 适配器位置比数据下标大 1
                    int realPos = i + 1;
                    // Only rows inside the visible range from first to last, inclusive, are
                    // notified. With first=3 and last=7, data index 4 gives position 5 and is
                    // refreshed; index 7 gives 8 and is skipped.
                    if (realPos >= first && realPos <= last) {
                        notifyItemChanged(realPos, item1);
                    }
                }
            }
        }
    }

    /**
     * 绑定数据
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The holder must come from createHolder, or this cast throws.
        ItemHolder itemHolder = (ItemHolder) holder;
        model.DataBean item = getItem(position);
        if (item != null) {
            // 标题
            itemHolder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));

            //吐槽数
            String str = art.ResText.format(R.string.chat_num_title, item.getInt(resemble.StringDecoder.decode("", "")) + "");
            itemHolder.titleNumView.setText(str);

            // 吐槽时间，加 8 小时
            String reportTime = item.getString(resemble.StringDecoder.decode("", ""));
            // A new formatter is built on every bind, so no parser state is shared between rows.
            SimpleDateFormat sdff = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
            try {
                // The offset is 480 * 60 * 1000L = 28,800,000 ms; the L makes the multiplication
                // long. On a ParseException the time view is not updated.
                long millionTime = sdff.parse(reportTime).getTime() + 480 * 60 * 1000L;
                itemHolder.timeView.setText(persuade.TimeFormatter.getInstance().formatShortDateMillis(millionTime));
            } catch (ParseException e) {
            }

            // Glide ties the request to the context's lifecycle and shows the same placeholder
            // image while loading and after a load error, with corners rounded by 6.
            Glide.with(context)
                    .load(item.getString(resemble.StringDecoder.decode("", ""))) // 设置图片地址
                    .transform(new RoundedCornersTransformation(context, 6))
                    .placeholder(R.mipmap.a_news_nopic)
                    .error(R.mipmap.a_news_nopic)
                    .into(itemHolder.imageView);

            // 小编状态
            int status = item.getInt(resemble.StringDecoder.decode("", ""));
            // The hot icon is hidden first and shown again only for status 1, so a recycled holder
            // never keeps it from another row.
            itemHolder.hotView.setVisibility(View.GONE);
            // Status 3 gets the grey badge, status 1 gets its own badge plus the hot icon, and any
            // other status compares two counts: for example 5 against 5 passes the >= test and
            // gets the status2 badge, while 4 against 5 gets status1.
            if (status == 3) {
                itemHolder.statusView.setText(art.ResText.getString(R.string.chat_status0_title));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
                itemHolder.statusView.setBackgroundResource(R.drawable.chat_status0_bg);
            } else if (status == 1) {
                itemHolder.statusView.setText(art.ResText.getString(R.string.chat_status4_title));
                itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_e));
                itemHolder.statusView.setBackgroundResource(R.drawable.chat_status4_bg);
                itemHolder.hotView.setVisibility(View.VISIBLE);
            } else {
                if (item.getInt(resemble.StringDecoder.decode("", "")) >= item.getInt(resemble.StringDecoder.decode("", ""))) {
                    itemHolder.statusView.setText(art.ResText.getString(R.string.chat_status2_title));
                    itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_e));
                    itemHolder.statusView.setBackgroundResource(R.drawable.chat_status2_bg);
                } else {
                    itemHolder.statusView.setText(art.ResText.getString(R.string.chat_status1_title));
                    itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_e));
                    itemHolder.statusView.setBackgroundResource(R.drawable.chat_status1_bg);
                }
            }

            if (item.getBoolean(resemble.StringDecoder.decode("", ""))) {
                itemHolder.title2View.setVisibility(View.VISIBLE);
            } else {
                itemHolder.title2View.setVisibility(View.GONE);
            }
            // Comment rendering is shared with the payload path, so both produce the same link
            // line.
            bindContent(holder, item);
        }
    }

    public final void bindContent(RecyclerView.ViewHolder holder, model.DataBean item) {
        ItemHolder itemHolder = (ItemHolder) holder;
        if (item != null) {
            String strArr = item.getString(resemble.StringDecoder.decode("", ""));
            // A missing or non-array value clears the text, so a recycled row does not show
            // another row's links.
            if (!TextUtils.isEmpty(strArr) && recording.JsonHelper.isArray(strArr)) {
                try {
                    JSONArray array = new JSONArray(strArr);
                    // spanBuilder is shared by all rows, so it is reset before each row to keep
                    // earlier rows' links out.
                    spanBuilder.reset();
                    // Both branches append the parsed comments in array order; a one-element array
                    // is handled by the else branch at index 0.
                    if (array.length() > 1) {
                        for (int i = 0; i < array.length(); i++) {
                            model.DataBean commentBean = glance.BeanParser.getInstance().parseComment(array.optString(i));
                            if (commentBean != null) {
                                addLinkSpan(commentBean);
                            }
                        }
                    } else {
                        model.DataBean commentBean = glance.BeanParser.getInstance().parseComment(array.optString(0));
                        if (commentBean != null) {
                            addLinkSpan(commentBean);
                        }
                    }
                } catch (JSONException e) {
                }
                // Runs even after a JSONException and then shows whatever spans were appended
                // before it.
                itemHolder.proView.setText(spanBuilder.getBuilder());
            } else {
                itemHolder.proView.setText("");
            }
            // Clickable spans only receive taps when the text view has LinkMovementMethod set.
            itemHolder.proView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void addLinkSpan(model.DataBean commentBean) {
        // The flag starts at 0 and becomes -1 or 1 only when the field's prefix matches one of the
        // two tests, the first test taking precedence; getTrendColor maps it to a color.
        int flag = 0;
        String replaceStr = "   " + commentBean.getString(resemble.StringDecoder.decode("", ""));
        replaceStr = replaceStr + " "
                + commentBean.getString(resemble.StringDecoder.decode("", ""))
                + resemble.StringDecoder.decode("", "");
        if (commentBean.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", "")))
            flag = -1;
        else if (commentBean.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", "")))
            flag = 1;
        spanBuilder.appendColored(replaceStr, photo.ColorTheme.getInstance().getTrendColor(flag));
        // The same text is handed to appendColored and to appendClickable.
        spanBuilder.appendClickable(replaceStr, new activity.OnActionClickListener() {
            @Override
            public void onActionClick(int p) {
                // Uses the inherited hostActivity and two ids read from the comment bean at click
                // time, not at bind time.
                anger.JetSelf.openStrangerClearTop(hostActivity,
                        commentBean.getInt(resemble.StringDecoder.decode("", "")),
                        commentBean.getInt(resemble.StringDecoder.decode("", "")), 0, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public model.DataBean getItem(int position) {
        // Out-of-range or negative positions give null, which every caller here checks before use.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onInit() {

    }

    /**
     * Inner class, so it reaches the adapter's context, getItem and showDialog; views are looked
     * up once here and reused on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public View rootLayout;

        public TextView titleView;

        public ImageView imageView;

        //吐槽数
        public TextView titleNumView;

        //时间
        public TextView timeView;

        //状态
        public TextView statusView;

        public TextView proView;

        public TextView title2View;

        public ImageView hotView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            titleView = itemView.findViewById(R.id.title_view);
            imageView = itemView.findViewById(R.id.image_view);
            titleNumView = itemView.findViewById(R.id.title_num_view);
            timeView = itemView.findViewById(R.id.title_time_view);
            statusView = itemView.findViewById(R.id.title_status_view);
            proView = itemView.findViewById(R.id.title_pro_view);
            title2View = itemView.findViewById(R.id.title2_view);
            hotView = itemView.findViewById(R.id.iv_hot);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }
            });
        }

        public void onItemClick(View view) {
            // The checks run in order: the network check shows a toast and stops, then repeated
            // fast taps are dropped, and only after that is the item looked up.
            if (!whether.NetworkState.isAvailable()) {
                ((conflict.BaseActivity) context).showToast(art.ResText.getString(R.string.no_network_error2));
                return;
            }
            if (sudden.ClickUtils.isFastClick()) {
                return;
            }
            int position = (int) itemView.getTag();
            model.DataBean item = getItem(position);
            if (item != null) {
                // User type 1 opens the detail page if status is below the threshold. Otherwise it
                // opens the page only when the flag is true and shows the dialog when it is false.
                // Type 2 asks to switch to a real account, and any other type is sent to login.
                if (UserSession.getInstance().getUserType() == 1) {
                    int status = item.getInt(resemble.StringDecoder.decode("", ""));
                    if (status >= item.getInt(resemble.StringDecoder.decode("", ""))) {
                        if (item.getBoolean(resemble.StringDecoder.decode("", ""))) {
                            anger.PageRouter.openChatDetail((Activity) context, item);
                        } else {
                            showDialog();
                        }
                    } else {
                        anger.PageRouter.openChatDetail((Activity) context, item);
                    }
                } else if (UserSession.getInstance().getUserType() == 2) {
                    negative.DialogHelper.showConfirm((Activity) context, art.ResText.getString(R.string.change_real_account_title)
                            , art.ResText.getString(R.string.btn_change_trade_real), new activity.IntCallback() {
                                @Override
                                public void call(int p) {
                                    // Looks up the main screen by its simple class name plus
                                    // AppConstants.mainNum; if nothing is registered under that
                                    // key, confirming does nothing.
                                    MainActivity accountActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppConstants.mainNum);
                                    if (accountActivity != null) {
                                        accountActivity.switchTab(resemble.StringDecoder.decode("", ""), "");
                                        accountActivity.refreshState();
                                    }
                                }
                            });
                } else {
                    anger.PageRouter.toLogin((Activity) context, 317, 2);
                }
            }

        }
    }

    public void addItems(position.BeanList items) {
        // Appends after the current items and rebinds every row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(position.BeanList items) {
        // Replaces the whole list and rebinds every row.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<Integer> collectIds() {
        // Returns ids in list order and keeps duplicates. It skips null items, values that are not
        // arrays and comments that fail to parse. A JSONException drops the rest of that item's
        // entries but keeps ids already added.
        ArrayList<Integer> numbers = new ArrayList<>();
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                model.DataBean item = items.get(i);
                if (item != null) {
                    String strArr = item.getString(resemble.StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(strArr) && recording.JsonHelper.isArray(strArr)) {
                        try {
                            JSONArray array = new JSONArray(strArr);
                            for (int j = 0; j < array.length(); j++) {
                                String opt = array.optString(j);
                                model.DataBean commentBean = glance.BeanParser.getInstance().parseComment(opt);
                                if (commentBean != null) {
                                    numbers.add(commentBean.getInt(resemble.StringDecoder.decode("", "")));
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        return numbers;
    }

    public final void showDialog() {
        // The dialog is built once and shown on later calls. If no host activity exists yet,
        // nothing is shown, and the next call tries to build it again.
        if (dialog == null) {
            // 状态描述
            String text = art.ResText.getString(R.string.chat_status2_tips);
            conflict.BaseActivity currentActivity = hostActivity;
            if (currentActivity != null) {
                dialog = slide.MessageDialog.create(currentActivity, art.ResText.getString(R.string.dialog_title1), text);
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }
}
