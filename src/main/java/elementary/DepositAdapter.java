/*
 * Turns a DepositList of unpaid deposits into RecyclerView rows and keeps each row's countdown
 * current. setDeposits refills the list and calls startUpdates, which schedules a TimerTask once a
 * second; the task posts message 15 to refreshHandler, whose refreshTimes calls notifyItemChanged
 * with the Deposit as payload, and bindPayload uses that payload to redo only the status and
 * countdown through bindDeposit. The buttons in each row open confirmation dialogs that either
 * cancel through DepositApi, removing the row when the call succeeds, or start payment. After
 * release the timer is gone, so startUpdates no longer schedules ticks.
 */
package elementary;

import activity.ButtonListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.Navigator;
import anger.Prefs;
import anger.ResultCallback;

import afternoon.DepositApi;
import application.TimeFormatter;
import art.Strings;
import sudden.ClickUtils;
import attract.ActionDialog;
import especially.Tracker;
import for_.Deposit;
import position.DepositList;
import recent.Icons;
import recording.ResponseUtils;
import regard.BaseRecyclerAdapter;
import resemble.Decoder;
import three.ImageUtil;

import helicopter.maybe.senior.flow.PaymentResponse;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//待付款列表适配器
public class DepositAdapter extends BaseRecyclerAdapter {

    public View emptyView;
    public View contentView;

    /**
     * java.util.Timer runs its tasks on its own background thread. Once release cancels it, it is
     * set to null, because a cancelled Timer cannot schedule again.
     */
    public Timer refreshTimer = new Timer();//计时器
    /**
     * Only one task is kept at a time. startUpdates cancels the old one before it creates the
     * next, so calling setDeposits again does not stack extra ticks.
     */
    public TimerTask refreshTask;
    /**
     * The Handler is built without a Looper, so it handles messages on the thread that created the
     * adapter. This moves each timer tick off the Timer thread before any adapter notification is
     * made.
     */
    public Handler refreshHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            // 15 is the value the TimerTask sends in startUpdates. Any other message is consumed
            // without effect, because the method returns true for it too.
            if(what == 15){
                refreshTimes();
            }
            return true;
        }
    }).get());

    /**
     * Starts empty and is refilled in place by setDeposits and addDeposits. The field itself is
     * never reassigned in this class.
     */
    public DepositList deposits = new DepositList();

    public DepositApi service;

    /**
     * emptyView and contentView are switched by removeDeposit once the last row is gone.
     */
    public DepositAdapter(Activity context, RecyclerView recyclerView, View emptyView, View contentView) {
        super(context, recyclerView);
        this.emptyView = emptyView;
        this.contentView = contentView;
        service = new DepositApi(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        DepositViewHolder depositViewHolder = (DepositViewHolder) holder;
        Deposit deposit = getDeposit(position);
        if (deposit != null) {
            // The position is stored as a tag so DepositViewHolder.onClick can look up its deposit
            // later. removeDeposit's range change asks the following rows to rebind so that their
            // tags shift down with them.
            depositViewHolder.itemView.setTag(position);
            // bindDeposit sets the status, the countdown and the pay button. The lines after it
            // fill the fields that do not change.
            bindDeposit(depositViewHolder, deposit);

            depositViewHolder.moneyView.setText(deposit.get(Decoder.decode("", "")));
            String name = Strings.format(R.string.depo_depo_item_name, deposit.get(Decoder.decode("", "")));
            String nameTip = deposit.get(Decoder.decode("", ""));
            // A non-empty tip is appended to the displayed name and the tips view is shown. A null
            // or empty tip hides it.
            if(!TextUtils.isEmpty(nameTip)) {
                name += nameTip;
                depositViewHolder.moneyTipsView.setVisibility(View.VISIBLE);
            } else {
                depositViewHolder.moneyTipsView.setVisibility(View.GONE);
            }
            depositViewHolder.moneyNameView.setText(name);
            depositViewHolder.moneyIdView.setText(Strings.format(R.string.depo_depo_item_id,
                    deposit.get(Decoder.decode("", ""))));

            depositViewHolder.btn1.setText(deposit.get(Decoder.decode("", "")));

            // The time text from TimeFormatter has one pattern replaced before it is put into the
            // formatted string resource.
            String time = TimeFormatter.format(deposit.get(Decoder.decode("", "")));
            depositViewHolder.moneyTimeView.setText(Strings.format(R.string.depo_depo_item_time,
                    time.replaceAll(Decoder.decode("", ""), Decoder.decode("", ""))));
        }
    }

    /**
     * Out-of-range positions give null instead of throwing. With 3 items, position 3 or -1 returns
     * null, and every caller here checks for that.
     */
    public Deposit getDeposit(int position) {
        if(deposits != null && position >= 0 && position < deposits.size()) {
            return deposits.get(position);
        }
        return null;
    }

    /**
     * Scans in order and removes only the first deposit whose id field equals depositId. For 5
     * rows with a match at index 1, the size becomes 4 and notifyItemRangeChanged(1, 3) covers the
     * new indices 1 to 3.
     */
    public void removeDeposit(String depositId){
        Deposit deposit;
        for(int i=0; i<deposits.size(); i++) {
            deposit = deposits.get(i);
            if(deposit != null && deposit.get(Decoder.decode("", "")).equals(depositId)){
                deposits.remove(i);
                notifyItemRemoved(i);//通知删除数据
                notifyItemRangeChanged(i, deposits.size() - i);
                break;
            }
        }
        // This runs even when nothing matched, so calling it on a list that is already empty still
        // switches to the empty state.
        if(deposits.size()<1){
            recyclerView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_depo_not_pay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, int i) {
        return new DepositViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return deposits != null ? deposits.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the id moves when rows are removed above it.
        return position;
    }

    /**
     * The entries are copied into the adapter's own list rather than keeping the caller's list.
     * Ticking then restarts so the new rows count down.
     */
    public void setDeposits(DepositList deposits) {
        this.deposits.clear();
        this.deposits.addAll(deposits);

        startUpdates();
    }

    //计时器定时器，1s触发刷新一次
    @Override
    public void startUpdates() {
        // The list is refreshed through the base class first, then the one-second tick is set up
        // again.
        refreshList();

        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }

        // The task only posts a message. All view work happens on the Handler's thread.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                refreshHandler.sendEmptyMessage(15);
            }
        };

        if(refreshTimer != null){
            // The first tick comes after 1000 ms, then one every 1000 ms. This is skipped once
            // release has set refreshTimer to null.
            refreshTimer.schedule(refreshTask, 1000, 1000);
        }
    }

    //通知刷新每一个Item内容
    public void refreshTimes(){
        // Each tick notifies position i+1 with deposit i as the payload, so bindPayload works from
        // the payload object and does not look the row up by position.
        for(int i=0; i<deposits.size(); i++) {
            Deposit deposit = deposits.get(i);
            if(deposit != null) {
                notifyItemChanged(i+1, deposit);
            }
        }
    }

    //停止定时器
    public void stopRefresh() {
        // Only the task is cancelled, while the timer and handler stay usable so startUpdates can
        // resume. A message that was already posted can still cause one more refresh.
        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    //更新单个item的倒计时的文案
    @Override
    public void bindPayload(RecyclerView.ViewHolder holder, List payloads) {
        //获取对应位置的数据
        Deposit deposit = (Deposit) payloads.get(0);
        DepositViewHolder depositViewHolder = (DepositViewHolder) holder;
        // Only the first payload is read, so several queued updates for the same row are handled
        // as one.
        if(deposit != null) {
            bindDeposit(depositViewHolder, deposit);
        }
    }

    //释放计时器、定时器
    public void release(){
        // Cancelling the Timer drops all its scheduled tasks. Removing the handler's messages then
        // stops a tick that is already queued. Setting the fields to null makes later calls to
        // release and stopRefresh do nothing.
        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if(refreshTask != null){
            refreshTask.cancel();
            refreshTask = null;
        }

        if(refreshHandler != null){
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    //加载更多数据
    public void addDeposits(DepositList deposits) {
        // Appends the rows and redraws the whole list. The timer is not restarted, and
        // refreshTimes reads the current size on each tick, so the new rows also get updates.
        this.deposits.addAll(deposits);
        notifyDataSetChanged();
    }

    //更新状态与倒计时
    public final void bindDeposit(DepositViewHolder depositViewHolder, Deposit deposit){
        // The countdown branch runs when the integer status field is 0. Any other value gives the
        // closed look directly. With a null holder the expiry is still parsed, but nothing is
        // displayed.
        if(depositViewHolder == null || deposit.getInt(Decoder.decode("", "")) == 0){
            String listExpiredAt = TimeFormatter.format(deposit.get(Decoder.decode("", "")));
            String times = "";
            // The expiry text is parsed back with this pattern. If parsing fails, the error is
            // logged and the method returns, so the row keeps whatever it showed before.
            SimpleDateFormat formatter = new SimpleDateFormat(Decoder.decode("", ""));
            boolean timeOut = false;
            try {
                Date date = formatter.parse(listExpiredAt);
                long currentTimeMillis = System.currentTimeMillis();
                long millis = date.getTime();
                if (millis <= currentTimeMillis) {//已超时
                    timeOut = true;
                } else{
                    // Example: m = 93,784,000 gives day 1, hour 26-24 = 2, min 1563-1440-120 = 3,
                    // s 93784-86400-7200-180 = 4. day is only used to take whole days out of hour
                    // and is not added to the text.
                    long m = (millis-currentTimeMillis);		// 毫秒
                    long day = m/(1000*60*60*24);
                    long hour = m/(1000*60*60)-day*24;
                    long min = m/(1000*60)-day*24*60-hour*60;
                    long s = m/1000-day*24*60*60-hour*60*60-min*60;
                    // 二位显示
                    if (hour > 9) {
                        times += hour;
                    } else {
                        times += Decoder.decode("", "") + hour;
                    }
                    if (min > 9) {
                        times += Decoder.decode("", "") + min;
                    } else {
                        times += Decoder.decode("", "") + min;
                    }
                    if (s > 9) {
                        times += Decoder.decode("", "") + s + Decoder.decode("", "");
                    } else {
                        times += Decoder.decode("", "") + s + Decoder.decode("", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                if(depositViewHolder != null){
                    // Expired: the countdown is hidden, the first status text is shown, and the
                    // pay button is greyed, made unclickable and hidden.
                    if(timeOut){//已超时
                        depositViewHolder.typeTipView.setVisibility(View.GONE);
                        depositViewHolder.typeTimeView.setVisibility(View.GONE);
                        depositViewHolder.typeView.setText(Strings.get(R.string.depo_depo_item_type1));
                        depositViewHolder.btn3.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
                        depositViewHolder.btn3.setClickable(false);
                        depositViewHolder.btn3.setVisibility(View.GONE);
                    }else{
                        // Still open: the remaining time is shown with the second status text, and
                        // the pay button is active and visible.
                        depositViewHolder.typeTimeView.setText(times);
                        depositViewHolder.typeTipView.setVisibility(View.VISIBLE);
                        depositViewHolder.typeTimeView.setVisibility(View.VISIBLE);
                        depositViewHolder.typeView.setText(Strings.get(R.string.depo_depo_item_type2));
                        depositViewHolder.btn3.setBackgroundResource(R.drawable.common_big_btn_bg);
                        depositViewHolder.btn3.setClickable(true);
                        depositViewHolder.btn3.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Non-zero status: the row gets the same status text and greyed, unclickable pay
            // button as an expired one, but btn3's visibility is not changed here.
            depositViewHolder.typeTipView.setVisibility(View.GONE);
            depositViewHolder.typeTimeView.setVisibility(View.GONE);
            depositViewHolder.typeView.setText(Strings.get(R.string.depo_depo_item_type1));
            depositViewHolder.btn3.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
            depositViewHolder.btn3.setClickable(false);
        }
    }

    /**
     * Finds its views once when the row is created and sends clicks on btn2 and btn3 to onClick.
     */
    public class DepositViewHolder extends RecyclerView.ViewHolder {
        public TextView typeTipView;//倒计时标签
        public TextView typeTimeView;//倒计时
        public TextView typeView;//状态

        public TextView moneyView; //价格
        public TextView moneyTypeView;//货币类型
        public TextView moneyNameView; //充值对象
        public TextView moneyIdView;//充值订单id
        public TextView moneyTimeView;//充值时间

        public TextView moneyTipsView;//充值提示语

        public ImageView iconView;//图标

        public TextView btn1;

        public TextView btn2;//取消订单
        public TextView btn3;//去支付

        public DepositViewHolder(View itemView) {
            super(itemView);

            typeTipView = (TextView) itemView.findViewById(R.id.tv_type1);
            typeTimeView = (TextView) itemView.findViewById(R.id.tv_type_time);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);

            moneyView = (TextView) itemView.findViewById(R.id.vt_money);
            moneyTypeView = (TextView) itemView.findViewById(R.id.tv_money_type);//暂时不用
            moneyNameView = (TextView) itemView.findViewById(R.id.tv_money_name);
            moneyIdView = (TextView) itemView.findViewById(R.id.tv_money_id);
            moneyTimeView = (TextView) itemView.findViewById(R.id.tv_money_time);
            moneyTipsView = (TextView) itemView.findViewById(R.id.tv_money_tips);

            iconView = (ImageView) itemView.findViewById(R.id.image_icon);

            btn1 = (TextView) itemView.findViewById(R.id.view_btn1);

            btn2 = (TextView) itemView.findViewById(R.id.view_btn2);
            btn3 = (TextView) itemView.findViewById(R.id.view_btn3);

            // Every row's icon is set to the app icon when the holder is created, and binding
            // never changes it.
            iconView.setImageBitmap(ImageUtil.loadBitmap(activity, Icons.appIcon));
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DepositViewHolder.this.onClick(v);
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DepositViewHolder.this.onClick(v);
                }
            });
        }

        public void onClick(View v) {
            // Drops taps that come too soon after the last one, so a double tap cannot open two
            // dialogs.
            if(ClickUtils.isFastClick()) {
                return;
            }
            // Reads the position tag set in bindItem, so the row must have been bound before any
            // click.
            int position = (int) itemView.getTag();
            final Deposit deposit = getDeposit(position);

            if (deposit == null) {
                return;
            }

            if (v.getId() == R.id.view_btn2) {//取消订单
                ActionDialog.createByIds(activity, R.string.depo_depo_item_tips2,
                        R.string.depo_depo_dialog_btn2, R.string.depo_depo_dialog_btn1,
                        new ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                            // Only the positive button acts. The tracking event is sent before the
                            // login check, so it is recorded even when the user is not logged in
                            // and nothing is cancelled.
                            if (id == R.id.action_btn_pos) {
                                Tracker.get().track(Decoder.decode("", "")+deposit.get(Decoder.decode("", "")),
                                        true, false);
                                if(!assign.LoginState.isLoggedIn()){
                                    return;
                                }
                                cancelDeposit(deposit);
                            }
                            }
                        }).show();
            } else if (v.getId() == R.id.view_btn3) {//去支付
                ActionDialog dialog = ActionDialog.createByIds(activity, R.string.depo_depo_item_tips4,
                        R.string.depo_depo_dialog_btn4, R.string.depo_depo_dialog_btn3,
                        new ButtonListener() {
                            @Override
                            public void onButtonClick(int id) {
                            if (id == R.id.action_btn_pos) {
                                Tracker.get().track(Decoder.decode("", ""), true, false);
                                if(!assign.LoginState.isLoggedIn()){
                                    return;
                                }
                                payDeposit(deposit);
                            }
                            }
                        });
                dialog.show();
                // While the stored flag is false, the dialog's check view toggles it, swapping the
                // toggle icon and saving the new value. Once it is true, later dialogs no longer
                // attach this listener.
                if(!Prefs.getInstance().getBoolean(Decoder.decode("", ""), false)){
                    final TextView viewBtn = dialog.checkView();
                    viewBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean dNFA = Prefs.getInstance().getBoolean(Decoder.decode("", ""), false);
                            if (!dNFA) {
                                viewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_toggle_on_new, 0, 0, 0);
                                Prefs.getInstance().putBoolean(Decoder.decode("", ""), true);
                            } else {
                                viewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_toggle_off_new, 0, 0, 0);
                                Prefs.getInstance().putBoolean(Decoder.decode("", ""), false);
                            }
                        }
                    });
                }
            }
        }
        public final void cancelDeposit(final Deposit deposit) {
            // The loading view is shown here, and both callbacks hide it again after they finish
            // their work.
            activity.showLoading();
            service.cancelDeposit(activity, deposit.get(Decoder.decode("", "")), new ResultCallback() {
                @Override
                public void onSuccess(String status, String message) {
                    activity.showMessage(message);
                    // The server message is always shown, but the row is removed only when the
                    // status equals the expected value.
                    if (status.equals(Decoder.decode("", ""))) {
                        removeDeposit(deposit.get(Decoder.decode("", "")));
                    }
                    activity.hideLoading();
                }

                @Override
                public void onFailure(Object o) {
                    // On failure, the row is still removed if ResponseUtils reads the response
                    // text as a success.
                    if(ResponseUtils.isSuccess(o.toString())) {
                        activity.showMessage(Strings.get(R.string.depo_depo_cancel_suc));
                        removeDeposit(deposit.get(Decoder.decode("", "")));
                    }
                    activity.hideLoading();
                }
            });
        }

        public final void payDeposit(Deposit deposit) {
            // An integer field equal to 1 opens Navigator.openEnvelope with one field. Otherwise
            // six fields are built into PaymentResponse.Data and passed to
            // anger.JetSelf.openEncodedPage, and any exception from that call is dropped without a
            // message.
            if(deposit.getInt(Decoder.decode("", "")) == 1) {
                Navigator.openEnvelope(activity, deposit.get(Decoder.decode("", "")));
            } else {
                PaymentResponse.Data data = new PaymentResponse.Data(deposit.get(Decoder.decode("", "")),
                        deposit.get(Decoder.decode("", "")), deposit.get(Decoder.decode("", "")),
                        deposit.get(Decoder.decode("", "")), deposit.get(Decoder.decode("", "")),
                        deposit.get(Decoder.decode("", "")));
                try {
                    anger.JetSelf.openEncodedPage(activity, data, "", "");
                }catch (Exception e){}
            }
        }
    }
}
