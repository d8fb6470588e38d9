/*
 * Runs one group chat screen. It reads the group from the launching Intent, builds the title bar,
 * message list, input bar, notice strip, banner and coupon panel, then connects the chat SDK,
 * either at once or after a trade-info request succeeds. After connecting, loadHistory pulls pages
 * of remote history into ChatMessageAdapter. Only once the first page has arrived does the live
 * listener pass messages through handler to appendMessage, removeRecalledMessage or handleCommand.
 * Group-info responses and command messages share the same state: whether input is enabled, the
 * notice list, the coupon counts and a single CouponCountDownTimer whose ticks set
 * couponClickable. Pull-to-refresh reuses loadHistory with loadType 2 to prepend older pages,
 * finish reports the exit to the server, and onDestroy cancels the timer and clears the chat
 * target.
 */
package helicopter.grand.swear;

import activity.ItemClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.AppState;
import anger.ResultCallback;
import anger.ConfirmDialog;

import bill.enforcement.participate.on.UnfortunatelyDevelop;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.RemoteHistoryMsgOption;
import io.rong.message.CommandMessage;
import io.rong.message.RecallCommandMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import law.object.tribe.NetErrorView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paint.negative.evaluation.testify.LoadingAnimView;

import preparation.only.way.ChatInputView;

import shell.emission.response.think.RefreshRecyclerView;

import target.reservation.tired.AssistancePaint;

/**
 * 群聊详情
 */
public class LocalRecognitionActivity extends conflict.BaseActivity implements RefreshRecyclerView.LoadingListener {
    public TitleBar titleBar;
    public RefreshRecyclerView listView;
    // 无网络状态
    public NetErrorView netErrorView;
    //无消息view
    public View emptyView, notifyLayout, bottomLayout, tipsView, couponLayout;
    public LoadingAnimView animView;
    public AssistancePaint noticeView;

    public RelativeLayout bannerLayout;
    public TextView couponTitle, btnSend;
    public ImageView arrowView, imageSelect;
    public ChatInputView inputText;
    public Banner topBanner;

    public solution.ChatMessageAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    public small.JetSelf noticeSpan = new small.JetSelf();

    /**
     * Tag used by every Log.d call in this screen.
     */
    public String logTag = resemble.StringCipher.decrypt("", "");
    /**
     * Only onRefresh changes this, to 2, and nothing here sets it back. After the first pull, a
     * history error no longer shows the error view, and a non-empty list gets prepended to rather
     * than replaced.
     */
    public int loadType = 1;//加载类型(1代表第一次加载,2代表下拉加载)
    public String groupName = "";
    public int groupId = 0;
    /**
     * Serves both as the history request count and as the full-page test in onHistoryLoaded: fewer
     * than 10 returned messages turns pull-to-refresh off.
     */
    public int pageSize = 10;
    //最后一条消息id
    public int lastMessageId = -1;
    //第一条消息时间戳
    public long firstMessageTime = 0;

    //优惠券倒计时时长(分钟)
    public int countdownMinutes = 0;
    /**
     * couponRemaining is always recomputed as couponTotal - couponUsed before
     * startCouponCountdown. For example, total 3 and used 2 give remaining 1, so the panel shows.
     */
    public int couponTotal = 0;
    public int couponUsed = 0;
    public int couponRemaining = 0;
    /**
     * Set from group info. The text watcher reads it to decide whether the image button comes back
     * when the input is emptied.
     */
    public boolean showImageButton = true;
    //当前群人数
    public int memberCount = 0;
    //历史消息加载完成后才处理融云消息回调
    public boolean historyLoaded = false;
    //优惠券能否点击
    public boolean couponClickable = false;
    /**
     * Kept as a field because both onActivityResult and onRequestPermissionsResult read state back
     * from the picker.
     */
    public frequent.ImagePicker imagePicker;
    public afternoon.ChatApi chatApi;
    public for_.DataItem groupInfo;
    /**
     * At most one timer runs at a time: every path that starts a new one stops and drops the old
     * one first.
     */
    public CouponCountDownTimer couponTimer = null;

    /**
     * Created with the no-argument constructor, so it is bound to the thread that builds the
     * activity. The SDK listener posts here so that list changes run on that thread, and the
     * delayed scrolls are posted here too.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // false means the list scrolls only if it was already showing its last item.
                    appendMessage((io.rong.imlib.model.Message) msg.obj, false);
                    break;
                case 2:
                    removeRecalledMessage((io.rong.imlib.model.Message) msg.obj);
                    break;
                case 3:
                    handleCommand((io.rong.imlib.model.Message) msg.obj);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_detail;
    }

    /**
     * Left empty; all setup happens in initView and initData.
     */
    public void initParams() {
    }

    @Override
    public void initView() {
        //获取数据
        groupInfo = getIntent().getParcelableExtra(resemble.StringCipher.decrypt("", ""));
        if (groupInfo != null) {
            groupName = groupInfo.getString(resemble.StringCipher.decrypt("", ""));
            groupId = groupInfo.getInt(resemble.StringCipher.decrypt("", ""));
            memberCount = groupInfo.getInt(resemble.StringCipher.decrypt("", ""));
        }
        titleBar = (TitleBar) findViewById(R.id.common_title_bar);
        // TruncateAt.valueOf needs the key string to match an enum constant name, or it throws
        // IllegalArgumentException.
        titleBar.titleView.setEllipsize(TextUtils.TruncateAt.valueOf(resemble.StringCipher.decrypt("", "")));
        if (groupInfo != null) {
            // Without groupInfo the title stays unset until loadGroupInfo succeeds and writes it.
            titleBar.setAppTitle(art.ResUtils.getFormattedString(R.string.chat_detail_title, groupName, memberCount));
        }
        titleBar.setRightResource(R.mipmap.egjh_custom, 0);
        // The left button goes through the overridden finish, so it also sends reportExit. The
        // right button opens customer service.
        titleBar.setBtnClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                } else if (viewId == R.id.title_right_btn) {
                    new struggle.CustomerService().show(LocalRecognitionActivity.this);
                }
            }
        });
        listView = (RefreshRecyclerView) findViewById(R.id.list_view);
        netErrorView = (NetErrorView) findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        animView = (LoadingAnimView) findViewById(R.id.animLayout);
        notifyLayout = findViewById(R.id.notify_layout);
        noticeView = (AssistancePaint) findViewById(R.id.notify_title_view);

        couponLayout = findViewById(R.id.coupon_view_layout);
        couponTitle = (TextView) findViewById(R.id.coupon_view_title);
        topBanner = (Banner) findViewById(R.id.top_banner);
        bannerLayout = (RelativeLayout) findViewById(R.id.image_banner_top);
        arrowView = (ImageView) findViewById(R.id.arrow_view);
        imageSelect = (ImageView) findViewById(R.id.image_select);

        btnSend = (TextView) findViewById(R.id.btn_send);
        inputText = (ChatInputView) findViewById(R.id.input_text);

        bottomLayout = findViewById(R.id.bottom_layout);
        tipsView = findViewById(R.id.view_tips);

        couponLayout.setBackground(three.JetSelf.loadAssetDrawable(art.ResUtils.getContext(), recent.AppColors.couponBackground));

        // Tapping the error view retries through errorClick, which has its own throttle and
        // network check.
        netErrorView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });
        // Closing the coupon panel cancels the countdown without touching couponClickable, which
        // keeps whatever the last tick or finish set.
        findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消优惠券
                if (couponTimer != null) {
                    couponTimer.stop();
                    couponTimer = null;
                }
                couponLayout.setVisibility(View.GONE);
            }
        });
        // These four views share the activity's onClick below.
        arrowView.setOnClickListener(this);
        imageSelect.setOnClickListener(this);
        couponTitle.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send and image buttons are exclusive. Typing shows send. Clearing the text shows
                // the image button again only if group info allowed images.
                if (inputText.getText().toString().length() > 0) {
                    btnSend.setVisibility(View.VISIBLE);
                    imageSelect.setVisibility(View.GONE);
                } else {
                    btnSend.setVisibility(View.GONE);
                    if (showImageButton) {
                        imageSelect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 初始化控件
        listView.setFootViewVisibility(false);
        chatApi = new afternoon.ChatApi(this);
        // Replaces the instance made by the field initializer; every later notice builder writes
        // into this one.
        noticeSpan = new small.JetSelf();
        imagePicker = new frequent.ImagePicker(this, null);

        // Needs topBanner to be found already, because it resizes that view's layout params.
        initBanner();
        initStatusBar();
    }

    @Override
    public void initData() {

        // The adapter must exist before any load starts, since the history callbacks write
        // straight into chatAdapter.
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        chatAdapter = new solution.ChatMessageAdapter(this, listView);
        listView.setAdapter(chatAdapter);
        listView.setLoadingListener(this);
        listView.setFootViewVisibility(false);
        // Loading at the bottom stays off; older pages come only from pull-to-refresh at the top.
        listView.setNoMore(true);
        listView.reset();
        listView.setRefreshHeader(new UnfortunatelyDevelop(this));

        // The empty view stays up until onHistoryLoaded gets a first page.
        emptyView.setVisibility(View.VISIBLE);
        // A true flag in groupInfo connects at once. Otherwise loadTradeInfo decides whether to
        // connect at all.
        if (groupInfo != null && groupInfo.getBoolean(resemble.StringCipher.decrypt("", ""))) {
            //融云
            initRongIm();
            //群信息
            loadGroupInfo();
            return;
        }
        // 获取带单信息
        loadTradeInfo();

    }

    public void loadExtraData() {
        // Hands the id list from getRelatedIds to east.JetSelf.reluctate().papillon; runs after
        // each successful group-info load.
        east.JetSelf.reluctate().papillon(getRelatedIds());
    }

    @Override
    public void registerEvents() {
        // Boolean event delivered on MainScheduler. When it is true and the error view is showing,
        // the screen retries as if the user had tapped it.
        addSubscription(idea.EventHub.getDefault().observe(resemble.StringCipher.decrypt("", ""), Boolean.class).observeOn(shake.MainScheduler.get()).subscribe(new great.EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean && netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
                    errorClick(netErrorView);
                }
            }
        }));
        // DataItem event. The notice span is rebuilt only when the bean's int field, as text,
        // occurs in groupInfo's JSON string. That is a plain substring test on the raw text, done
        // before any parsing.
        addSubscription(idea.EventHub.getDefault().observe(resemble.StringCipher.decrypt("", ""), for_.DataItem.class).observeOn(shake.MainScheduler.get()).subscribe(new great.EventConsumer<for_.DataItem>() {
            @Override
            public void accept(for_.DataItem bean) throws Exception {
                if (bean == null || groupInfo == null) {
                    return;
                }
                String beanJson = groupInfo.getString(resemble.StringCipher.decrypt("", ""));
                if (beanJson.contains("" + bean.getInt(resemble.StringCipher.decrypt("", "")))) {
                    if (!TextUtils.isEmpty(beanJson) && recording.JsonUtils.isJson(beanJson)) {
                        try {
                            JSONArray jsonArray = new JSONArray(beanJson);
                            noticeSpan.reset();
                            // With two or more entries every key is looked up and unknown ones are
                            // skipped. With zero or one entry only index 0 is tried, where
                            // optString gives an empty string for an empty array.
                            if (jsonArray.length() > 1) {
                                for (int m = 0; m < jsonArray.length(); m++) {
                                    String item = jsonArray.optString(m);
                                    for_.DataItem itemBean = glance.ProductManager.getInstance().getItemByKey(item);
                                    if (itemBean == null) {
                                        continue;
                                    }
                                    appendNotice(itemBean);
                                }
                            } else {
                                for_.DataItem itemBean = glance.ProductManager.getInstance().getItemByKey(jsonArray.optString(0));
                                if (itemBean != null) {
                                    appendNotice(itemBean);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        // An empty span leaves whatever the notice view showed before.
                        if (noticeSpan.getText().length() > 0) {
                            if (noticeView != null) {
                                noticeView.setTextViewTitle(0, noticeSpan);
                            }
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Exception exception;
        Uri uri = null;
        // 3 相册选图，4 拍照
        switch (requestCode) {
            case 3:
                try {
                    // Gallery path: prefer the Intent's data URI. With no Intent, try the picker's
                    // path for it, then the picker's stored imagePath. If neither file exists,
                    // clear imagePath and stop.
                    if (data != null) {
                        uri = data.getData();
                    } else {
                        String path = imagePicker.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imagePicker.imagePath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imagePicker.imagePath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(path));
                    }
                    // A URI containing this key string is refused with a toast and not sent.
                    if (uri.toString().contains(resemble.StringCipher.decrypt("", ""))) {
                        showToast(art.ResUtils.getString(R.string.kyc_userinfo_backinfo_tips2));
                        return;
                    }
                    sendImage(uri);
                } catch (Exception e) {
                    // Any exception ends up only in this local, so nothing is sent and the user
                    // sees nothing.
                    exception = e;
                }
                break;
            case 4:
                try {
                    // From Android 10 (Q) on, the camera result is read from the picker's
                    // imageUri. If that is null, uri stays null and is passed on unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (imagePicker.imageUri != null) {
                            uri = imagePicker.imageUri;
                        }
                    } else {
                        // Before Q, the same two-step file-path fallback as the gallery case
                        // applies.
                        String path = imagePicker.getImagePath(data);
                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imagePicker.imagePath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imagePicker.imagePath = null;
                                return;
                            }
                        }
                        uri = Uri.fromFile(new File(path));
                    }
                    sendImage(uri);
                } catch (Exception e) {
                    exception = e;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Shared click throttle: while checkInterval reports true, every click below is ignored.
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        if (view.getId() == R.id.arrow_view) {
            // Toggles the banner; the arrow points down while the banner is hidden.
            if (bannerLayout.getVisibility() == View.VISIBLE) {
                arrowView.setImageResource(R.mipmap.icon_chat_down);
                bannerLayout.setVisibility(View.GONE);
            } else {
                arrowView.setImageResource(R.mipmap.icon_chat_up);
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.image_select) {
            if (imagePicker != null) {
                imagePicker.show();
            }
        } else if (view.getId() == R.id.coupon_view_title) {
            claimCoupon();
        } else if (view.getId() == R.id.btn_send) {
            // A second, send-only throttle that answers with a toast rather than ignoring the tap
            // silently.
            if (assign.TimeUtil.checkAltInterval()) {
                Log.d(logTag, resemble.StringCipher.decrypt("", ""));
                showToast(art.ResUtils.getString(R.string.chat_send_tips2));
                return;
            }
            String sendText = inputText.getText().toString();
            // Over 100 characters is refused; exactly 100 passes. Input is cleared only later, in
            // onMessageSent, so refused or failed text stays in the box.
            if (sendText.length() > 100) {
                showToast(art.ResUtils.getString(R.string.chat_send_tips));
            } else {
                //融云发送文本消息
                thought.ChatManager.getInstance().sendMessage(null, sendText);
            }
        }
    }

    /**
     * 领取优惠券
     */
    public final void claimCoupon() {
        // couponClickable is false while a countdown runs, because each tick resets it, and true
        // only after onFinish. A claim is possible only once the countdown ends.
        if (!couponClickable) {
            showToast(art.ResUtils.getString(R.string.chat_send_tips3));
            return;
        }
        showLoading();
        // showCouponDialog ends the loading state started above. The used count then goes up and
        // the countdown restarts: for example total 2 and used 1 become used 2 and remaining 0, so
        // the panel is hidden.
        chatApi.claimCoupon(this, groupId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject object = (JSONObject) result;
                String content = object.optString(resemble.StringCipher.decrypt("", ""));
                int couponId = object.optInt(resemble.StringCipher.decrypt("", ""));
                String extra = object.optString(resemble.StringCipher.decrypt("", ""));
                showCouponDialog(content, couponId, extra);
                couponUsed++;
                couponRemaining = couponTotal - couponUsed;
                startCouponCountdown();
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(LocalRecognitionActivity.this.logTag, resemble.StringCipher.decrypt("", "") + code + resemble.StringCipher.decrypt("", "") + msg);
                showToast(msg);
                hideLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a network, both refresh indicators are closed at once so the header does not
        // spin.
        if (!whether.NetworkUtils.isNetworkAvailable()) {
            listView.refreshComplete();
            listView.loadMoreComplete();
            return;
        }
        loadType = 2;
        // Anchors on the oldest shown message. loadHistory sends firstMessageTime as the page's
        // time, so the next page is older messages.
        lastMessageId = chatAdapter.getFirstMessageId();
        firstMessageTime = chatAdapter.getFirstSentTime();
        //加载消息
        loadHistory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 无网络点击监听
     *
     * @param view
     */
    public void errorClick(View view) {
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        // Does nothing while offline, leaving the error view in place.
        if (!whether.NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        // Puts the screen back into its first-load state, hiding coupon, notice and banner until
        // the reload refills them.
        emptyView.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
        loadHistory();
        loadGroupInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // Every path that calls finish, including the title bar's back button, also tells the
        // server the user left.
        super.finish();
        reportExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks after the views are gone. Then the ChatManager target set in initRongIm is
        // reset.
        if (couponTimer != null) {
            couponTimer.cancel();
            couponTimer = null;
        }
        thought.ChatManager.getInstance().setTargetId("");
    }

    /**
     * 网络错误状态
     */
    public final void showNetError(String msg) {
        // Stops the refresh spinner and blocks further loads. The toast shows only for a non-empty
        // msg.
        listView.refreshComplete();
        listView.setNoMore(true);
        if (netErrorView != null) {
            netErrorView.setTextValue2(AppState.getInstance().networkTip);
            netErrorView.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        animView.setVisibility(View.GONE);
        if (!"".equals(msg)) {
            showToast(msg);
        }
    }

    /**
     * 发送图片消息
     */
    public final void sendImage(Uri uri) {
        Log.d(logTag, resemble.StringCipher.decrypt("", "") + uri);
        // An image goes out through the same ChatManager call as text, with the URI set and the
        // text empty.
        thought.ChatManager.getInstance().sendMessage(uri, "");
    }

    /**
     * 顶部轮播图尺寸
     */
    public final void initBanner() {
        ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        // The banner fills the screen width and keeps a 1080:630 ratio: a 1080 px screen gives 630
        // px of height, and a 720 px screen gives 420 px.
        float screenWidth = infection.ScreenUtils.getInstance().getScreenWidth(this);
        layoutParams.width = (int) screenWidth;
        layoutParams.height = (int) (screenWidth / 1080.0F * 630.0F);
        topBanner.setLoopTime(5000L);
    }

    /**
     * 领取成功弹窗
     */
    public final void showCouponDialog(String content, final int couponId, final String extra) {
        // Success dialog with one button. Tapping it dismisses the dialog and hands the coupon id,
        // as a string, and extra to CouponDialog.handleAction.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setIconRes(R.mipmap.theme_dialog_success);
        builder.setTitle(art.ResUtils.getString(R.string.dialog_coupon2_suc_tips));
        builder.setContent(content);
        builder.setFirstButtonText(art.ResUtils.getString(R.string.btn_ok));
        final ConfirmDialog dialog = builder.build(this);
        dialog.setOnViewClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int viewId) {
                if (viewId == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                    fantasy.CouponDialog.handleAction(LocalRecognitionActivity.this, "" + couponId, extra, true);
                }
            }
        });
        dialog.show();
        hideLoading();
    }

    /**
     * 群公告
     */
    public final void updateNotice(String notice) {
        // Builds up to two entries: the product span rebuilt from groupInfo's JSON, kept only if
        // it has text, then the server notice indented by three spaces in color_c. An empty list
        // hides the whole notice strip.
        List<small.JetSelf> noticeList = new ArrayList<>();
        if (groupInfo != null) {
            String beanJson = groupInfo.getString(resemble.StringCipher.decrypt("", ""));
            if (!TextUtils.isEmpty(beanJson) && recording.JsonUtils.isJson(beanJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(beanJson);
                    // The shared noticeSpan is cleared and refilled, and that same instance is
                    // what goes into the list.
                    noticeSpan.reset();
                    if (jsonArray.length() > 1) {
                        for (int m = 0; m < jsonArray.length(); m++) {
                            String item = jsonArray.optString(m);
                            for_.DataItem itemBean = glance.ProductManager.getInstance().getItemByKey(item);
                            if (itemBean == null) {
                                continue;
                            }
                            appendNotice(itemBean);
                        }
                    } else {
                        for_.DataItem itemBean = glance.ProductManager.getInstance().getItemByKey(jsonArray.optString(0));
                        if (itemBean != null) {
                            appendNotice(itemBean);
                        }
                    }
                } catch (JSONException e) {
                }
                if (noticeSpan.getText().length() > 0) {
                    noticeList.add(noticeSpan);
                }
            }
        }
        if (!TextUtils.isEmpty(notice)) {
            small.JetSelf textSpan = new small.JetSelf();
            textSpan.appendColored("   " + notice, getResources().getColor(R.color.color_c));
            noticeList.add(textSpan);
        }

        if (noticeList != null && noticeList.size() > 0) {
            // Entries are shown in color_c at size 13.
            noticeView.setNoticeList2(noticeList, getResources().getColor(R.color.color_c), 13);
            notifyLayout.setVisibility(View.VISIBLE);
        } else {
            notifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠券倒计时
     */
    public class CouponCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> textViewRef = null;

        public CouponCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            textViewRef = new WeakReference<TextView>(textView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // If the view has been collected, the timer stops itself.
            if (textViewRef.get() == null) {
                stop();
                return;
            }
            // Set on every tick, so a running countdown always blocks claimCoupon.
            couponClickable = false;
            // For example, 125000 ms left gives seconds 125, min 2 and s 5. Parts under 10 get an
            // extra prefix from StringCipher, larger ones are appended plain.
            int seconds = (int) (millisUntilFinished / 1000);
            int min = seconds / 60;
            int s = seconds % 60;
            String minStr = "";
            if (min < 10) {
                minStr = minStr + resemble.StringCipher.decrypt("", "") + min + resemble.StringCipher.decrypt("", "");
            } else {
                minStr += min + resemble.StringCipher.decrypt("", "");
            }
            if (s < 10) {
                minStr += resemble.StringCipher.decrypt("", "") + s;
            } else {
                minStr += s;
            }
            textViewRef.get().setText(minStr);
        }

        @Override
        public void onFinish() {
            if (textViewRef.get() == null) {
                stop();
                return;
            }
            // Shows the claim label and allows claims. With countdownMinutes 0 the duration is 0
            // ms, and CountDownTimer.start calls onFinish at once, so claims open immediately.
            textViewRef.get().setText(art.ResUtils.getString(R.string.chat_detail_btn_title));
            couponClickable = true;
        }

        public void stop() {
            // Only cancels ticking; couponClickable keeps its last value.
            cancel();
        }
    }

    /**
     * RC 融云用户监听回调
     * RC 所有会话消息回调
     */
    public final void initRongIm() {
        // 设置当前群会话
        thought.ChatManager.getInstance().setTargetId(groupId + "");
        // 设置监听
        thought.ChatManager.getInstance().setListener(new thought.ChatManager.ConnectionListener() {
            // 融云消息实体类
            @Override
            public void onMessageReceived(io.rong.imlib.model.Message message) {
                /**融云标准监听*/
                if (historyLoaded == false) {
                    return;
                }
                // Object names are matched against keys from StringCipher. The first three all
                // append (what 1), the fourth removes a recalled message (what 2), the fifth runs
                // a command (what 3), and any other name is ignored.
                String objectName = message.getObjectName();
                if (objectName.equals(resemble.StringCipher.decrypt("", ""))) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.obj = message;
                    handler.sendMessage(msg);
                } else if (objectName.equals(resemble.StringCipher.decrypt("", ""))) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.obj = message;
                    handler.sendMessage(msg);
                } else if (objectName.equals(resemble.StringCipher.decrypt("", ""))) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.obj = message;
                    handler.sendMessage(msg);
                } else if (objectName.equals(resemble.StringCipher.decrypt("", ""))) {
                    RecallCommandMessage recallCommand = (RecallCommandMessage) message.getContent();
                    android.os.Message msg = new android.os.Message();
                    msg.what = 2;
                    msg.obj = message;
                    handler.sendMessage(msg);
                } else if (objectName.equals(resemble.StringCipher.decrypt("", ""))) {
                    android.os.Message msg = new android.os.Message();
                    msg.what = 3;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onMessageSent(io.rong.imlib.model.Message message) {
                // Called straight from the listener rather than through handler. isShow true
                // always scrolls to the sender's own message.
                inputText.setText("");
                // 发送后刷新
                appendMessage(message, true);
            }

            @Override
            public void onMessageRecalled(final io.rong.imlib.model.Message message) {
                // Recalls use the same history gate as incoming messages.
                if (historyLoaded == false) {
                    return;
                }
                android.os.Message msg = new android.os.Message();
                msg.what = 2;
                msg.obj = message;
                handler.sendMessage(msg);
            }

            @Override
            public void onSyncCompleted() {
            }

            @Override
            public void onConnected() {
                // Every (re)connect reloads history with the current firstMessageTime and
                // loadType.
                loadHistory();
            }

            @Override
            public void onSendFailed(String errMsg, RongIMClient.ErrorCode errCode) {
                // The toast joins the SDK error text and the numeric error code.
                showToast(errMsg + errCode.getValue());
            }

            @Override
            public void onConnectionState(int state) {
                // Both connection states go to the error view; they differ only in the toast text.
                if (state == 1) {
                    showNetError(resemble.StringCipher.decrypt("", ""));
                } else {
                    showNetError(resemble.StringCipher.decrypt("", ""));
                }
            }
        });
        // 连接融云
        thought.ChatManager.getInstance().checkConnection(this, true);
    }

    public final void loadHistory() {
        // 获取会话消息
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        // Options: group conversation for groupId, time anchor firstMessageTime (0 on first load),
        // pageSize messages, newest first, local copies included.
        RemoteHistoryMsgOption option = new RemoteHistoryMsgOption();
        option.setDataTime(firstMessageTime);
        option.setCount(pageSize);
        option.setOrder(RemoteHistoryMsgOption.PullOrder.DESCEND);
        option.setIncludeLocalExistMessage(true);
        //客户端提供的分页加载之前的历史消息记录临时获取的 API。
        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType, groupId + "", option, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            // 获取会话消息成功
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                Log.d(logTag, resemble.StringCipher.decrypt("", "") + messages.size());
                onHistoryLoaded(messages);
                // The live-message gate opens only after the page has been handed to the adapter.
                historyLoaded = true;
            }

            // 获取会话消息失败
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(logTag, resemble.StringCipher.decrypt("", "") + errorCode);
                // A failed pull-to-refresh is only logged. Only a failed first load switches to
                // the error view.
                if (loadType == 1) {
                    showNetError(resemble.StringCipher.decrypt("", "") + errorCode);
                }
            }
        });
    }

    //添加消息
    public final void appendMessage(final io.rong.imlib.model.Message message, boolean isShow) {
        if (chatAdapter == null || message == null) {
            return;
        }
        // Both values are read before the add. The list follows new messages only if isShow is set
        // or the last visible position equals the old item count, for example position 20 with 20
        // items.
        int num_list = layoutManager.findLastVisibleItemPosition();
        int list_end = chatAdapter.getItemCount();
        //添加
        chatAdapter.addMessage(message);
        if (isShow || num_list == list_end) { // 刷新并滚到底部
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms later and targets the count after the add.
                    listView.smoothScrollToPosition(chatAdapter.getItemCount());
                }
            }, 200);
        }
    }

    /**
     * 撤回消息
     *
     * @param message 被撤回的消息
     */
    public final void removeRecalledMessage(final io.rong.imlib.model.Message message) {
        if (chatAdapter == null || message == null) {
            return;
        }
        // How a message is matched for removal is up to the adapter.
        chatAdapter.removeMessage(message);
    }

    //刷新
    public final void onHistoryLoaded(List<io.rong.imlib.model.Message> messages) {
        //开始完成和刷新
        if (chatAdapter.getItemCount() > 0 && loadType != 1) {
            // Older pages go in front and both indicators close; the scroll position is left
            // alone.
            chatAdapter.prependMessages(messages);
            listView.refreshComplete();
            listView.loadMoreComplete();
        } else {
            listView.setVisibility(View.VISIBLE);
            // First load, or an empty list: replace everything, scroll to the end after 200 ms and
            // hide the empty view, even when the page is empty.
            chatAdapter.setMessages(messages);
            listView.refreshComplete();
            //直接滚动到列表最后
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(chatAdapter.getItemCount());
                }
            }, 200);

            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // Only a full page leaves pull-to-refresh on: 10 messages enable it, 7 disable it.
        if (messages.size() < pageSize) {
            listView.setPullRefreshEnabled(false);
        } else {
            listView.setPullRefreshEnabled(true);
        }
    }

    /**
     * 处理群命令消息
     *
     * @param message 命令消息
     */
    public final void handleCommand(io.rong.imlib.model.Message message) {
        // Payloads that are empty or not JSON are ignored, command names with no match do nothing,
        // and a JSON error drops the whole command.
        String content = ((CommandMessage) message.getContent()).getData();
        Log.d(logTag, resemble.StringCipher.decrypt("", "") + content);
        if (TextUtils.isEmpty(content) || !recording.JsonUtils.isJson(content)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(content);
            String command = object.optString(resemble.StringCipher.decrypt("", ""));
            if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                // Notice command: rebuilds the notice strip with the payload's text.
                updateNotice(object.optString(resemble.StringCipher.decrypt("", "")));
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                if (groupInfo != null) {
                    // Shows memberCount + 1 in the title without storing it; the next
                    // loadGroupInfo resets the count from the server. The command message itself
                    // also goes into the list.
                    titleBar.setAppTitle(art.ResUtils.getFormattedString(R.string.chat_detail_title, groupName, memberCount + 1));
                }
                appendMessage(message, false);
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                if (object.optJSONObject(resemble.StringCipher.decrypt("", "")) != null) {
                    //绑定倒计时
                    JSONObject couponObject = object.optJSONObject(resemble.StringCipher.decrypt("", ""));
                    // Takes a new duration and total but keeps the local couponUsed, unlike
                    // loadGroupInfo, which also reads the used count from the server.
                    countdownMinutes = couponObject.optInt(resemble.StringCipher.decrypt("", ""));
                    couponTotal = couponObject.optInt(resemble.StringCipher.decrypt("", ""));
                    couponRemaining = couponTotal - couponUsed;
                    //优惠券状态
                    startCouponCountdown();
                }
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                loadGroupInfo();
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                // Locks the input and image button, and also removes any coupon countdown and
                // panel.
                inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                inputText.setEncodeHint(R.string.chat_status3_title);
                inputText.setEnabled(false);
                imageSelect.setEnabled(false);
                if (couponTimer != null) {
                    couponTimer.stop();
                    couponTimer = null;
                }
                couponLayout.setVisibility(View.GONE);
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                // Locks input only; the coupon panel is kept.
                inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                inputText.setEncodeHint(R.string.chat_status3_title);
                inputText.setEnabled(false);
                imageSelect.setEnabled(false);
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                // Unlocks input and image picking with the normal hint.
                inputText.setBackgroundResource(R.drawable.chat_detail_input_bg);
                inputText.setEncodeHint(R.string.chat_detail_input_hint);
                inputText.setEnabled(true);
                imageSelect.setEnabled(true);
            } else if (command.equals(resemble.StringCipher.decrypt("", ""))) {
                // Removes the coupon countdown and panel and leaves input as it is.
                if (couponTimer != null) {
                    couponTimer.stop();
                    couponTimer = null;
                }
                couponLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }
    }

    public final void loadTradeInfo() {
        // 带单信息
        chatApi.getTradeInfo(this, groupId, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject object = (JSONObject) response;
                // Chat connects and group info loads only when the response holds this object.
                // Otherwise the screen stays in its empty state.
                if (object.optJSONObject(resemble.StringCipher.decrypt("", "")) != null) {
                    initRongIm();
                    loadGroupInfo();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 群信息
     */
    public final void loadGroupInfo() {

        chatApi.getGroupInfo(this, groupId, new ResultCallback() {
            // 请求群资料成功的回调
            @Override
            public void onSuccess(Object response) {
                JSONObject object = (JSONObject) response;
                // A null response is ignored, leaving all views as they were.
                if (object == null) {
                    return;
                }
                //公告
                updateNotice(object.optString(resemble.StringCipher.decrypt("", "")));
                loadExtraData();
                // 群名更新
                groupName = object.optString(resemble.StringCipher.decrypt("", ""));
                memberCount = object.optInt(resemble.StringCipher.decrypt("", ""));
                titleBar.setAppTitle(art.ResUtils.getFormattedString(R.string.chat_detail_title, groupName, memberCount));
                //顶部滚动
                JSONArray bannerArray = object.optJSONArray(resemble.StringCipher.decrypt("", ""));
                // The banner and its arrow show only for a non-empty array. Each string is loaded
                // with Glide into the banner image.
                if (bannerArray != null && bannerArray.length() > 0) {
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < bannerArray.length(); i++) {
                        data.add(bannerArray.optString(i));
                    }
                    arrowView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                    topBanner.setBackgroundResource(R.color.color_e);
                    topBanner.setAdapter(new BannerImageAdapter<String>(data) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            Glide.with(LocalRecognitionActivity.this).load(data).into(holder.imageView);
                        }
                    });
                } else {
                    arrowView.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                }
                // 禁言
                boolean muted = false;
                if (object.optJSONObject(resemble.StringCipher.decrypt("", "")) != null) {
                    muted = object.optJSONObject(resemble.StringCipher.decrypt("", "")).optBoolean(resemble.StringCipher.decrypt("", ""));
                }
                // Status is checked before the mute flag. Statuses 3, 1 and 4 lock input with
                // their own hints and block coupons; muted alone locks input but still allows
                // coupons. For example, status 1 while muted shows the status4 hint.
                int status = object.optInt(resemble.StringCipher.decrypt("", ""));
                boolean couponEnabled = true;
                if (status == 3) {
                    inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                    inputText.setEncodeHint(R.string.chat_status0_title);
                    inputText.setEnabled(false);
                    imageSelect.setEnabled(false);
                    couponEnabled = false;
                } else if (status == 1) {
                    inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                    inputText.setEncodeHint(R.string.chat_status4_title);
                    inputText.setEnabled(false);
                    imageSelect.setEnabled(false);
                    couponEnabled = false;
                } else if (status == 4) {
                    inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                    inputText.setEncodeHint(R.string.chat_status3_title);
                    inputText.setEnabled(false);
                    imageSelect.setEnabled(false);
                    couponEnabled = false;
                } else if (muted) {
                    inputText.setBackgroundResource(R.drawable.chat_detail_input_bg2);
                    inputText.setEncodeHint(R.string.chat_status3_title);
                    inputText.setEnabled(false);
                    imageSelect.setEnabled(false);
                } else {
                    inputText.setBackgroundResource(R.drawable.chat_detail_input_bg);
                    inputText.setEncodeHint(R.string.chat_detail_input_hint);
                    inputText.setEnabled(true);
                    imageSelect.setEnabled(true);
                }
                //底部
                tipsView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);

                //是否展示图片
                showImageButton = object.optBoolean(resemble.StringCipher.decrypt("", ""));
                if (showImageButton) {
                    imageSelect.setVisibility(View.VISIBLE);
                } else {
                    imageSelect.setVisibility(View.GONE);
                }
                //优惠券信息
                if (couponEnabled && object.optJSONObject(resemble.StringCipher.decrypt("", "")) != null) {
                    //绑定倒计时
                    JSONObject couponObject = object.optJSONObject(resemble.StringCipher.decrypt("", ""));
                    countdownMinutes = couponObject.optInt(resemble.StringCipher.decrypt("", ""));
                    couponTotal = couponObject.optInt(resemble.StringCipher.decrypt("", ""));
                    couponUsed = couponObject.optInt(resemble.StringCipher.decrypt("", ""));
                    couponRemaining = couponTotal - couponUsed;
                    //优惠券状态
                    startCouponCountdown();
                }
            }

            // 请求群资料失败的回调
            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    public ArrayList<Integer> getRelatedIds() {
        // groupInfo null, non-JSON text, or no known product keys all give an empty list. A parse
        // error partway through keeps the ids gathered so far.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if (groupInfo != null) {
            String beanJson = groupInfo.getString(resemble.StringCipher.decrypt("", ""));
            if (!TextUtils.isEmpty(beanJson) && recording.JsonUtils.isJson(beanJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(beanJson);
                    for (int m = 0; m < jsonArray.length(); m++) {
                        String item = jsonArray.optString(m);
                        for_.DataItem itemBean = glance.ProductManager.getInstance().getItemByKey(item);
                        if (itemBean == null) {
                            continue;
                        }
                        ids.add(Integer.valueOf(itemBean.getInt(resemble.StringCipher.decrypt("", ""))));
                    }
                } catch (JSONException e) {
                }
            }
        }
        return ids;
    }

    public final void startCouponCountdown() {
        // Shows the panel and on the UI thread swaps in a new timer of countdownMinutes × 60000 ms
        // with 1000 ms ticks, so 5 minutes gives 300000 ms. Remaining 0 or less hides the panel.
        if (couponRemaining > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (couponTimer != null) {
                        couponTimer.stop();
                        couponTimer = null;
                    }
                    couponTimer = new CouponCountDownTimer(couponTitle, countdownMinutes * 60000, 1000);
                    couponTimer.start();
                }
            });
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    public final void reportExit() {
        // A success is ignored; only a failure is shown, as a toast.
        chatApi.reportExit(this, groupId, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 构造公告内容
     *
     * @param detail 当前实体
     */
    public final void appendNotice(final for_.DataItem detail) {
        // Builds one product line: three spaces, three fields joined by spaces, then a suffix from
        // StringCipher.
        String def = "   " + detail.getString(resemble.StringCipher.decrypt("", ""));
        def += " " + detail.getString(resemble.StringCipher.decrypt("", ""));
        def += " " + detail.getString(resemble.StringCipher.decrypt("", ""));
        def += resemble.StringCipher.decrypt("", "");
        // The prefix of one field picks the color sign: the first prefix gives -1, the second
        // gives 1, anything else 0. ThemeColors maps that sign to a color.
        int trade = detail.getString(resemble.StringCipher.decrypt("", "")).startsWith(resemble.StringCipher.decrypt("", "")) ? -1 : (detail.getString(resemble.StringCipher.decrypt("", "")).startsWith(resemble.StringCipher.decrypt("", "")) ? 1 : 0);
        noticeSpan.appendColored(def, photo.ThemeColors.getInstance().colorFor(trade));
        // appendClickable gets the same text. A tap opens anger.JetSelf.openStrangerSingleTop with
        // two int fields of this product.
        noticeSpan.appendClickable(def, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                anger.JetSelf.openStrangerSingleTop(LocalRecognitionActivity.this, detail.getInt(resemble.StringCipher.decrypt("", "")), detail.getInt(resemble.StringCipher.decrypt("", "")), 0, null);
            }
        });
    }


}
