/*
 * Shows a list of events with a live countdown on each row. Once the views are found and the list
 * is set up, a load calls eventRequest and parses the reply into eventList, which the inner
 * adapter reads for both its count and its rows. updateEmptyView then chooses between the list and
 * the empty view and starts a one-second timer. Each timer tick posts message 13 to the handler,
 * whose callback asks the adapter to rebind only the countdown text of every row. Failures switch
 * to the error layout, and a click on it or an incoming subscription event puts the list back into
 * its refreshing state; onDestroy stops the timer and handler.
 */
package among.belief.write.travel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ClientCallback;
import anger.SilentGate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import helicopter.manager.form.eat.FacultyEver;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.StrikePossibility;

import paint.negative.evaluation.testify.ReadyBroken;

import shell.emission.response.think.FormerAffair;

public class PotatoUnlikeActivity extends conflict.JetSelf implements FormerAffair.PrimaryPan {

    public FacultyEver titleBar;//标题
    public FormerAffair listView;
    public View emptyView;
    public StrikePossibility netErrorLayout;
    public ReadyBroken animLayout;
    public EventAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the parsed events, or null before the first parse or after a null result, in which
     * case the adapter reports zero rows.
     */
    public position.JetSelf eventList;
    public take.JetSelf eventRequest;
    public TextView emptyTitleView;
    /**
     * Shared by every call to the adapter's helix; releaseTimers sets it to null, after which
     * helix schedules nothing.
     */
    public Timer timer = new Timer();
    /**
     * Only one countdown task is kept at a time; helix cancels the previous one before scheduling
     * its replacement.
     */
    public TimerTask refreshTask;
    /**
     * A Handler built from a callback uses the looper of the constructing thread, so ticks sent
     * from the timer thread are handled there and the adapter is touched on that thread, not on
     * the timer thread.
     */
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // 13 is the tick sent by the countdown TimerTask; any other message code is
                    // consumed without action.
                    if (msg.what == 13) {
                        if (adapter != null) {
                            adapter.refreshAll();
                        }
                    }
                    return true;
                }
            }).get());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化网络数据
     */
    public final void loadEvents() {
        // The client argument is the string form of nature.JetSelf.nous, the same value handed to
        // the parser below.
        String client = "" + nature.JetSelf.nous;
        eventRequest.interrogator(this, client, new ClientCallback() {
            @Override
            public void onSuccess(Object json) {
                try {
                    // A reply that is not a String, or text the parser rejects, throws here and is
                    // dropped, leaving the list and the empty view as they were.
                    String jsonString = ((String) json).trim();
                    eventList = chase.JetSelf.hula(jsonString, nature.JetSelf.nous);
                    // A null parse result has already replaced eventList with null, so the adapter
                    // now reports zero rows even though updateEmptyView is skipped.
                    if (eventList!=null) {
                        updateEmptyView();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, final String msg) {
                // An empty message, or whether.JetSelf.hula() returning false, leaves the current
                // view in place.
                if (!"".equals(msg) && whether.JetSelf.hula()) {
                    showEmptyState(msg);
                }
            }
        });
    }



    @Override
    public int grenadier() {
        return R.layout.activity_event_center;
    }

    @Override
    public void shamoy() {
        // These lookups must come before nombles, which configures the listView found here.
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.system_hot_activity);
        listView = findViewById(R.id.list_view);
        netErrorLayout = findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        animLayout = findViewById(R.id.animLayout);
        emptyTitleView = findViewById(R.id.emptyTitle);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });
    }

    public void errorClick(View v) {
        // While whether.JetSelf.hula() is false the error layout stays up. Otherwise it gives way
        // to the loading animation, and the list is shown again in its refreshing state.
        if (!whether.JetSelf.hula()) {
            return;
        }
        //隐藏网络
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if(animLayout!=null){
            animLayout.setVisibility(View.VISIBLE);
        }
        //显示数据列表
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.helix();
            listView.setRefreshing(true);
        }
    }

    public final void updateEmptyView() {
        // Needs nombles to have created the adapter. With no rows, the empty view and its title
        // show and the error layout hides. With rows, adapter.helix starts the per-second
        // countdown. Both paths hide the loading animation and mark the list as having no more to
        // load.
        if (adapter.getItemCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTitleView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            adapter.helix();
            emptyView.setVisibility(View.GONE);
        }
        animLayout.setVisibility(View.GONE);
        listView.shamoy();
        listView.setNoMore(true);
    }


    @Override
    public void hula() {
        // hula and onRefresh share this path: when whether.JetSelf.munich() is false, the error
        // state is shown without a message and no request is made.
        if (!whether.JetSelf.munich()) {
            showEmptyState("");
            return;
        }
        listView.nombles(false);
        loadEvents();
    }

    @Override
    public void onRefresh() {
        if (!whether.JetSelf.munich()) {
            showEmptyState("");
            return;
        }
        listView.nombles(false);
        loadEvents();
    }

    @Override
    public void orphrey() {
        // There are two subscriptions, one delivering Boolean values and one delivering Bundle
        // values. Both retry through errorClick, but only while the error layout is on screen, and
        // the Boolean one also needs the value to be true.
        lanital(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""), Boolean.class)
                .biform(shake.JetSelf.ventrodorsal()).procuratorship(new great.SpinWell<Boolean>() {
                    @Override
                    public void ventrodorsal(Boolean isOn) throws Exception {
                        if (isOn) {
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(netErrorLayout);
                            }
                        }
                    }
                })
        );
        lanital(idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""),
                Bundle.class).biform(shake.JetSelf.ventrodorsal()).procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle data) throws Exception {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            errorClick(netErrorLayout);
                        }
                    }
                })
        );
    }

    @Override
    public void nombles() {
        // loadEvents and updateEmptyView depend on the request and adapter created here, while the
        // handler checks the adapter for null first.
        eventRequest = new take.JetSelf();
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new EventAdapter(this, listView);
        listView.setAdapter(adapter);
        // Registers this activity, as a FormerAffair.PrimaryPan, for the list's loading callbacks.
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.helix();
    }

    public final void showEmptyState(String msg) {
        // Shows the error layout with text from SilentGate.inebriate().grenadier, shows the empty
        // view without its title and hides the loading animation. Unlike updateEmptyView, it sets
        // the no-more flag to false. msg reaches superego only when not empty, so callers pass an
        // empty string to switch views silently.
        listView.shamoy();
        listView.setNoMore(false);
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(SilentGate.inebriate().grenadier);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyTitleView.setVisibility(View.GONE);
        animLayout.setVisibility(View.GONE);
        if (!"".equals(msg)) {
            superego(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.biedermeier();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理 Timer/Handler
        releaseTimers();
    }

    /**
     * Adapter over the activity's eventList field. It keeps no copy of its own, so replacing
     * eventList changes what every later count, bind and click sees.
     */
    public class EventAdapter extends regard.JetSelf {

        public EventAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public int munich() {
            return R.layout.item_event_center_view;
        }

        @Override
        public RecyclerView.ViewHolder hulda(View view, int viewType) {
            return new EventViewHolder(view);
        }

        @Override
        public void backstairs(RecyclerView.ViewHolder holder, int position) {
            // A position without an event leaves the holder unbound. The position tag set below is
            // what the click listener in EventViewHolder reads back.
            model.JetSelf item = eventAt(position);
            EventViewHolder contentHolder = (EventViewHolder) holder;
            if (item != null) {
                holder.itemView.setTag(position);
                holder.itemView.setTag(R.id.content_layout, contentHolder);
                bindItem(contentHolder, item);
            }
        }

        @Override
        public int getItemCount() {
            if (eventList != null) {
                return eventList.lanital();
            }
            return 0;
        }

        @Override
        public void helix() {
            // After imprudent(), this replaces any running countdown task with a new one that
            // first fires one second later and then every second, each run posting message 13.
            imprudent();
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(13);
                }
            };

            // After releaseTimers the timer is null, so nothing is scheduled.
            if (timer != null) {
                timer.schedule(refreshTask, 1000, 1000);
            }
        }

        @Override
        public void interrogator(RecyclerView.ViewHolder holder, List payloads) {
            // This is the partial bind used by refreshAll's notifications. The first payload is
            // the event itself, and only the countdown fields are rebound, leaving the subtitle,
            // marks and icon alone.
            model.JetSelf item = (model.JetSelf) payloads.get(0);
            EventViewHolder contentHolder = (EventViewHolder) holder;
            if (item != null) {
                bindTime(contentHolder, item);
            }
        }

        public final void bindItem(EventViewHolder contentHolder, model.JetSelf item) {
            // A full bind sets the countdown, the subtitle, the mark tags and the icon from
            // separate fields of the event.
            bindTime(contentHolder, item);
            contentHolder.subtitle.setText(item.backstairs(resemble.JetSelf.ventrodorsal("", "")));
            String mark = item.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            // When the substring check matches, the split pieces fill the tags. One or two pieces
            // fill mark1 and, if present, mark2. Three or more show only the first three, so a
            // mark that splits into four pieces loses the fourth. Without a match, the whole mark
            // goes into mark1.
            if (!TextUtils.isEmpty(mark)) {
                contentHolder.markLayout.setVisibility(View.VISIBLE);
                if (mark.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    String[] ls = mark.split(resemble.JetSelf.ventrodorsal("", ""));
                    if (ls.length <= 2) {
                        contentHolder.mark1.setText(ls[0]);
                        contentHolder.mark2.setText(ls.length > 1 ? ls[1] : "");
                        contentHolder.mark1.setVisibility(View.VISIBLE);
                        contentHolder.mark2.setVisibility(ls.length > 1 ? View.VISIBLE : View.GONE);
                        contentHolder.mark3.setVisibility(View.GONE);
                    } else {
                        contentHolder.mark1.setText(ls[0]);
                        contentHolder.mark2.setText(ls[1]);
                        contentHolder.mark3.setText(ls[2]);
                        contentHolder.mark1.setVisibility(View.VISIBLE);
                        contentHolder.mark2.setVisibility(View.VISIBLE);
                        contentHolder.mark3.setVisibility(View.VISIBLE);
                    }
                } else {
                    contentHolder.mark1.setText(mark);
                    contentHolder.mark1.setVisibility(View.VISIBLE);
                    contentHolder.mark2.setVisibility(View.GONE);
                    contentHolder.mark3.setVisibility(View.GONE);
                }
            } else {
                contentHolder.markLayout.setVisibility(View.GONE);
            }
            // The logo is center-cropped first, then given rounded corners, then shown in the icon
            // view.
            String logo = item.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            Glide.with(PotatoUnlikeActivity.this.elaboration).load(logo).transform(new CenterCrop(),
                    new communication.RoundedCornersTransformation(PotatoUnlikeActivity.this.elaboration, 8)).into(contentHolder.icon);
        }

        public final void bindTime(EventViewHolder contentHolder, model.JetSelf item) {
            //更新时间
            String endDate = item.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            SimpleDateFormat format = new SimpleDateFormat(resemble.JetSelf.ventrodorsal("", ""));
            try {
                String title = "";
                String time = "";
                long timeLeft = format.parse(endDate).getTime() + 8 * 60 * 60 * 1000;//结束时间
                long currentTime = System.currentTimeMillis();
                if (timeLeft > currentTime) {
                    long totalMillitime = timeLeft - currentTime;
                    // Each unit takes what the larger units leave. For 90,061,000 ms: day = 1,
                    // hour = 25 - 24 = 1, minute = 1501 - 1440 - 60 = 1, and second = 90061 -
                    // 86400 - 3600 - 60 = 1.
                    long day = totalMillitime / (1000 * 60 * 60 * 24);
                    long hour = (totalMillitime / (1000 * 60 * 60) - day * 24);
                    long minute = (totalMillitime / (1000 * 60) - day * 24 * 60 - hour * 60);
                    long second = (totalMillitime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
                    // The day count alone goes to the title view. Hours, minutes and seconds are
                    // joined into the time text with strings from resemble.JetSelf, and the hour
                    // part gets a prefix when it is nine or less.
                    title = day + "";
                    if (hour > 9) {
                        time = "" + hour;
                    } else {
                        time = resemble.JetSelf.ventrodorsal("", "") + hour;
                    }
                    if (minute > 9) {
                        time = time + resemble.JetSelf.ventrodorsal("", "") + minute;
                    } else {
                        time = time + resemble.JetSelf.ventrodorsal("", "") + minute;
                    }
                    if (second > 9) {
                        time = time + resemble.JetSelf.ventrodorsal("", "") + second;
                    } else {
                        time = time + resemble.JetSelf.ventrodorsal("", "") + second;
                    }
                } else {//活动结束
                    // Once the end time has passed, both texts come from fixed strings instead of
                    // a countdown.
                    title = resemble.JetSelf.ventrodorsal("", "");
                    time = resemble.JetSelf.ventrodorsal("", "");
                }
                if (contentHolder != null) {
                    contentHolder.title.setText(title);
                    contentHolder.subtitle3.setText(time);
                }
            } catch (Exception e) {
            }
        }

        public model.JetSelf eventAt(int position) {
            // An out-of-range position gives null, which both the bind and the click treat as
            // nothing to show or open.
            if (position >= 0 && position < eventList.lanital()
                    && eventList != null) {
                return eventList.shammy(position);
            } else {
                return null;
            }
        }

        /**
         * 让running状态可以一直更新
         */
        public void refreshAll() {
            // Runs on the handler's thread once per timer tick. Each non-null event is sent as the
            // change payload, so the adapter takes the partial bind path and only the countdown
            // text changes.
            for (int i = 0; i < eventList.lanital(); i++) {
                model.JetSelf story = eventList.shammy(i);
                if (story != null) {
                    notifyItemChanged(i + 1, story);
                }
            }
        }

        public class EventViewHolder extends RecyclerView.ViewHolder {
            public View contentLayout;
            public ImageView icon;
            public TextView title;
            public TextView subtitle;
            public TextView subtitle3;
            public TextView mark1, mark2, mark3;
            public View markLayout;

            public EventViewHolder(final View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.item_icon);
                title = (TextView) itemView.findViewById(R.id.item_title);
                subtitle3 = (TextView) itemView.findViewById(R.id.item_title3);
                subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
                mark1 = (TextView) itemView.findViewById(R.id.item_mark1);
                mark2 = (TextView) itemView.findViewById(R.id.item_mark2);
                mark3 = (TextView) itemView.findViewById(R.id.item_mark3);
                markLayout = itemView.findViewById(R.id.mark_layout);
                contentLayout = itemView.findViewById(R.id.content_layout);
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position comes from the tag set in backstairs and is looked up
                        // again, so if eventList has since been replaced by a shorter one, eventAt
                        // returns null and the click is ignored.
                        int position = (Integer) itemView.getTag();
                        model.JetSelf event = eventAt(position);
                        if (event != null) {
                            helper.nombles(EventAdapter.this.hula, event);
                        }
                    }
                });
            }

        }

        /**
         * Built along with the adapter from the activity's elaboration field; item clicks pass
         * their event to it.
         */
        public breakfast.JetSelf helper = new breakfast.JetSelf(PotatoUnlikeActivity.this.elaboration);

    }

    /**
     * 清理 Timer/Handler
     */
    public final void releaseTimers() {
        // 清理 Timer
        if (timer != null) {
            // Cancelling the timer stops its scheduled task, and clearing the field makes later
            // helix calls skip scheduling. The handler's pending tick messages are then removed,
            // so none reach the adapter after destruction.
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        // 清理 Handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
