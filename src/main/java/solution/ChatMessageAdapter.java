/*
 * Adapts a list of chat messages into rows of a RecyclerView, where every row uses one layout
 * holding a left bubble, a right bubble, a time header and a centered notice, and binding toggles
 * their visibility. Callers fill the list through setMessages, prependMessages, addMessage and
 * removeMessage, and all but setMessages notify the adapter of the exact change. bindMessage picks
 * the content type from the message's object name, then fills either the left or the right side by
 * message direction. Tapping an image in a row gathers the remote URIs of all image messages in
 * list order and opens UriImagesActivity at the tapped one.
 */
package solution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallCommandMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import three.percentage.knife.everybody.UriImagesActivity;

public class ChatMessageAdapter extends regard.BaseRecyclerAdapter {
    public String TAG = resemble.StringDecoder.decode("", "");
    /**
     * Backing list read by every position-based method; public and mutable, so outside changes
     * bypass the notify calls made by the methods below.
     */
    public List<Message> items = new ArrayList<>();
    /**
     * Gap in seconds between neighboring messages above which bindMessage shows a time header;
     * bindMessage compares it against the millisecond gap divided by 1000.
     */
    public int timeThreshold = 3 * 60;
    /**
     * The activity passed to the constructor, used for colors, Glide and for starting the preview
     * activity, which needs no new-task flag because it is an Activity.
     */
    public Context mContext;

    public ChatMessageAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        // Assigns the inherited layoutInflater from the activity so that rows are inflated with
        // the activity's theme.
        layoutInflater = activity.getLayoutInflater();
        mContext = activity;
    }

    /**
     * Replaces the whole list with the given messages in reversed order, and reverses the caller's
     * list in place as well; a null list leaves items untouched, and no notify call is made, so
     * the caller must refresh the view.
     */
    public void setMessages(List<Message> messages) {
        if (messages != null) {
            Collections.reverse(messages);
            items.clear();
            items.addAll(messages);
        }
    }

    /**
     * Inserts a reversed copy of the batch in front of the existing items, e.g. a batch [c, b, a]
     * placed before [d, e] gives [a, b, c, d, e]; the caller's list is reversed in place, and one
     * range insert at 0 is notified with the batch size.
     */
    public void prependMessages(List<Message> messages) {
        if (messages != null) {
            Collections.reverse(messages);
            items.addAll(0, messages);
            this.notifyItemRangeInserted(0, messages.size());
        }
    }

    /**
     * Appends at the end and notifies only that last position, so existing rows are not rebound.
     */
    public void addMessage(Message message) {
        items.add(message);
        this.notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes the first item whose message id equals the given one and stops; the argument must be
     * non-null, and if no id matches nothing changes and nothing is notified.
     */
    public void removeMessage(Message message) {
        for (int position = 0; position < getItemCount(); position++) {
            Message item = getMessage(position);
            if (item != null && item.getMessageId() == message.getMessageId()) {
                items.remove(position);
                notifyItemRemoved(position);
                break;
            }
        }
    }

    /**
     * Returns the id of the message at position 0, or -1 when the list is empty or that slot holds
     * null; prependMessages changes which message that is.
     */
    public int getFirstMessageId() {
        if (items != null && items.size() > 0) {
            Message message = items.get(0);
            if (message != null) {
                Log.d(TAG, resemble.StringDecoder.decode("", "") + message.getMessageId());
                return message.getMessageId();
            }
        }
        return -1;
    }

    /**
     * Same lookup as getFirstMessageId but for the sent time in milliseconds, again -1 when there
     * is no first message.
     */
    public long getFirstSentTime() {
        if (items != null && items.size() > 0) {
            Message message = items.get(0);
            if (message != null) {
                Log.d(TAG, resemble.StringDecoder.decode("", "") + message.getSentTime());
                return message.getSentTime();
            }
        }
        return -1;
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing, which lets bindMessage ask for
     * position - 1 on the first row and onImageClick pass a position of -1.
     */
    public Message getMessage(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_chat_view2;
    }

    /**
     * Uses the position as the stable id, so ids shift whenever messages are inserted or removed
     * before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View view, int viewType) {
        return new ChatViewHolder(view);
    }

    @Override
    public void onSetup() {

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        Message message = getMessage(position);
        if (message != null) {
            // Tags the row view with its position at bind time; the tag is not updated when later
            // inserts shift the row.
            viewHolder.itemView.setTag(position);
            bindMessage(viewHolder, position);
        }
    }

    @Override
    public void onBindItemPayloads(RecyclerView.ViewHolder viewHolder, List payloads) {
        Message message = (Message) payloads.get(0);
    }

    /**
     * Binds one row in two phases: the type checks decide which content objects are set and
     * whether a sender name exists, then the time header and one side are filled. Command and
     * recall messages never set hasUserName, so for them only centerTitleView can remain visible.
     */
    public final void bindMessage(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
        Message message = getMessage(position);
        if (message == null) return;
        // The numeric direction value decides the side further down: 2 draws the left bubble, any
        // other value the right bubble.
        int type = message.getMessageDirection().getValue();
        String objectName = message.getObjectName();
        Log.d(TAG, resemble.StringDecoder.decode("", "") + message.getObjectName() + resemble.StringDecoder.decode("", "") + message.getMessageId() + resemble.StringDecoder.decode("", "") + type);
        // Only messages whose sender has a name are shown
        boolean hasUserName = false;

        ImageMessage imageMessage;
        TextMessage textMessage;
        ReferenceMessage referenceMessage;
        UserInfo userInfo = null;
        // Each of the first three branches casts the content to one type, takes the sender from
        // that content and clears the other two content variables, so exactly one of them is
        // non-null afterwards.
        if (objectName.equals(resemble.StringDecoder.decode("", ""))) {
            imageMessage = (ImageMessage) message.getContent();
            userInfo = imageMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                hasUserName = true;
            }
            chatViewHolder.centerTitleView.setVisibility(View.GONE);
            textMessage = null;
            referenceMessage = null;
        } else if (objectName.equals(resemble.StringDecoder.decode("", ""))) {
            textMessage = (TextMessage) message.getContent();
            userInfo = textMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                hasUserName = true;
            }
            chatViewHolder.centerTitleView.setVisibility(View.GONE);
            imageMessage = null;
            referenceMessage = null;
        } else if (objectName.equals(resemble.StringDecoder.decode("", ""))) {
            referenceMessage = (ReferenceMessage) message.getContent();
            userInfo = referenceMessage.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                hasUserName = true;
            }
            chatViewHolder.centerTitleView.setVisibility(View.GONE);
            imageMessage = null;
            textMessage = null;
        } else {
            // Command-like messages end up here; they only drive the centered notice and fall
            // through to the hide-everything return below.
            if (objectName.equals(resemble.StringDecoder.decode("", ""))) {
                RecallCommandMessage recallCommandMessage = (RecallCommandMessage) message.getContent();
                Log.d(TAG, resemble.StringDecoder.decode("", "") + recallCommandMessage.isDelete());
                chatViewHolder.centerTitleView.setVisibility(View.GONE);
            } else if (objectName.equals(resemble.StringDecoder.decode("", ""))) {
                CommandMessage commandMessage = (CommandMessage) message.getContent();
                String data = commandMessage.getData();
                Log.d(TAG, resemble.StringDecoder.decode("", "") + data);

                // Only non-empty data that recording.JsonHelper.isJson accepts is parsed; anything
                // else hides the notice.
                if (!TextUtils.isEmpty(data) && recording.JsonHelper.isJson(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        String action = jsonObject.optString(resemble.StringDecoder.decode("", ""));
                        // One action value formats a nickname taken from a nested object into the
                        // chat_detail_user_add string; any other action shows a top-level field of
                        // the JSON directly as the notice text.
                        if (action.equals(resemble.StringDecoder.decode("", ""))) {
                            if (!jsonObject.isNull(resemble.StringDecoder.decode("", ""))) {
                                JSONObject desc = jsonObject.optJSONObject(resemble.StringDecoder.decode("", ""));

                                if (desc != null) {
                                    String nickname = desc.optString(resemble.StringDecoder.decode("", ""));
                                    String title = art.ResourceUtils.getString(R.string.chat_detail_user_add, nickname);
                                    chatViewHolder.centerTitleView.setText(title);
                                }
                            }
                        } else {
                            String title = jsonObject.optString(resemble.StringDecoder.decode("", ""));
                            chatViewHolder.centerTitleView.setText(title);
                        }
                        // Reached after either action path; on a JSONException this line is
                        // skipped and the notice keeps whatever visibility the recycled holder
                        // had.
                        chatViewHolder.centerTitleView.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                    }
                } else {
                    chatViewHolder.centerTitleView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, resemble.StringDecoder.decode("", "") + objectName);
            }
            textMessage = null;
            imageMessage = null;
            referenceMessage = null;
        }
        // Rows without a sender name hide the time header and both bubbles and stop, so no stale
        // content from a recycled holder shows.
        if (!hasUserName) {
            chatViewHolder.timeView.setVisibility(View.GONE);
            chatViewHolder.leftLayout.setVisibility(View.GONE);
            chatViewHolder.rightLayout.setVisibility(View.GONE);
            return;
        }

        long time = message.getSentTime();
        Message prevMessage = getMessage(position - 1);
        // The first row has no previous message, so preTime is 0 and the offset is the sent time
        // itself, which shows the header for any sent time later than 180 seconds after the epoch.
        long preTime = prevMessage != null ? prevMessage.getSentTime() : 0L;
        long offset = Math.abs(preTime - time);
        // Example: messages sent 200000 ms apart give 200 seconds, above the 180-second threshold,
        // so the header shows; 120000 ms gives 120 and hides it.
        if ((offset / 1000) > timeThreshold) {
            // Converts milliseconds to whole seconds with an int cast before formatting.
            String timeStr = persuade.TimeFormatter.getInstance().formatEpochSeconds((int) (time / 1000));
            chatViewHolder.timeView.setText(timeStr);
            chatViewHolder.timeView.setVisibility(View.VISIBLE);
        } else {
            chatViewHolder.timeView.setVisibility(View.GONE);
        }
        if (type == 2) {
            chatViewHolder.leftLayout.setVisibility(View.VISIBLE);
            chatViewHolder.rightLayout.setVisibility(View.GONE);
            chatViewHolder.leftNameView.setText(userInfo.getName());
            // Names containing a decoded marker substring are drawn in color_k, all others in
            // color_999999.
            boolean isManager = userInfo.getName().contains(resemble.StringDecoder.decode("", ""));
            if (isManager) {
                chatViewHolder.leftNameView.setTextColor(mContext.getResources().getColor(R.color.color_k));
            } else {
                chatViewHolder.leftNameView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
            // Text messages reset and hide both quote views, because a recycled holder may still
            // carry a previous quote.
            if (textMessage != null) {
                String title = textMessage.getContent();
                chatViewHolder.leftTitleView.setText(title);
                chatViewHolder.leftTitleView.setVisibility(View.VISIBLE);

                chatViewHolder.leftReferTitleView.setText("");
                chatViewHolder.leftUserReferView.setText("");
                chatViewHolder.leftReferTitleView.setVisibility(View.GONE);
                chatViewHolder.leftUserReferView.setVisibility(View.GONE);
            } else if (referenceMessage != null) {
                // A reference message shows its own edited text as the main line and a quote of
                // the referenced content below it.
                String title = referenceMessage.getEditSendText();
                chatViewHolder.leftTitleView.setText(title);
                chatViewHolder.leftTitleView.setVisibility(View.VISIBLE);

                MessageContent content = referenceMessage.getReferenceContent();
                if (content instanceof TextMessage) {

                    TextMessage textContent = (TextMessage) content;
                    String referTitle = textContent.getContent();

                    // Empty referenced text is replaced with a decoded fallback before being
                    // formatted into chat_detail_title_refer.
                    if (TextUtils.isEmpty(referTitle)) {
                        referTitle = resemble.StringDecoder.decode("", "");
                    }

                    String referUserName = art.ResourceUtils.getString(R.string.chat_detail_title_refer,
                            referTitle);
                    chatViewHolder.leftReferTitleView.setText(referUserName);
                    chatViewHolder.leftReferTitleView.setVisibility(View.VISIBLE);

                    UserInfo referUserInfo = textContent.getUserInfo();
                    if (referUserInfo != null) {
                        chatViewHolder.leftUserReferView.setText(referUserInfo.getName());
                        chatViewHolder.leftUserReferView.setVisibility(View.VISIBLE);
                    }
                } else {
                    chatViewHolder.leftReferTitleView.setText("");
                    chatViewHolder.leftUserReferView.setText("");


                    chatViewHolder.leftReferTitleView.setVisibility(View.GONE);
                    chatViewHolder.leftUserReferView.setVisibility(View.GONE);
                }
            } else {
                // Image messages reach this branch, so the title is cleared and hidden while the
                // image takes its place.
                chatViewHolder.leftTitleView.setText("");
                chatViewHolder.leftTitleView.setVisibility(View.GONE);
            }
            if (imageMessage != null) {
                // Glide shows a_news_nopic while the remote URI loads and also when loading fails.
                Glide.with(mContext)
                        .load(imageMessage.getRemoteUri())
                        .placeholder(R.mipmap.a_news_nopic)
                        .error(R.mipmap.a_news_nopic)
                        .into(chatViewHolder.leftImage);
                chatViewHolder.leftImage.setVisibility(View.VISIBLE);
                // The whole left text block is hidden for images, while for other types it is
                // shown again for recycled holders.
                chatViewHolder.leftTitleLayout.setVisibility(View.GONE);
            } else {
                chatViewHolder.leftImage.setVisibility(View.GONE);
                chatViewHolder.leftTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            chatViewHolder.leftLayout.setVisibility(View.GONE);
            chatViewHolder.rightLayout.setVisibility(View.VISIBLE);

            // The right side handles only text and image content; a reference message here hides
            // the title and shows no quote.
            if (userInfo != null) {
                chatViewHolder.rightNameView.setText(userInfo.getName());
            }
            if (textMessage != null) {
                String title = textMessage.getContent();
                chatViewHolder.rightTitleView.setText(title);
                chatViewHolder.rightTitleView.setVisibility(View.VISIBLE);
            } else {
                chatViewHolder.rightTitleView.setVisibility(View.GONE);
            }
            if (imageMessage != null) {
                Glide.with(mContext)
                        .load(imageMessage.getRemoteUri())
                        .placeholder(R.mipmap.a_news_nopic)
                        .error(R.mipmap.a_news_nopic)
                        .into(chatViewHolder.rightImage);
                chatViewHolder.rightImage.setVisibility(View.VISIBLE);
            } else {
                chatViewHolder.rightImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner (non-static) holder, so its click handler can call the adapter's getMessage and
     * openPreview directly.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public View leftLayout;
        public View rightLayout;

        public TextView timeView;
        public TextView centerTitleView;

        public TextView leftNameView;
        public TextView leftTitleView;
        public TextView leftReferTitleView;
        public TextView leftUserReferView;
        public ImageView leftImage;
        public TextView rightNameView;
        public TextView rightTitleView;
        public ImageView rightImage;
        public View leftTitleLayout;

        public ChatViewHolder(View view) {
            super(view);
            leftLayout = view.findViewById(R.id.left_layout);
            rightLayout = view.findViewById(R.id.right_layout);

            leftImage = view.findViewById(R.id.left_image_view);
            rightImage = view.findViewById(R.id.right_image_view);

            timeView = view.findViewById(R.id.title_time_view);
            centerTitleView = view.findViewById(R.id.title_center_view);
            leftNameView = view.findViewById(R.id.left_name_view);
            leftTitleView = view.findViewById(R.id.left_title_view);
            rightNameView = view.findViewById(R.id.right_name_view);
            rightTitleView = view.findViewById(R.id.right_title_view);

            leftReferTitleView = view.findViewById(R.id.left_title_refer_view);
            leftUserReferView = view.findViewById(R.id.left_user_refer_view);
            leftTitleLayout = view.findViewById(R.id.title_layout_left);

            // Both image views route to the same handler, which tells them apart by view id.
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatViewHolder.this.onImageClick(v);
                }
            });

            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatViewHolder.this.onImageClick(v);
                }
            });
        }

        /**
         * Drops the click when whether.AppState.isReady() is false or
         * assign.TimeUtil.checkInterval() returns true, before any lookup.
         */
        public void onImageClick(View view) {

            if (!whether.AppState.isReady()) {
                return;
            }
            if (assign.TimeUtil.checkInterval()) {
                return;
            }

            // getAdapterPosition can be -1 while the row is changing; getMessage then returns null
            // and the click is ignored.
            int position = getAdapterPosition();
            Message message = getMessage(position);
            if (message != null) {
                int viewId = view.getId();
                if (viewId == R.id.left_image_view || viewId == R.id.right_image_view) {
                    openPreview(position);
                }
            }
        }
    }

    /**
     * Builds the preview list from every image message in list order and maps the tapped list
     * index to its index among images. Example: items [text, image, text, image] with a tap at
     * index 3 give two URIs and position 1. If the tapped index is not an image message, position
     * stays 0.
     */
    public final void openPreview(int imagePostion) {

        ArrayList<Uri> urls = new ArrayList<>();
        int position = 0;
        Message message;
        for (int index = 0; index < getItemCount(); index++) {
            message = getMessage(index);
            if (message == null) continue;
            if (message.getObjectName().equals(resemble.StringDecoder.decode("", ""))) {
                ImageMessage imageMessageOne = (ImageMessage) message.getContent();
                urls.add(imageMessageOne.getRemoteUri());

                if (imagePostion == index) {
                    position = urls.size() - 1;
                }
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The URI list and start position go into one bundle, which is then passed as a single
        // extra under a further decoded key, so the receiving activity must read the bundle first.
        bundle.putParcelableArrayList(resemble.StringDecoder.decode("", ""), urls);
        bundle.putInt(resemble.StringDecoder.decode("", ""), position);
        intent.putExtra(resemble.StringDecoder.decode("", ""), bundle);
        intent.setClass(mContext, UriImagesActivity.class);
        mContext.startActivity(intent);
    }
}
