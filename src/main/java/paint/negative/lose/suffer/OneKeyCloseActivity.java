/*
 * Closes a contract's positions in one step and tallies the results as the fills are reported.
 * initView reads the contract type and code from the intent; initData uses those values to look up
 * the contract, so initView must run first. initData copies the stored entry into summary, starts
 * empty DealStats and shows a new TradeSession. Two bus subscriptions feed results back in: a
 * DataMap for each finished item goes to recalculate, and a Bundle either updates the session
 * price or marks one item filled. recalculate totals every recorded item into summary and
 * refreshes the header.
 */
package paint.negative.lose.suffer;

import activity.TitleBarListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import childbirth.digs.AppState;

import criteria.twelve.compete.problem.OrderHeaderView;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

/**
 * 一键平仓
 */
public class OneKeyCloseActivity extends conflict.BaseActivity{

    public String tag = resemble.StringDecoder.decode("" , "");
    public int contractType;
    public int contractCode;
    /**
     * Holds the object returned by data.copy(); every later put targets this object, not the
     * store's entry, and recalculate keeps overwriting its totals.
     */
    public model.DataMap summary;
    public position.DealStats stats;

    public lip.TradeSession session;

    public OrderHeaderView headView;
    /**
     * Raised both in recalculate and in the Bundle handler's non-zero tick branch, so it counts
     * both kinds of event; each new value goes to session.updateCount.
     */
    public int purchaseCount = 0;

    @Override
    public void initData() {
        model.DataMap data = hypothesis.ContractStore.getInstance().findEntry(contractType , contractCode);
        // On a failed lookup the activity finishes before session is created, so session stays
        // null and both bus handlers ignore every event.
        if(data == null){
            finish();
            return;
        }

        //数据复制
        summary = new model.DataMap();
        // The empty map made on the previous line is replaced at once by the copy.
        summary = data.copy();
        summary.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        summary.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("" ,""));
        summary.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        summary.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
        //统计变量值为0
        stats = new position.DealStats();
        //更新数据显示
        if(headView != null){
            headView.setTextTitle(art.ResUtils.getString(R.string.order_title_close_price), art.ResUtils.getString(R.string.order_title_close_lot));
            headView.setPosition(summary, resemble.StringDecoder.decode("", ""));
        }

        //标题栏
        titleBar.setAppTitle(R.string.order_app_title_close);
        titleBar.setBtnClickListener(new TitleBarListener() {
            @Override
            public void onBtnClick(int index) {
                if(index == R.id.title_left_btn){
                    finish();
                }
            }
        });

        // The session is created only after summary is ready, and pageTag is set before
        // showFragment uses it.
        session = lip.TradeSession.create(contractType , contractCode);
        pageTag = resemble.StringDecoder.decode("", "");
        showFragment(session);
    }

    @Override
    public void initView() {
        eventsEnabled = true;

        Intent intent = getIntent();
        // A missing extra gives 0 for both the type and the code.
        contractType = intent.getIntExtra(resemble.StringDecoder.decode("", ""), 0);
        contractCode = intent.getIntExtra(resemble.StringDecoder.decode("", ""), 0);

        headView = findViewById(R.id.headViewLayout);
        findViewById(R.id.go_position_btn).setOnClickListener(this);
        findViewById(R.id.go_profit_btn).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onkey_close;
    }

    @Override
    public void registerEvents() {
        //注册消息
        addSubscription(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("", "") , model.DataMap.class)
                .observeOn(shake.SchedulerProvider.get()).subscribe(new great.EventConsumer<model.DataMap>() {
                    @Override
                    public void accept(model.DataMap data) throws Exception {
                        try{
                            // The surrounding try/catch swallows any exception, for example a
                            // NumberFormatException from parseFloat in recalculate, so one bad
                            // item does not end the subscription.
                            if(data != null && data != null && session != null){
                                especially.Tracker.getInstance().record(resemble.StringDecoder.decode("" ,""), false, true);
                                // The item is found by an int from the event. It is marked state 1
                                // and given one field from the event, two of its fields are copied
                                // back into the event, and the event map is what recalculate adds
                                // to stats.
                                model.DataMap tempData = session.getItem(data.getInt(resemble.StringDecoder.decode("" ,"")));
                                if (tempData != null){
                                    tempData.putInt(resemble.StringDecoder.decode("", ""), 1);
                                    tempData.putString(resemble.StringDecoder.decode("", ""), data.getString(resemble.StringDecoder.decode("" ,"")));
                                    data.putString(resemble.StringDecoder.decode("", ""), tempData.getString(resemble.StringDecoder.decode("", "")));
                                    data.putString(resemble.StringDecoder.decode("", ""), tempData.getString(resemble.StringDecoder.decode("", "")));
                                    recalculateFrom(OneKeyCloseActivity.this, data);
                                }
                            }
                        }catch (Exception e) {}
                    }
                }));


        addSubscription(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("" ,"") , Bundle.class)
                .observeOn(shake.SchedulerProvider.get()).subscribe(new great.EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) {
                            return;
                        }
                        int sessionId = bundle.getInt(resemble.StringDecoder.decode("" ,""));
                        // Only bundles whose id matches this session's seq are handled, so events
                        // for other sessions are dropped.
                        if(session != null && sessionId == session.seq){
                            especially.Tracker.getInstance().record(resemble.StringDecoder.decode("","") , false, true);
                            int tick = bundle.getInt(resemble.StringDecoder.decode("" ,""));
                            int price = bundle.getInt(resemble.StringDecoder.decode("" ,""));

                            // A tick of 0 carries a price for the whole session. Any other tick
                            // names one item, which gets the price as a string, state 2 and a
                            // count update.
                            if(tick == 0){
                                if(session != null){
                                    session.updatePrice(price);
                                }
                            }else{
                                model.DataMap taskData = session.getItem(tick);
                                if(taskData != null){
                                    // For example, if purchaseCount is 3, item tick is sent a
                                    // count of 4.
                                    purchaseCount++;
                                    taskData.putString(resemble.StringDecoder.decode("", ""), "" + price);
                                    taskData.putInt(resemble.StringDecoder.decode("", ""), 2);
                                    if(session != null){
                                        session.updateCount(tick, purchaseCount);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.go_position_btn){//查看持仓
            // Both buttons find the main activity by simple class name plus AppState.mainNum and
            // switch its tab if it exists. They then set result 120 and finish, even when no main
            // activity is found.
            MainActivity mainAcy = (MainActivity)minister.ActivityStack.get(MainActivity.class.getSimpleName() + AppState.mainNum);
            if(mainAcy != null){
                mainAcy.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            setResult(120);
            finish();
        }else if(v.getId() == R.id.go_profit_btn){//查看平仓
            MainActivity mainAcy = (MainActivity)minister.ActivityStack.get(MainActivity.class.getSimpleName() + AppState.mainNum);
            if(mainAcy != null){
                mainAcy.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            }
            setResult(120);
            finish();
        }
    }

    /**
     * Lets the anonymous consumer call recalculate through an explicit instance.
     */
    public static void recalculateFrom(OneKeyCloseActivity activity, model.DataMap data){
        activity.recalculate(data);
    }

    public final void recalculate(model.DataMap curData) {
        // curData is added before the loop, so the totals include it.
        stats.add(curData);
        purchaseCount++;
        if (session != null) {
            session.updateCount(curData.getInt(resemble.StringDecoder.decode("", "")), purchaseCount);
        }
        float TradProfitAll = 0;
        float AveExeRate = 0;
        float ProRate = 0;
        float InPutLotAmount = 0;

        float AveExePrice = 0;


        float RealProfitAll = 0;

        float RealProfitTmp;
        float InPutLot;
        float WorkOutPrice;

        // Example with two items, profit 10 at price 2.0 for 3 lots and profit -4 at price 4.0 for
        // 1 lot: AveExePrice is 6+4=10, lots total 4, the average is 2.5, and RealProfitAll is 6.
        // If the two product fields sum to 100, ProRate is 6*100/100=6.
        for (model.DataMap item : stats.getItems()) {
            RealProfitTmp = Float.parseFloat(item.getString(resemble.StringDecoder.decode("", "")));
            WorkOutPrice = Float.parseFloat(item.getString(resemble.StringDecoder.decode("", "")));
            InPutLot = Float.parseFloat(item.getString(resemble.StringDecoder.decode("", "")));
            RealProfitAll = RealProfitAll + RealProfitTmp;
            AveExePrice = AveExePrice + (WorkOutPrice * InPutLot);
            InPutLotAmount = InPutLotAmount + InPutLot;
            TradProfitAll = TradProfitAll + (Float.parseFloat(item.getString(resemble.StringDecoder.decode("" ,""))) * Float.parseFloat(item.getString(resemble.StringDecoder.decode("" ,""))));
        }
        AveExeRate = AveExePrice/InPutLotAmount;//成交均价

        // Float division by zero yields Infinity or NaN rather than an exception, so the check
        // below replaces the ratio with 0 when MathUtils.isEqual reports TradProfitAll equal to
        // zero.
        ProRate = RealProfitAll * 100 / TradProfitAll;//盈亏比率
        //防止分母为0
        if(beside.MathUtils.isEqual(TradProfitAll, 0.0, 2)) {
            ProRate = 0;
        }

        //盈亏方向
        if(beside.MathUtils.isGreater(RealProfitAll, 0.0, 2)) {
            summary.putInt(resemble.StringDecoder.decode("" ,"") , 1);
        }else if(beside.MathUtils.isLess(RealProfitAll, 0.0, 2)){
            summary.putInt(resemble.StringDecoder.decode("" ,"") , -1);
        }else{
            summary.putInt(resemble.StringDecoder.decode("" ,"") , 0);
        }

        summary.putString(resemble.StringDecoder.decode("", ""), beside.MathUtils.format(RealProfitAll, 2));
        // The average price is formatted with a precision taken from an int field of summary
        // itself; the other figures use 2.
        summary.putString(resemble.StringDecoder.decode("", ""), beside.MathUtils.format(AveExeRate, summary.getInt(resemble.StringDecoder.decode("", ""))));
        summary.putString(resemble.StringDecoder.decode("", ""), beside.MathUtils.format(ProRate, 2));
        summary.putString(resemble.StringDecoder.decode("", ""), beside.MathUtils.format(InPutLotAmount, 2));

        //更新数据显示
        if(headView != null){
            // The header is redrawn from the whole updated summary, passing one of its string
            // fields as the second argument.
            headView.setPosition(summary, summary.getString(resemble.StringDecoder.decode("", "")));
        }
    }


}
