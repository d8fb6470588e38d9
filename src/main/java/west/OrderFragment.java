/*
 * A trade-list fragment that builds its adapter and reacts to two message-bus streams, each
 * switched to the scheduler from shake.UiThread.get() and registered through addDisposable. One
 * stream only refreshes the empty view once the fragment is ready. The other is a sticky stream
 * whose bundle carries an int that is forwarded to the adapter's onPositionChanged, unless the
 * list is refreshing or loading more.
 */
package west;

import android.os.Bundle;
import android.view.View;

import great.EventHandler;

import hyh.ph.bn.R;

public class OrderFragment extends ban.TradeListFragment {

    /**
     * 页面的标题
     */
    public String pageTitle = resemble.StringDecoder.decode("", "");

    /**
     * An empty argument Bundle is attached, so getArguments() in onCreate returns that bundle
     * rather than null.
     */
    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        this.addDisposable(idea.MessageBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.UiThread.get())
                .subscribe(new EventHandler<Bundle>() {

                    @Override
                    public void handle(Bundle bundle) throws Exception {
                        if (isReady()) refreshEmptyView();
                    }
                }));
        // The handler ignores the event while the fragment is not ready, the bundle is null, the
        // recycler view is absent, or a refresh or load-more is in progress.
        this.addDisposable(idea.MessageBus.getInstance().toStickyObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .observeOn(shake.UiThread.get()).subscribe(new EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle bundle) throws Exception {
                        if (isReady() && bundle != null && recyclerView != null && !recyclerView.refreshing && !recyclerView.loadingMore) {
                            // The adapter field is read once into a local, so the null check and
                            // the call use the same reference.
                            regard.BaseListAdapter listAdapter = adapter;
                            if (listAdapter != null) listAdapter.onPositionChanged(bundle.getInt(resemble.StringDecoder.decode("", "")));
                        }
                    }
                }));
    }

    @Override
    public void setupAdapter() {
        // The token is assigned before the adapter is built and attached.
        token = resemble.StringDecoder.decode("", "");
        adapter = new financial.TradeListAdapter(getActivity(),
                recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置默认提示文字
     */
    @Override
    public void setEmptyText() {
        emptyTitle.setText(art.ResUtils.getString(R.string.order_pending_no_date));
    }
}
