/*
 * Fragment that builds a paged order-record request from its arguments, sends it through the trade
 * client and shows the rows in an order adapter. Before sending, submitRecord arms a one-shot
 * 60-second timer. If nothing cancels that timer first, the timer thread posts message 1 to the
 * handler, which shows the loading dialog on the main thread. Removing items down to the expected
 * total, selecting an item, the handler itself and destroying the view all cancel the pending
 * task, and onDestroyView also stops the timer.
 */
package refugee;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import childbirth.digs.ArtisticGrowing;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderFragment extends ban.BaseFragment {

    public int tradeType;
    public int pageNo;
    public int requestType;
    public String startDate;
    public String endDate;

    public String placeholder = resemble.StringDecoder.decode("", "");
    public String keyword = "";
    public JSONObject params;
    public int sequence = 0;
    public Timer timer = new Timer();
    public in.LoadingDialog loadingDialog;
    public TimerTask task;

    /**
     * Timer tasks run on the timer's own thread, so the timeout goes through this Handler to reach
     * the dialog on the main thread. Only message 1 is acted on, and the dialog is created once
     * and then reused.
     */
    public Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (loadingDialog == null) {
                    loadingDialog = new in.LoadingDialog(getActivity(), resemble.StringDecoder.decode("", ""), false);
                    loadingDialog.show();
                } else {
                    loadingDialog.show();
                }
                cancelDelayTask();
            }
            return true;
        }
    }).get());

    /**
     * Each value is stored under a decoded key. onCreate reads them back into fields, and initData
     * reads the two ints again for the adapter.
     */
    public static OrderFragment newInstance(int type,int pageNo,String startDate,String endDate,String keyword) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringDecoder.decode("", ""), type);
        args.putInt(resemble.StringDecoder.decode("", ""), pageNo);
        args.putString(resemble.StringDecoder.decode("", ""),startDate);
        args.putString(resemble.StringDecoder.decode("", ""),endDate);
        args.putString(resemble.StringDecoder.decode("", ""),keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public void removeItem(int position, int total) {
        if (adapter != null) {
            adapter.onItemRemoved(position);
            // When the row count after removal equals the caller's total (for example total 20
            // with 20 rows left), the pending timeout is cancelled.
            if (adapter.getItemCount() == total) {
                cancelDelayTask();
            }
        }
    }

    public void selectItem(int account) {
        cancelDelayTask();
        if (adapter != null) {
            ((type.OrderAdapter)adapter).updateText(account);
        }
    }

    public model.OrderItem itemAt(int i) {
        // Returns null until initData has created the adapter.
        if (adapter != null) {
            return (model.OrderItem) ((type.OrderAdapter)adapter).itemAt(i);
        } else {
            return null;
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // Hides an empty view left over from an earlier load before the list is shown again.
        if (this.emptyLayout != null && this.emptyLayout.getVisibility() == View.VISIBLE) {
            this.emptyLayout.setVisibility(View.GONE);
        }
        this.title = resemble.StringDecoder.decode("", "");
        this.adapter = new type.OrderAdapter(getActivity(), this.recycler, getArguments().getInt(resemble.StringDecoder.decode("", "")),getArguments().getInt(resemble.StringDecoder.decode("", "")),true);
        this.recycler.setAdapter((type.OrderAdapter) this.adapter);
        this.recycler.setVisibility(View.VISIBLE);
        // The same request type is registered with the sequence number in submitRecord and passed
        // to the trade client.
        requestType = 31;
        params = new JSONObject();
        submitRecord();
    }

    @Override
    public void updateTexts() {
        this.dateText.setText(art.ResUtil.getString(R.string.order_position_no_date));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tradeType = getArguments().getInt(resemble.StringDecoder.decode("", ""));
            pageNo = getArguments().getInt(resemble.StringDecoder.decode("", ""));
            startDate = getArguments().getString(resemble.StringDecoder.decode("", ""));
            endDate = getArguments().getString(resemble.StringDecoder.decode("", ""));
            keyword = getArguments().getString(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelDelayTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Can be called repeatedly: the field is cleared, so later calls do nothing until
     * scheduleTimeout sets a new task.
     */
    public void cancelDelayTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void scheduleTimeout() {
        try {
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // 60*1000 ms is a 60-second one-shot delay. After onDestroyView has cancelled and
            // cleared the timer this call throws, and the catch leaves no timeout scheduled.
            timer.schedule(task, 60*1000);
        }catch (Exception e) {
        }
    }

    public void submitRecord() {
        try {
            // start the timeout task
            scheduleTimeout();

            // Any exception while building ends the try early. The request below is still sent
            // with whatever params holds at that point.
            model.DataMap item = hypothesis.ContractStore.getInstance().findEntry(tradeType, pageNo);
            params = new JSONObject();
            // Takes the current shared counter value and then increments it, so consecutive
            // submits get 5, 6, 7 and so on. The number is registered with the request type, both
            // as strings.
            sequence = ArtisticGrowing.curSeq++;
            ArtisticGrowing.instance().addSeqList(sequence + "",requestType + "");
            params.put(resemble.StringDecoder.decode("", ""), sequence);
            params.put(resemble.StringDecoder.decode("", ""), item.value(resemble.StringDecoder.decode("", "")));
            params.put(resemble.StringDecoder.decode("", ""),pageNo);
            params.put(resemble.StringDecoder.decode("", ""),startDate);
            params.put(resemble.StringDecoder.decode("", ""),endDate);
            if (null != adapter) {
                params.put(resemble.StringDecoder.decode("", ""), adapter.getItemCount());
                String ids = ((type.OrderAdapter)adapter).firstText();
                // The adapter's first text is attached as a JSON array only when it is non-null
                // and parses as JSON; otherwise that field is left out.
                if (null != ids && recording.JsonUtil.isJson(ids)) {
                    JSONArray jsonArray = new JSONArray(ids);
                    params.put(resemble.StringDecoder.decode("", ""), jsonArray);
                }
            }
        } catch (Exception e) {
        }
        int status = east.TradeClient.getInstance().fluvioglacial(requestType, params.toString());
        // Any non-zero status shows a toast with a string taken from the session data.
        if (status != 0) {
            discussion.ToastUtils.show(getActivity(), anger.Session.instance().data.optString(resemble.StringDecoder.decode("", "")));
        }
    }
}
