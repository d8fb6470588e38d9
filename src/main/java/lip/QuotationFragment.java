/*
 * Requests an order listing for the order type and direction given in the fragment arguments, then
 * sends it as JSON through TradeClient. loadData builds an OrderAdapter, sets a 30-second wait and
 * calls submit. submit first arms a 60-second task on the shared Timer and then fills params from
 * a ContractStore entry and the adapter's state. When that task fires it posts message 1 to the
 * handler, which shows a LoadingDialog; selectItem, updateRow reaching maxCount and onDestroyView
 * cancel the pending task instead. A nonzero result from the send shows a toast built from Session
 * data.
 */
package lip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import anger.Session;

import ban.BaseFragment;

import childbirth.digs.ArtisticGrowing;

import east.TradeClient;

import for_.Quotation;

import hyh.ph.bn.R;

import in.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import recording.JsonUtil;

import resemble.Strings;

import discussion.ToastUtils;

import type.OrderAdapter;

public class QuotationFragment extends BaseFragment {

    /**
     * Copied from the arguments in onCreate and passed to ContractStore.findEntry in submit.
     */
    public int orderType;
    public int direction;
    public JSONObject params;
    public String tag = Strings.text("", "");
    /**
     * Request number taken from ArtisticGrowing.curSeq on each submit.
     */
    public int seq = 0;
    /**
     * Set to 30 in loadData and passed both to addSeqList and to the TradeClient call.
     */
    public int waitSeconds;
    public LoadingDialog dialog;
    /**
     * Holds timeout tasks; onDestroyView cancels it and sets it to null, so a later
     * scheduleTimeout throws inside its own try and arms nothing.
     */
    public Timer timer = new Timer();
    /**
     * Holds the last scheduled task so that cancelTimeout can cancel it; scheduleTimeout
     * overwrites it without cancelling an earlier task.
     */
    public TimerTask timeoutTask;
    /**
     * Puts both values in the argument bundle, where onCreate and loadData read them back.
     */
    public static QuotationFragment newInstance(int orderType, int direction) {
        QuotationFragment fragment = new QuotationFragment();
        Bundle args = new Bundle();
        args.putInt(Strings.text("", ""), orderType);
        args.putInt(Strings.text("", ""), direction);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Removes the row at position and cancels the pending timeout once the remaining count equals
     * maxCount; with no adapter it does nothing.
     */
    public void updateRow(int position, int maxCount) {
        if (adapter == null) return;

        adapter.onItemRemoved(position);

        if (adapter.getItemCount() == maxCount) {
            cancelTimeout();
        }
    }


    /**
     * The timeout is cancelled before the adapter updates the row, and it is cancelled even when
     * there is no adapter.
     */
    public void selectItem(int position) {
        cancelTimeout();
        if (adapter != null) {
            ((OrderAdapter) adapter).updateText(position);
        }
    }
    // Shows the loading dialog once the submit timeout has elapsed
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is handled, and in the shown code only the timeout task sends it.
            if (msg.what == 1){
                // The dialog is created on first use and shown again from then on.
                if (dialog == null){
                    dialog = new LoadingDialog(getActivity(),"",false);
                    dialog.show();
                }else {
                    dialog.show();
                }
                // Clears the task reference after it has fired, so a later cancelTimeout has
                // nothing to cancel.
                cancelTimeout();
            }
            return true;
        }
    }).get());

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        // Hides the empty layout only when it is currently visible.
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE){
            emptyLayout.setVisibility(View.GONE);
        }

        title = Strings.text("", "");
        // Builds a fresh adapter from the two argument values on every load, replacing any earlier
        // one.
        adapter = new OrderAdapter(getActivity(), recycler, getArguments().getInt(Strings.text("", "")), getArguments().getInt(Strings.text("", "")), true);
        recycler.setAdapter(adapter);
        recycler.setVisibility(View.VISIBLE);
        waitSeconds = 30;
        // Reset here, then rebuilt from scratch inside submit.
        params = new JSONObject();
        submit();
    }


    @Override
    public void updateTexts() {
        // Sets the date field to the fixed no-date string resource.
        dateText.setText(art.ResUtils.getString(R.string.order_position_no_date));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderType and direction keep their default of 0.
        if (getArguments() != null) {
            orderType = getArguments().getInt(Strings.text("", ""));
            direction = getArguments().getInt(Strings.text("", ""));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the task before the timer itself, so no timeout message is posted after the view
        // is gone.
        cancelTimeout();
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void cancelTimeout(){
        if (timeoutTask != null){
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Returns null when no adapter exists; otherwise it casts the adapter's item at position to
     * Quotation.
     */
    public Quotation itemAt(int position){
        if (adapter != null){
            return (Quotation) ((OrderAdapter)adapter).itemAt(position);
        }
        return null;
    }

    public void scheduleTimeout(){
        try {

            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // 60000 ms is 60 seconds, twice the 30 seconds stored in waitSeconds.
            timer.schedule(timeoutTask, 60000L);

        }catch (Exception e){
        }
    }


    /**
     * The timeout is armed before params are built, so it stays pending even if building params
     * fails.
     */
    public void submit(){
        try {
            scheduleTimeout();
            model.DataMap quotation = hypothesis.ContractStore.getInstance().findEntry(orderType, direction);
            params = new JSONObject();
            // Post-increment: with curSeq at 5, seq becomes 5 and curSeq becomes 6, so each call
            // takes a new number.
            seq = ArtisticGrowing.curSeq++;
            ArtisticGrowing.instance().addSeqList("" + seq, "" + waitSeconds);
            params.put(Strings.text("", ""), seq);
            params.put(Strings.text("", ""), quotation.value(Strings.text("", "")));
            // Direction 1 adds the code 2 and one quotation value; any other direction adds 1 and
            // another value.
            if (direction == 1){
                params.put(Strings.text("", ""), 2);
                params.put(Strings.text("", ""), quotation.value(Strings.text("", "")));
            }else {
                params.put(Strings.text("", ""), 1);
                params.put(Strings.text("", ""), quotation.value(Strings.text("", "")));
            }

            // When an adapter exists, adds its row count and, if the first text parses as a JSON
            // array, that array.
            if (adapter != null){
                params.put(Strings.text("", ""), adapter.getItemCount());
                String data = ((OrderAdapter)adapter).firstText();
                if (data != null && JsonUtil.isArray(data)){
                    JSONArray rows = new JSONArray(data);
                    params.put(Strings.text("", ""), rows);
                }
            }
        } catch (Exception e) {
        }
        // Any exception above is swallowed, so this send still runs with whatever params held when
        // it stopped.
        int ret = TradeClient.getInstance().fluvioglacial(
                waitSeconds,
                params.toString()
        );

        if (ret != 0) {
            ToastUtils.show(
                    getActivity(),
                    Session.instance().data.optString(Strings.text("", "")));
        }
    }

}
