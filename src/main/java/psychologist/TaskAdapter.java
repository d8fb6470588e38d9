/*
 * A RecyclerView adapter for a list of timed tasks. setItems copies the tasks into the adapter's
 * own list. A full bind sets the texts and then the time. startUpdates starts a one-second
 * TimerTask that posts message 12 to the handler. The handler calls refresh, which notifies every
 * non-null row with its item as payload, so onBindPayloads redraws only the time. A row click goes
 * through a fast-click guard and a login check before the task's action runs. release stops the
 * timer, the task and the handler.
 */
package psychologist;

import activity.BtnClickListener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.UserState;

import childbirth.digs.AppState;

import for_.TaskItem;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import paint.educational.original.sake.MainActivity;

import position.TaskItemList;

import resemble.StringDecoder;

public class TaskAdapter extends regard.BaseRecyclerAdapter {

    /**
     * One background timer thread; release cancels it and sets it to null.
     */
    public Timer timer = new Timer();

    /**
     * A Handler built from a callback uses the Looper of the constructing thread, so refresh runs
     * on that thread. Only message 12 triggers refresh.
     */
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 12) {
                refresh();
            }
            return true;
        }
    }).get());

    /**
     * The currently scheduled tick; startUpdates replaces it each time, because a cancelled
     * TimerTask cannot be scheduled again.
     */
    public TimerTask task;
    public Context mContext;
    public TaskItemList mMessageList = new TaskItemList();
    public BtnClickListener mCallback;

    public TaskAdapter(Activity context, RecyclerView recyclerView) {
        super(context, recyclerView);
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        TaskItem model = itemAt(position);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        if (null == model)
            return;
        // onContentClick reads this position tag; the task_time key stores the holder itself.
        holder.itemView.setTag(position);
        holder.itemView.setTag(R.id.task_time, viewHolder);
        bindTexts(holder, position);
    }

    @Override
    public void onBindPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Reads only the first payload and casts it to TaskItem, which is what refresh sends for
        // that position.
        TaskItem model = (TaskItem) payloads.get(0);
        if (null != model) {
            bindTime(holder, model);
        }
    }

    // Bind texts only.
    public final void bindTexts(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        TaskItem model = itemAt(position);
        if (null == model) {
            return;
        }
        viewHolder.title.setText(model.getString(StringDecoder.decode("", "")));
        viewHolder.subtitle.setText(model.getString(StringDecoder.decode("", "")));
        viewHolder.point.setText(art.ResourceText.format(R.string.activity_index_task_unit, model.getString(StringDecoder.decode("", ""))));
        // The last row hides its divider: with three items, position 2 hides it and positions 0
        // and 1 show it.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        bindTime(viewHolder, model);
    }

    public final void bindTime(RecyclerView.ViewHolder holder, TaskItem model) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        // The item's time string is formatted and then has two text replacements applied before it
        // is shown.
        String newTime = addition.TimeFormatter.format(model.getString(StringDecoder.decode("", "")));
        newTime = newTime.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        newTime = newTime.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        viewHolder.time.setText(newTime);
    }

    @Override
    public void startUpdates() {
        // prepareUpdates runs first. Any earlier task is cancelled so that only one tick is
        // active.
        prepareUpdates();
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so it posts to the handler instead of
                // touching views here.
                handler.sendEmptyMessage(12);
            }
        };
        // After release the timer is null, so nothing is scheduled.
        if (timer != null) {
            // The first tick comes after 1000 ms, then one every 1000 ms.
            timer.schedule(task, 1000, 1000);
        }
    }

    public void refresh() {
        for (int i = 0; i < mMessageList.size(); i++) {
            TaskItem model = mMessageList.get(i);
            if (null == model) {
                continue;
            }
            // Passing the model as payload requests a partial rebind, which arrives at
            // onBindPayloads.
            notifyItemChanged(i, model);
        }
    }

    public TaskItem itemAt(int position) {
        // An out-of-range position or a null list gives null, and callers skip null.
        if (mMessageList != null && position >= 0 && position < mMessageList.size()) {
            TaskItem model = mMessageList.get(position);
            return model;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_time_task;
    }

    @Override
    public int getItemCount() {
        return mMessageList != null ? mMessageList.size() : 0;
    }

    public void setItems(TaskItemList messageList) {
        // Copies the elements into the adapter's own list. No notify call is made here.
        mMessageList.clear();
        mMessageList.addAll(messageList);
    }

    /**
     * Stops ticking but keeps the timer, so startUpdates can schedule a new task.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }

    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (handler != null) {
            // Drops any message 12 still queued, so no refresh runs after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setCallback(BtnClickListener callback) {
        this.mCallback = callback;
    }


    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView point;
        public TextView subtitle;
        public View divider;
        public TextView time;
        public View contentLayout;

        public TaskViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.task_title);
            subtitle = itemView.findViewById(R.id.task_title2);
            point = itemView.findViewById(R.id.task_point);
            divider = itemView.findViewById(R.id.divide);
            time = itemView.findViewById(R.id.task_time);
            contentLayout = itemView.findViewById(R.id.content_layout);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContentClick(view);
                }
            });
        }

        public void onContentClick(View view) {
            if (sudden.ClickGuard.isFastClick()) {
                return;
            }

            // The position comes from the tag set in onBindItem.
            int position = (int) itemView.getTag();
            TaskItem model = itemAt(position);
            if (null != model) {
                handleItem(model);
            }
        }

        public final void handleItem(TaskItem model) {
            // The action code is read before the login check but is used only after it passes.
            int action = model.getInt(StringDecoder.decode("", ""));
            // A UserState status of 0 routes to login with codes 202 and 2 and skips the action.
            if (UserState.getInstance().getStatus() == 0) {
                anger.PageRouter.toLogin((Activity) mContext, 202, 2);
                return;
            }
            // Only items whose flag int equals 1 act: action 9 closes the dialog, action 10 opens
            // page 16, and any other code does nothing. The callback then gets 0 in each of these
            // cases.
            if (model.getInt(StringDecoder.decode("", "")) == 1) {
                switch (action) {
                    case 9:
                        closeDialog();
                        break;
                    case 10:
                        openActivity(16);
                        break;
                }
                if (null != mCallback) {
                    mCallback.onBtnClick(0);
                }
            }

        }


        public final void closeDialog() {
            anger.DialogHelper.close(mContext, 0, false);
        }

        public final void openActivity(int page) {
            // The activity is looked up by its simple name plus AppState.mainNum; if none is
            // registered, nothing happens.
            MainActivity playerActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + AppState.mainNum);
            if (playerActivity == null) {
                return;
            }
            playerActivity.switchTab(StringDecoder.decode("", ""), "" + page);
        }


    }


}
