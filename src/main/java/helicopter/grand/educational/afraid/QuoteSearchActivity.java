/*
 * Search screen for quote symbols: typing in the search view runs a SymbolStore search, and the
 * results fill a recycler list. A label flow of recommended records opens quote details when
 * tapped. search reads the keyword, looks up matches inside a TaskExecutor task, re-subscribes
 * quote updates for them and posts back to the handler, where updateVisibility swaps between the
 * list and the empty view. Message bus events report single-row changes, which reportVisibleRange
 * forwards to the adapter unless the loading flag, set and cleared by two other topics, is on or
 * hasItems is off.
 */
package helicopter.grand.educational.afraid;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextResources;

import bill.wealth.dry.stupid.LawsuitMaker;

import file.TaskExecutor;

import hyh.ph.bn.R;

import java.util.ArrayList;

import pound.resistance.session.mix.LabelFlowView;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteSearchActivity extends conflict.BaseActivity {

    public static final String ARG_KEY = resemble.StringDecoder.decode("", "");
    public QuoteRecyclerView productList;
    public dead.QuoteAdapter adapter;

    public boolean hasItems = false;
    public LinearLayoutManager layoutManager;

    /**
     * Replaced wholesale by each non-empty search inside the TaskExecutor task;
     * refreshSubscription and updateVisibility read whichever list is current.
     */
    public position.RecordList items = null;
    public boolean loading = false;

    public View emptyLayout;
    public LawsuitMaker searchView;
    public View hotLayout;
    public View cancelView;
    public LabelFlowView recommendLayout;
    public position.RecordList defaultItems = null;

    /**
     * Created in initData with no looper argument, so it posts to the looper of the thread that
     * runs initData; search uses it to return results to that thread.
     */
    public Handler handler;
    @Override
    public void initViews() {
        //初始化view
        productList = findViewById(R.id.lv_product_list);
        emptyLayout = findViewById(R.id.empty_layout);
        searchView = findViewById(R.id.search_view);
        hotLayout = findViewById(R.id.hot_layout);
        cancelView = findViewById(R.id.cancel_view);
        recommendLayout = findViewById(R.id.recommend_layout);
        cancelView.setOnClickListener(this);
        productList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        productList.setLayoutManager(layoutManager);
    }


    @Override
    public void initData() {
        adapter = new dead.QuoteAdapter(this);
        productList.setAdapter(adapter);
        items = new position.RecordList();
        //推荐项列表
        defaultItems = advice.RecommendStore.load();
        handler = new Handler();
        // This Handler is also created on the initData thread, so runSearch and the selected-state
        // changes run there, and only the SymbolStore lookup is handed to TaskExecutor.
        tourist.EditTextHelper.bind(searchView, R.id.search_view_clean, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    //开始搜索
                    case 100302:
                        runSearch(QuoteSearchActivity.this);
                        break;
                    case 100303:
                        searchView.setSelected(true);
                        break;
                    case 100304:
                        searchView.setSelected(false);
                        break;
                    default:break;
                }
            }
        });
        recommendLayout.setSonContent(defaultItems);
        recommendLayout.setOnItemClickListener(new LabelFlowView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String content) {
                //过滤快速点击
                if(sudden.ClickGuard.isFastClick()){
                    return;
                }
                // position indexes defaultItems, the same list given to setSonContent; a null
                // record shows a message dialog instead of opening a detail screen.
                for_.Record counterpart = defaultItems.get(position);
                if(counterpart==null){
                    slide.DialogFactory.createMessageDialog(QuoteSearchActivity.this,"",
                            TextResources.getInstance().getTexts().optString(resemble.StringDecoder.decode("", ""))).show();
                    return;
                }
                if(counterpart!=null){
                    anger.Navigator.openQuoteDetail(QuoteSearchActivity.this, counterpart.getInt(resemble.StringDecoder.decode("", "")),
                            counterpart.getInt(resemble.StringDecoder.decode("", "")), 0, null);
                }
            }
        });
        // Focus is requested before the window asks for an always-visible soft input, so the
        // keyboard opens on entry with the search view taking the typed text.
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocus();
        //打开键盘
        QuoteSearchActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quote_search_layout;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result of 120 is passed on: this screen sets the same code and finishes, so its
        // caller also sees 120.
        if(resultCode==120){
            setResult(120);
            finish();
        }
    }

    /**
     * Skips the refresh while the list is refreshing or scrolling, while loading is set, or before
     * the adapter and layout manager exist; otherwise it hands the changed position with the
     * visible range to adapter.refreshItem, for example position 5 with rows 3 to 9 on screen.
     */
    public void reportVisibleRange(int position){
        if (productList == null || productList.refreshing|| productList.scrolling) { return; }
        if (loading) { return; }
        if (adapter == null) { return; }
        if(layoutManager==null){
            return;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        adapter.refreshItem(position,
                firstVisibleItemPosition,
                lastVisibleItemPosition);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribes on every resume so quote updates for the rows in items resume after
        // returning to this screen.
        refreshSubscription();
    }

    // @formatter:off
    @Override
    public void subscribeEvents() {
        //topics
        addSubscription(idea.MessageBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), for_.Record.class)
                .onScheduler(shake.UiScheduler.get())
                .listen(new great.EventListener<for_.Record>() {
                    @Override
                    public void onEvent(for_.Record counterpart) throws Exception {
                        // Acts only when a record arrives and results are showing; the int read
                        // from the record is the row position passed to reportVisibleRange.
                        if(counterpart!=null && hasItems){
                            reportVisibleRange(counterpart.getInt(resemble.StringDecoder.decode("", "")));
                        }
                    }
                }));
        addSubscription(idea.MessageBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), for_.Record.class)
                .onScheduler(shake.UiScheduler.get())
                .listen(new great.EventListener<for_.Record>() {
                    @Override
                    public void onEvent(for_.Record counterpart) throws Exception {
                        if(counterpart!=null && hasItems){
                            reportVisibleRange(counterpart.getInt(resemble.StringDecoder.decode("", "")));
                        }
                    }
                }));
        addSubscription(idea.MessageBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), Object.class)
                .onScheduler(shake.UiScheduler.get())
                .listen(new great.EventListener<Object>() {
                    @Override
                    public void onEvent(Object nothing) throws Exception {
                        loading = true;
                    }
                }));
        addSubscription(idea.MessageBus.getInstance()
                .observe(resemble.StringDecoder.decode("", ""), Object.class)
                .onScheduler(shake.UiScheduler.get())
                .listen(new great.EventListener<Object>() {
                    @Override
                    public void onEvent(Object nothing) throws Exception {
                        loading = false;
                    }
                }));
    }
    // @formatter:on


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()== R.id.cancel_view){
            finish();
        }
    }

    public static void runSearch(final QuoteSearchActivity activity){
        activity.search();
    }


    /**
     * Collects one int id per non-null record in items, skipping nulls, so records with ids 7,
     * null and 12 give [7, 12]; it then subscribes to the symbols SymbolStore finds for them.
     * search also calls this from inside its TaskExecutor task.
     */
    @Override
    public void refreshSubscription() {
        //聚合当前正在展示的列表所有symbol
        ArrayList<Integer> symbolIds = new ArrayList<>();
        for(int i=0;i<items.size();i++){
            for_.Record counterpart = this.items.get(i);
            if(counterpart!=null){
                symbolIds.add(counterpart.getInt(resemble.StringDecoder.decode("", "")));
            }
        }
        east.QuoteSubscriber.getInstance().subscribe(glance.SymbolStore.getInstance().findByIds(symbolIds));
    }

    /**
     * 更新产品列表的可见性
     */
    public static void refreshVisibility(final QuoteSearchActivity activity){
        activity.updateVisibility();
    }

    /**
     * Needs adapter, emptyLayout and productList; with no results the adapter keeps its previous
     * rows while the list is hidden, and the hot layout is hidden in both branches.
     */
    public final void updateVisibility() {
        if(adapter == null || emptyLayout==null || productList== null){
            return;
        }
        if(items.size()<1){
            hasItems = false;
            productList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            hasItems = true;
            adapter.setItems(items);
            productList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        hotLayout.setVisibility(View.GONE);
    }

    public final void search() {
        final String keyword = searchView.getText().toString();
        // An empty keyword clears the results and shows the hot layout instead of the list or the
        // empty view, without touching quote subscriptions.
        if(TextUtils.isEmpty(keyword)){
            items.clear();
            hasItems = false;
            adapter.setItems(items);
            productList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.VISIBLE);
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The keyword is upper-cased first, so typing ab searches for AB.
                items = glance.SymbolStore.getInstance().search(keyword.toUpperCase());
                refreshSubscription();
                // Visibility changes are posted to handler so they run on its looper's thread
                // rather than on whichever thread TaskExecutor uses for this task.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVisibility(QuoteSearchActivity.this);
                    }
                });
            }
        });
    }



}
