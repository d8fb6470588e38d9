/*
 * Shows a list of reward tasks in a RecyclerView, binding each DataModel in its ModelList to a
 * TaskHolder row with title, reward amount, a status button and either a countdown text or a
 * progress bar, depending on mode. A Timer task sends message 14 once a second to the Handler,
 * whose callback calls refreshVisible; that notifies every non-null row with its model as payload,
 * so bindPayload rewrites only the countdown text. A tap on the status button goes to
 * handleClickMode1 or handleStatus by mode. Those check login, then open a page, switch a tab on
 * the registered MainActivity, or claim the reward over the network and mark the row done.
 * startTimer starts the ticking, and release stops the timer and handler for good.
 */
package brick;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.RemoteConfig;
import anger.RequestCallback;

import childbirth.digs.AppGlobals;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

/**
 * 
 * 任务列表数据适配器
 *
 */
public class TaskAdapter extends regard.BaseRecyclerAdapter {

    /**
     * Holds the Activity given to the constructor. Click handlers cast it to Activity and to
     * conflict.BaseActivity, so it must be a BaseActivity or those casts throw ClassCastException.
     */
    public Context context;
    /**
     * Mode 1 shows the countdown, hides the progress bar and icon, and sends clicks to
     * handleClickMode1. Any other value shows the progress bar and icon and sends clicks to
     * handleStatus.
     */
    public int mode = 1;

    /**
     * TimerTask bodies run on the Timer's own background thread, so the task does not touch views;
     * it only posts message 14 to the handler.
     */
    public Timer timer = new Timer();
    public TimerTask timerTask;
    /**
     * A Handler built with only a Callback is bound to the looper of the thread that creates it,
     * so the adapter must be built on the main thread for refreshVisible to touch views there.
     */
    public Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 14 is the only code handled; it is the one sent by the task that startTimer
                // schedules.
                case 14://倒计时
                    refreshVisible();
                    break;
            }
            return true;
        }
    }).get());
    /**
     * Read once in the constructor and not reloaded. When true, every status button gets the
     * finished background and onActionClick ignores taps.
     */
    public boolean locked = false;
    /**
     * Owned by the adapter. setData copies entries into this list instead of replacing the
     * reference.
     */
    public position.ModelList data = new position.ModelList();

    public TaskAdapter(Activity context, RecyclerView listView, int mode) {
        super(context, listView);
        this.context = context;
        this.mode = mode;
        // The setting key is AppSettings' keyPrefix plus a decoded suffix; a missing entry reads
        // as false.
        locked = AppSettings.getInstance().getBoolean(AppSettings.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""), false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is stored as the view tag so that onActionClick can look the model up
        // again. If getTask returns null (out-of-range position), no tag is set and the row keeps
        // whatever a recycled holder showed before.
        for_.DataModel model = getTask(position);
        TaskHolder h = (TaskHolder) holder;
        if(model != null){
            holder.itemView.setTag(position);
            holder.itemView.setTag(R.id.task_time, h);
            bindTask(holder, position);
        }

    }


    /**
     * 倒计时
     */
    public void refreshVisible() {
        //倒计时的时候，只通知view更新时间即可
        for (int i = 0; i < data.size(); i++) {
            // The model itself is passed as the payload; bindPayload reads it back with
            // payloads.get(0) and only rewrites the countdown text, so the full rebind is skipped
            // on every tick.
            for_.DataModel task = data.get(i);
            if (task != null) {
                notifyItemChanged(i, task);
            }
        }
    }

    /**
     * Fills a whole row from the model at position: icon by type, two title lines, reward amount,
     * divider, status button, coloured progress text and, by mode, either the countdown or the
     * progress bar.
     */
    public final void bindTask(RecyclerView.ViewHolder holder, int position) {
        TaskHolder h = (TaskHolder) holder;
        for_.DataModel model = getTask(position);
        if (model == null) return;
        Bitmap icon = addition.TaskHelper.getTypeImage(model.getInt(resemble.StringDecoder.decode("", "")));
        h.iconView.setImageBitmap(icon);
        //设置任务标题
        h.titleView.setText(model.getString(resemble.StringDecoder.decode("", "")));
        h.title2View.setText(model.getString(resemble.StringDecoder.decode("", "")));
        //设置铃铛金额
        h.pointView.setText(art.ResUtils.formatString(R.string.activity_index_task_unit, model.getString(resemble.StringDecoder.decode("", ""))));
        //设置分隔线
        if (position == getItemCount() - 1) {
            h.divider.setVisibility(View.GONE);
        } else {
            h.divider.setVisibility(View.VISIBLE);
        }
        //设置任务状态
        int st = model.getInt(resemble.StringDecoder.decode("", ""));
        if (st == 1) {
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu1);
            h.statusButton.setText(art.ResUtils.getString(R.string.activity_index_task_btn1));
        } else if (st == 2) {
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu2);
            h.statusButton.setText(art.ResUtils.getString(R.string.activity_index_task_btn2));
        } else if (st == 3) {//完成状态
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu3);
            h.statusButton.setText(art.ResUtils.getString(R.string.activity_index_task_btn3));
        } else if (st == 4) {
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu3);
            h.statusButton.setText(art.ResUtils.getString(R.string.activity_index_task_btn4));
        } else if (st == 5) {
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu3);
            h.statusButton.setText(art.ResUtils.getString(R.string.activity_index_task_btn5));
        }
        //锁定时统一显示为完成样式
        if (locked) {
            h.statusButton.setBackgroundResource(R.mipmap.activity_task_statu3);
        }

        String progress = "";
        //设置任务进度
        String maxPoint = model.getString(resemble.StringDecoder.decode("", ""));
        String curPoint = model.getString(resemble.StringDecoder.decode("", ""));
        // An empty max or current value, or a current value equal to the decoded constant, gives
        // 0. Equal strings give 100. Otherwise the percentage is computed, e.g. cur "3" and max
        // "8": (int)(3*100)=300, 300/8.0=37.5, cast to 37. The equality test compares text, so "5"
        // and "5.0" go to the computed branch.
        if (TextUtils.isEmpty(maxPoint) || TextUtils.isEmpty(curPoint) || curPoint.equals(resemble.StringDecoder.decode("", ""))) {
            h.progressBar.setProgress(0);
            progress = resemble.StringDecoder.decode("", "");
        } else if (curPoint.equals(maxPoint)) {
            h.progressBar.setProgress(100);
            progress = resemble.StringDecoder.decode("", "");
        } else {
            int percent = (int) ((int) (Double.parseDouble(curPoint) * 100) / Double.parseDouble(maxPoint));
            h.progressBar.setProgress(percent);
            progress = percent + resemble.StringDecoder.decode("", "");
        }


        // The progress text is inserted into the formatted status sentence, and its first
        // occurrence is coloured. When it is not found, the span starts at 0 but keeps the length
        // of progress.
        String str = art.ResUtils.formatString(R.string.activity_index_task_statu, progress);
        SpannableString ss = new SpannableString(str);
        int oStart = 0;
        if(str.contains(""+progress)){
            oStart = str.indexOf(""+progress);//设置变色
        }
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.StringDecoder.decode("", ""))), oStart, oStart+progress.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        h.statusView.setText(ss);

        //设置进度条or倒计时
        if (mode == 1) {
            h.progressBar.setVisibility(View.GONE);
            h.timeView.setVisibility(View.VISIBLE);
            h.iconView.setVisibility(View.GONE);
            //设置倒计时时间
            setDescription(holder, model);
        } else {
            h.progressBar.setVisibility(View.VISIBLE);
            h.timeView.setVisibility(View.GONE);
            h.iconView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * set description
     *
     * @param t
     */
    public final void setDescription(RecyclerView.ViewHolder holder, for_.DataModel t) {
        TaskHolder h = (TaskHolder) holder;
        // The remaining-time text comes from TaskHelper using one field of the model. Two replace
        // passes then rewrite parts of it before it is shown.
        String indexMsg = addition.TaskHelper.getRemainingTime(t.getString(resemble.StringDecoder.decode("", "")));
        h.timeView.setText(indexMsg.replace(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "")).replace(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "")));
    }


    /**
     * replace data
     *
     * @param data
     */
    public void setData(position.ModelList data) {
        // The list contents are replaced in place, but nothing is notified here; the caller must
        // call a notify method for the RecyclerView to redraw.
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, and a null list is also treated as 0.
        return data != null ? data.size() : 0;
    }

    /**
     * 开启倒计时
     */
    public void startTimer() {
        // Any earlier task is cancelled first so only one task ticks at a time. A new TimerTask is
        // built each call because a cancelled TimerTask cannot be scheduled again.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(14);
            }
        };
        // After release the timer is null, so no task is scheduled. The first tick comes 1000 ms
        // after scheduling, then every 1000 ms.
        if (timer != null) {
            timer.schedule(timerTask, 1000, 1000);
        }

    }

    @Override
    public void bindPayload(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is read, and it must be a DataModel as sent by refreshVisible.
        // Outside mode 1 the payload bind changes nothing.
        for_.DataModel model = (for_.DataModel) payloads.get(0);
        if (model != null && mode == 1) {
            //只更新倒计时
            setDescription(holder, model);
        }
    }

    /**
     * get task
     *
     * @param pos
     * @return
     */
    public for_.DataModel getTask(int pos) {
        // Returns null for negative or out-of-range positions, so callers must check before using
        // the model.
        if (data != null && pos >= 0 && pos < data.size()) {
            return data.get(pos);
        }
        return null;
    }


    /**
     * Inner, non-static class so its click handlers can reach the adapter's context, mode, locked
     * flag and getTask.
     */
    public class TaskHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public TextView title2View;
        public TextView pointView;
        public TextView statusView;
        public TextView statusButton;
        public SeekBar progressBar;
        public View divider;

        public TextView timeView;

        public TaskHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.task_icon);
            titleView = itemView.findViewById(R.id.task_title);
            title2View = itemView.findViewById(R.id.task_title2);
            pointView = itemView.findViewById(R.id.task_point);
            statusView = itemView.findViewById(R.id.task_statu);
            statusButton = itemView.findViewById(R.id.task_statu_btn);
            progressBar = itemView.findViewById(R.id.task_view_seek);
            divider = itemView.findViewById(R.id.divide);

            timeView = itemView.findViewById(R.id.task_time);
            // Disabled so the bar only shows progress and cannot be dragged by the user.
            progressBar.setEnabled(false);

            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick(v);
                }
            });

        }

        public void onActionClick(View view) {
            // Taps that ClickGuard reports as too fast are dropped before any other check.
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }
               if (locked) return;//被锁定
            // Reads the position tag set in onBindViewHolder. The model is fetched again through
            // getTask so an out-of-range position is ignored.
            int pos = (int) itemView.getTag();
            for_.DataModel t = getTask(pos);
            if (t != null) {
                 if (mode == 1) {
                     handleClickMode1(pos, t);
                } else {
                    handleStatus(pos, t);
                }

            }
        }

        //模式1的点击
        public final void handleClickMode1(int pos, for_.DataModel t) {
            // The type only matters for status 1 below; the status 2 claim uses a different field
            // of the model.
            int type = t.getInt(resemble.StringDecoder.decode("", ""));//任务类型
            //未登录状态
            if (AppSettings.getInstance().getLoginState() == 0) {
                anger.Navigator.openLogin((conflict.BaseActivity) context, 202, 2);
                return;
            }
            //判断状态
            int status = t.getInt(resemble.StringDecoder.decode("", ""));
            boolean needRemove = true;
            // Type 9 completes the task and keeps this screen open. Type 10 switches MainActivity
            // with code 16. Any other type does nothing, but the screen is still closed with
            // result 311.
            if (status == 1) {//未完成
                switch (type) {
                    case 9:
                        needRemove = false;
                        completeTask();
                        break;
                    case 10:
                        reportCode(16);
                        break;
                }
                if (needRemove) {//移除任务
                    ((Activity) context).setResult(311);
                    ((Activity) context).finish();
                }
            } else if (status == 2) {//已领取，直接领取
                // In this mode the claim request is sent with this separate field, not with the
                // task type.
                int dailyTag = t.getInt(resemble.StringDecoder.decode("", ""));
                if ((conflict.BaseActivity) context != null) {
                    requestTask(pos, t, dailyTag);
                }
            }
        }


        //模式2的点击
        public final void handleStatus(int pos, for_.DataModel t) {
            // Only type 2 uses LoginRegisterLauncher when logged out; every other type uses the
            // same login page as mode 1.
            int type = t.getInt(resemble.StringDecoder.decode("", ""));//任务类型
            //未登录状态
            if (AppSettings.getInstance().getLoginState() == 0) {
                if(type == 2){
                    new approval.LoginRegisterLauncher(context).launch(2, "");
                }else{
                    anger.Navigator.openLogin((conflict.BaseActivity) context, 202, 2);
                }
                return;
            }
            //判断状态
            int status = t.getInt(resemble.StringDecoder.decode("", ""));
            // Stays true for every type except 6, 14, 59 and 60, so all other types, unlisted ones
            // included, close the screen with result 311 after their action.
            boolean needRemove = true;
            if (status == 1) {//未完成
                // Most cases either open a page directly or switch MainActivity's tab with a
                // numeric code; several types share the same code, for example 9 and 20 both send
                // 2.
                switch (type) {//不同任务不同的处理方式
                    case 6:
                    case 14:
                        needRemove = false;
                        completeTask();
                        break;
                    case 7:
                    case 3:
                        openGuide();
                        break;
                    case 8:
                    case 4:
                        openDetail(type);
                        break;
                    case 10:
                        reportCode(4);
                        break;
                    case 16:
                        showTip();
                        break;
                    case 17://打开app的主页
                        openHome();
                        break;
                    case 19:
                        reportCode(4);
                        break;
                    case 9:
                    case 20:
                        reportCode(2);
                        break;
                    case 12:
                    case 21:
                        reportCode(5);
                        break;
                    case 13:
                    case 22:
                    case 15:
                        reportCode(6);
                        break;
                    case 11:
                    case 23:
                        reportCode(7);
                        break;
                    case 5:
                    case 50:
                        finishTask();
                        break;
                    case 51:
                        reportMessage(resemble.StringDecoder.decode("", ""));
                        break;
                    case 52:
                    case 61:
                    case 62:
                        reportCode(16);
                        break;
                    case 53:
                        reportNone();
                        break;
                    case 18:
                    case 54:
                        openSettings();
                        break;
                    case 55:
                        reportAndOpen(resemble.StringDecoder.decode("", ""));
                        break;
                    case 56:
                    case 57:
                        reportResult(type);
                        break;
                    case 58:
                        reportCode(16);
                        break;
                    case 59:
                    case 60:
                        needRemove = false;
                        completeTask();
                        break;
                    case 24:
                    case 25:
                        reportCode(16);
                        break;
                    case 26:
                        showToast();
                        break;
                    case 27:
                        copyLink();
                        break;
                    case 72:
                        reportSuccess();
                        break;
                }
                if (needRemove) {//移除任务
                    ((Activity) context).setResult(311);
                    ((Activity) context).finish();
                }
            } else if (status == 2) {//已领取，直接领取
                // Unlike mode 1, the task type itself is sent as the claim id.
                if ((conflict.BaseActivity) context != null) {
                    requestTask(pos, t, type);
                }
            }
        }


        /**
         * 展示弹出框
         *
         * @param title
         * @param reward
         */
        public final void showDialog(String title, String reward) {
            //打开reward
            anyone.PointDialog dialog = new anyone.PointDialog(context, reward, title);
            // The reward is passed before the title, matching the order PointDialog's constructor
            // takes here.
            dialog.show();
        }
        //======================辅助请求，打开app页面接口======================
        /**
         * 留痕，完成并领取任务
         */
        public final void completeTask() {
            // Sends a silent wallet request with amount 0.0 and flag true; the row and screen are
            // left as they are.
            anger.JetSelf.requestWalletSilently(context, 0.0, true);
        }

        public final void reportMessage(String t) {
            // The main screen is looked up in ActivityRegistry under its simple class name plus
            // AppGlobals.mainNum. If none is registered, the tap has no effect.
            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (view != null) {
                view.switchTab(resemble.StringDecoder.decode("", ""), t);
            }
        }

        public final void reportNone() {
            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (view != null) {
                view.switchTab(resemble.StringDecoder.decode("", ""), "");
            }
        }

        public final void reportAndOpen(String t) {
            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (view != null) {
                view.switchTab(resemble.StringDecoder.decode("", ""), t);
            }
            // Runs even when no MainActivity is registered, so the task is started either way,
            // with request code 55.
            addition.TaskHelper.startTask((Activity) context, resemble.StringDecoder.decode("", ""), 55);
        }

        public final void reportSuccess() {
            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);

            if (view != null) {
                view.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }

        }

        public final void reportResult(int type) {

            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);

            if (view != null) {
                // Types 56 and 57 send different decoded arguments to switchTab; any type other
                // than 56 takes the else branch.
                if (type == 56) {
                    view.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                } else {
                    view.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                }

            }

        }

        public final void reportCode(int code) {

            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);

            if (view != null) {
                // The numeric code is sent as its decimal text, e.g. 16 becomes "16".
                view.switchTab(resemble.StringDecoder.decode("", ""), code + "");
            }

        }

        /**
         * 复制配置中的内容并打开链接
         */
        public final void copyLink() {
            // optString returns an empty string when the config key is absent, and that value is
            // still copied and placed into the link.
            String uri = RemoteConfig.getInstance().data.optString(resemble.StringDecoder.decode("", ""));
            // The config value replaces a placeholder in a decoded template to form the browser
            // link.
            String url = resemble.StringDecoder.decode("", "").replace(resemble.StringDecoder.decode("", ""), uri);
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(resemble.StringDecoder.decode("", ""));
            // The clipboard receives the raw config value, not the built link.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, uri));
            // If opening the link throws, for example ActivityNotFoundException when no app
            // handles it, the error message is shown. Because the success message comes first, the
            // user can see both.
            try {
                ((conflict.BaseActivity) context).showMessage(art.ResUtils.getString(R.string.activity_index_task27_tips1));
                Intent browse = new Intent(resemble.StringDecoder.decode("", ""), Uri.parse(url));
                context.startActivity(browse);
                addition.TaskHelper.startOnceTask((Activity) context, resemble.StringDecoder.decode("", ""), 27);
            } catch (Exception e) {
                ((conflict.BaseActivity) context).showMessage(art.ResUtils.getString(R.string.activity_index_task27_tips1_error));
            }

        }


        public final void showToast() {
            // Opens a page through JetSelf with an empty string and code 10.
            anger.JetSelf.openThoseReservation((conflict.BaseActivity) context, "", 10);
        }

        public final void openSettings() {
            // Opens the account page with false as its flag.
            anger.PageRouter.openTradeAccount((Activity) context, false);
        }


        public final void openGuide() {
            // Opens the guide page with false and two empty strings.
            anger.Navigator.openGuide((Activity) context, false, "", "");
        }

        public final void openHome() {
            // Used for type 17, which goes to the app's home page.
            anger.PageRouter.openHome((Activity) context);
        }

        public final void showTip() {
            // Opens the product page with false, two zeros and a null last argument.
            anger.JetSelf.openSpendProduct((Activity) context, false, 0, 0, null);
        }


        public final void openDetail(int type) {

            // Builds the parameters for the detail page. Type 4 and all other types write
            // different values under the same first key; the rest of the entries are the same for
            // both.
            for_.JetSelf task = new for_.JetSelf();
            String url = resemble.StringDecoder.decode("", "");
            if (type == 4) {
                task.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            } else {
                task.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            task.putString(resemble.StringDecoder.decode("", ""), url);
            task.putBoolean(resemble.StringDecoder.decode("", ""), true);
            task.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            anger.JetSelf.openScaleOriginPlain((Activity) context, task);

        }


        public final void finishTask() {
            MainActivity view = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
            if (view != null) {
                view.switchTab(resemble.StringDecoder.decode("", ""), "");
                // After switching the tab, the main screen is also asked to refresh its state;
                // both calls are skipped when no MainActivity is registered.
                view.refreshState();
            }

        }

        /**
         * call 请求
         *
         * @param pos
         * @param t
         * @param dailyTask
         */
        public final void requestTask(final int pos, final for_.DataModel t, int dailyTask) {
            //请求网络，领取积分
            afternoon.TaskLoader taskDao = new afternoon.TaskLoader((Activity) context);
            // Loading is shown before the request, and both callbacks hide it first, so it does
            // not stay up after a reply.
            showLoading();
            taskDao.claimReward(dailyTask, new RequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The callback object is cast straight to String; the response helper and the
                    // JSON parser then both work on that text.
                    String result = (String) object;
                    //有数据更新
                    hideLoading();
                    boolean success = recording.ResponseUtils.isSuccess(result);
                    if (success) {
                        //领取成功
                        try {
                            JSONObject reObj = new JSONObject(result);
                            // The row changes only when the success reply also carries a non-null
                            // value under this key. Then status becomes 3, the row is redrawn, the
                            // raw reply is cached in DataCache and the reward dialog is shown.
                            if (!reObj.isNull(resemble.StringDecoder.decode("", ""))) {
                                //1:未完成 2:已领取 3:已完成
                                t.putInt(resemble.StringDecoder.decode("", ""), 3);
                                notifyItemChanged(pos);
                                glance.DataCache.getInstance().values.put(resemble.StringDecoder.decode("", ""),result);
                                //弹出一个dialog给恭喜用户领取到了
                                showDialog(t.getString(resemble.StringDecoder.decode("", "")), t.getString(resemble.StringDecoder.decode("", "")));

                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                // A failed claim leaves the model and row unchanged and only shows an error
                // message.
                @Override
                public void onFailure(String errorCode, String errorInfo) {
                    //领取失败
                    hideLoading();
                    ((conflict.BaseActivity) context).showMessage(art.ResUtils.getString(R.string.activity_index_task_tips1_error));
                }
            });

        }


        /**
         * show loading
         */
        public final void showLoading() {
            // The null check guards the cast; a context that is not a BaseActivity would still
            // throw.
            if (context != null) {
                ((conflict.BaseActivity) context).showLoading();
            }
        }


        /**
         * hide loading
         */
        public final void hideLoading() {
            if (context != null) {
                ((conflict.BaseActivity) context).hideLoading();
            }
        }

    }


    /**
     * The id is the position, so ids change whenever rows are added, removed or moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses TaskHolder, which is what lets the bind methods cast holders without
     * checking.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new TaskHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_activity_task;
    }


    /**
     * 关闭定时器
     */
    public void cancelTimer() {
        // Only the task is cancelled; the Timer is kept, so startTimer can schedule a new task
        // later.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 回收资源
     */
    public void release() {
        // The Timer is cancelled and cleared only when a task also exists. Once it is null, later
        // startTimer calls schedule nothing.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            // Pending tick messages are dropped so no refreshVisible runs after release. The
            // Handler is then cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }
}
