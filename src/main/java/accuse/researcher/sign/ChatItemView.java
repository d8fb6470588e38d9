/*
 * Shows one chat-list row built from a DataBean and handles taps on it. Inflation binds the child
 * views and creates the rich-text builder, so setData and refreshProView must only run after
 * onFinishInflate. setData fills the title, count, time, image, status badge and flag marker, then
 * calls refreshProView, which rebuilds the entry line from a JSON array string held in the bean.
 * The row click handler branches on the account type: type 1 opens the detail page or a tips
 * dialog, type 2 asks for confirmation and switches a tab on the registered MainActivity, and any
 * other type goes to login. getQuoteCodes parses a JSON array string from the bean in the same way
 * and returns each entry's integer code.
 */
package accuse.researcher.sign;

import activity.IntCallback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.AccountManager;

import childbirth.digs.AppGlobals;

import com.bumptech.glide.Glide;

import communication.RoundedCornersTransformation;

import model.DataBean;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import paint.educational.original.sake.MainActivity;

public class ChatItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set by every constructor by casting the Context, so the view must be created with an
     * Activity context or construction throws ClassCastException.
     */
    public Activity hostActivity;
    public View rootView;
    public TextView titleView;
    public ImageView imageView;
    public TextView numView;
    public TextView title2View;
    public TextView timeView;
    public TextView statusView;
    public TextView proView;
    public ImageView hotView;
    /**
     * Bean last passed to setData; it stays null until then, and the click handler, refreshProView
     * and getQuoteCodes all return early or do nothing while it is null.
     */
    public DataBean chatData;
    public small.ListHelper richText;// 富文本
    public ocean.TipsDialog tipsDialog;// 提示框

    public ChatItemView(Context context) {
        super(context);
        hostActivity = (Activity) context;
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostActivity = (Activity) context;
    }

    public ChatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostActivity = (Activity) context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rootView = this.findViewById(R.id.root_layout);
        titleView = (TextView) this.findViewById(R.id.title_view);
        imageView = (ImageView) this.findViewById(R.id.image_view);
        numView = (TextView) this.findViewById(R.id.title_num_view);
        timeView = (TextView) this.findViewById(R.id.title_time_view);
        statusView = (TextView) this.findViewById(R.id.title_status_view);
        proView = (TextView) this.findViewById(R.id.title_pro_view);
        title2View = (TextView) this.findViewById(R.id.title2_view);
        hotView = (ImageView) this.findViewById(R.id.iv_hot);

        // The listener is attached to the inner root layout, not to this view, so taps on the row
        // go through this handler and not through onClick below.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in order: no data, not logged in, then a repeated fast tap, and
                // each one drops the tap silently.
                if (chatData == null) {
                    return;
                }
                if (!whether.AppState.isLoggedIn()) {
                    return;
                }
                if (sudden.ClickGuard.isFastClick()) {
                    return;
                }
                if (AccountManager.getInstance().getAccountType() == 1) {
                    // For account type 1, when the first integer field is at least the second, the
                    // boolean field decides the path: true is cleared and the detail page opens,
                    // false shows the tips dialog instead.
                    if (chatData.getInt(resemble.StringDecoder.decode("", "")) >= chatData.getInt(resemble.StringDecoder.decode("", ""))) {
                        if (chatData.getBoolean(resemble.StringDecoder.decode("", ""))) {
                            chatData.put(resemble.StringDecoder.decode("", ""), false);
                            title2View.setVisibility(GONE);
                            anger.PageRouter.openChatDetail(hostActivity, chatData);
                        } else {
                            showDialog(ChatItemView.this);
                        }
                        return;
                    }
                    // When the first integer is below the second, the flag is cleared and the
                    // detail page opens without checking it, so the marker row is hidden either
                    // way.
                    chatData.put(resemble.StringDecoder.decode("", ""), false);
                    title2View.setVisibility(GONE);
                    anger.PageRouter.openChatDetail(hostActivity, chatData);
                    return;
                }
                if (AccountManager.getInstance().getAccountType() == 2) {
                    // The callback ignores which button index it receives and looks up the
                    // MainActivity registered under its simple class name plus AppGlobals.mainNum;
                    // if none is registered, nothing happens.
                    negative.DialogHelper.showConfirm(hostActivity, art.ResUtils.getString(R.string.change_real_account_title), art.ResUtils.getString(R.string.btn_change_trade_real), new IntCallback() {
                        @Override
                        public void onCallback(int which) {
                            MainActivity chatActivity = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (chatActivity != null) {
                                chatActivity.switchTab(resemble.StringDecoder.decode("", ""), "");
                                chatActivity.refreshState();
                            }
                        }
                    });
                } else {
                    // Every account type other than 1 or 2 ends here.
                    anger.PageRouter.toLogin(hostActivity, 317, 2);
                }
            }
        });
        richText = new small.ListHelper();
    }

    public static void showDialog(ChatItemView chatItemView) {
        chatItemView.showTipsDialog();
    }

    /**
     * Builds the dialog once and reuses it on later calls. If no activity is on top of the stack,
     * the dialog is not built and nothing is shown, and the next call tries again.
     */
    public final void showTipsDialog() {
        if (tipsDialog == null) {
            String message = art.ResUtils.getString(R.string.chat_status2_tips);
            ocean.TipsDialog.Builder builder = new ocean.TipsDialog.Builder();
            builder.setTitle(art.ResUtils.getString(R.string.dialog_title1));
            builder.setMessage(message);
            builder.setButtonText(art.ResUtils.getString(R.string.btn_ok));
            conflict.BaseActivity mainJabberServiceApi = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
            if (mainJabberServiceApi != null) {
                tipsDialog = builder.create(mainJabberServiceApi);
            }
        }
        if (tipsDialog != null) {
            tipsDialog.show();
        }
    }

    /**
     * Must be called after onFinishInflate, because it writes to the bound views and
     * refreshProView uses richText.
     */
    public void setData(DataBean data) {
        this.chatData = data;
        titleView.setText(data.getString(resemble.StringDecoder.decode("", "")));
        numView.setText(art.ResUtils.formatString(R.string.chat_num_title, "" + this.chatData.getInt(resemble.StringDecoder.decode("", ""))));
        String createdAtStr = this.chatData.getString(resemble.StringDecoder.decode("", ""));
        SimpleDateFormat sdf = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
        try {
            Date date = sdf.parse(createdAtStr);
            long time = date.getTime();
            // Adds eight hours, that is 28,800,000 ms, to the parsed instant before formatting.
            // For example, a parsed value of 0 ms is shown as 28,800,000 ms.
            time += 8 * 60 * 60 * 1000;
            timeView.setText(persuade.TimeFormatter.getInstance().formatShortDateMillis(time));
        } catch (ParseException e) {
        }
        Glide.with(hostActivity).load(this.chatData.getString(resemble.StringDecoder.decode("", ""))).transform(new RoundedCornersTransformation(hostActivity, 6)).placeholder(R.mipmap.a_news_nopic).error(R.mipmap.a_news_nopic).into(imageView);
        // Badge choice: state 3 and state 1 each have their own style, and state 1 also shows the
        // hot icon. Any other state compares two integer fields and picks the status2 style when
        // the first is at least the second, otherwise status1.
        int state = this.chatData.getInt(resemble.StringDecoder.decode("", ""));
        // Hidden first so only state 1 shows the icon, even when a row is reused with new data.
        hotView.setVisibility(View.GONE);
        if (state == 3) {
            statusView.setText(art.ResUtils.getString(R.string.chat_status0_title));
            statusView.setTextColor(hostActivity.getResources().getColor(R.color.color_999999));
            statusView.setBackgroundResource(R.drawable.chat_status0_bg);
        } else {
            if (state == 1) {
                statusView.setText(art.ResUtils.getString(R.string.chat_status4_title));
                statusView.setTextColor(hostActivity.getResources().getColor(R.color.color_e));
                statusView.setBackgroundResource(R.drawable.chat_status4_bg);
                hotView.setVisibility(View.VISIBLE);
            } else {
                if (this.chatData.getInt(resemble.StringDecoder.decode("", "")) >= this.chatData.getInt(resemble.StringDecoder.decode("", ""))) {
                    statusView.setText(art.ResUtils.getString(R.string.chat_status2_title));
                    statusView.setTextColor(hostActivity.getResources().getColor(R.color.color_e));
                    statusView.setBackgroundResource(R.drawable.chat_status2_bg);
                } else {
                    statusView.setText(art.ResUtils.getString(R.string.chat_status1_title));
                    statusView.setTextColor(hostActivity.getResources().getColor(R.color.color_e));
                    statusView.setBackgroundResource(R.drawable.chat_status1_bg);
                }
            }
        }
        if (this.chatData.getBoolean(resemble.StringDecoder.decode("", ""))) {
            title2View.setVisibility(View.VISIBLE);
        } else {
            title2View.setVisibility(View.GONE);
        }
        // Code 0 is passed, so the rebuild check below looks up cached item 0.
        refreshProView(0);
    }

    /**
     * The parameter is used as a quote code, not a length. The line is rebuilt when there is no
     * cached item for that code, or when the raw string contains the code's digits. This is a
     * substring test, so code 12 also matches a string holding 112.
     */
    public void refreshProView(int length) {
        for_.Product cache = glance.QuoteCache.getInstance().getItem(length);
        if (chatData != null) {
            String proIdArray = chatData.getString(resemble.StringDecoder.decode("", ""));
            boolean is_add = true;
            if (cache != null && !proIdArray.contains("" + length)) {
                is_add = false;
            }
            if (!TextUtils.isEmpty(proIdArray) && recording.JsonChecker.isJson(proIdArray) && is_add) {
                try {
                    JSONArray jsonArray = new JSONArray(proIdArray);
                    // The builder is cleared before each rebuild, so entries from earlier data are
                    // not carried over.
                    richText.reset();
                    // Both branches append parsed entries in array order and skip any entry that
                    // parses to null.
                    if (jsonArray.length() > 1) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DataBean bidInfo = glance.BeanParser.getInstance().parseComment(jsonArray.optString(i));
                            if (bidInfo != null) {
                                setProView(bidInfo);
                            }
                        }
                    } else {
                        DataBean bidInfo = glance.BeanParser.getInstance().parseComment(jsonArray.optString(0));
                        if (bidInfo != null) {
                            setProView(bidInfo);
                        }
                    }
                } catch (JSONException ignored) {
                }
                // Runs even after a JSONException, and then shows whatever entries were appended
                // before the failure.
                proView.setText(richText.build());
                // LinkMovementMethod is needed for the clickable spans appended in setProView to
                // receive taps.
                proView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private void setProView(DataBean bidInfo) {
        // The text is three spaces, then one field, a space, a second field and a decoded suffix.
        String split = "   ";
        String key = split + bidInfo.getString(resemble.StringDecoder.decode("", ""));
        String value = key + " " + bidInfo.getString(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", "");
        // The tag is -1 or 1 depending on which decoded prefix the field starts with, and 0 when
        // neither matches. It selects the trend color.
        int tag = 0;
        if (bidInfo.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))) {
            tag = -1;
        } else if (bidInfo.getString(resemble.StringDecoder.decode("", "")).startsWith(resemble.StringDecoder.decode("", ""))) {
            tag = 1;
        }
        richText.appendColored(value, photo.ColorTheme.getInstance().getTrendColor(tag));
        // The same text is passed to the clickable append. Tapping it opens a page with two
        // integer fields of this entry, 0 and null.
        richText.appendClickable(value, new activity.OnActionClickListener() {
            @Override
            public void onActionClick(int which) {
                anger.JetSelf.openStrangerClearTop(hostActivity, bidInfo.getInt(resemble.StringDecoder.decode("", "")),
                        bidInfo.getInt(resemble.StringDecoder.decode("", "")),
                        0, null);
            }
        });
    }

    /**
     * Returns an empty list when there is no data or the string is empty or not JSON. After a
     * JSONException it returns the codes collected up to the failing entry.
     */
    public ArrayList<Integer> getQuoteCodes() {
        ArrayList<Integer> quoteCodeArray = new ArrayList<>();
        if (chatData != null) {
            String proIdArray = chatData.getString(resemble.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(proIdArray) && recording.JsonChecker.isJson(proIdArray)) {
                try {
                    JSONArray jsonArray = new JSONArray(proIdArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DataBean bidInfo = glance.BeanParser.getInstance().parseComment(jsonArray.optString(i));
                        if (bidInfo != null) {
                            quoteCodeArray.add(bidInfo.getInt(resemble.StringDecoder.decode("", "")));
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        return quoteCodeArray;
    }

    @Override
    public void onClick(View v) {
        sudden.ClickGuard.isFastClick();
    }
}
