/*
 * Shows a list of selected quotes and keeps it current through RxBus events, visibility changes
 * and per-item quote updates. initView finds the views and initData creates the adapter, so
 * refreshList and onQuoteUpdate return early until both have run. The sort type sits in the shared
 * QuoteSettings singleton. Tapping the title cycles it and reloads, and updateSortIcon redraws the
 * icon from whatever value is stored there. The suppressLoad flag and the list's scrolling and
 * touching flags decide whether incoming data is applied now or skipped.
 */
package below;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import great.EventConsumer;

import hyh.ph.bn.R;

import paint.negative.evaluation.testify.ReadyBroken;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

/**
 * 行情 - 自选
 */
public class QuoteSelfFragment extends court.BaseFragment {
    public final String tag = resemble.StringDecoder.decode("", "");

    public TextView quoteNameView;
    public QuoteRecyclerView productList;
    public LinearLayoutManager layoutManager;
    public stare.QuoteAdapter adapter;
    public LinearLayout emptyLayout;
    public ReadyBroken quoteAnim;
    public LinearLayout titleLayout;
    public TextView emptyIcon;

    /**
     * Read from the arguments. When true, initData loads the list at once instead of waiting for a
     * visibility change.
     */
    public boolean pendingShow = false;
    /**
     * Set by one bus event and cleared by another. Only onQuoteUpdate reads it, dropping
     * single-item updates while it is true.
     */
    public boolean suppressLoad = false;
    /**
     * Starts as the text "16" and is replaced in onCreate whenever arguments exist.
     */
    public String quoteName = String.valueOf(16);


    /**
     * Packs the name and flag into the argument bundle so they come back after the fragment is
     * recreated; onCreate reads them with the same decoded keys.
     */
    public static QuoteSelfFragment newInstance(String quoteName, boolean pendingShow) {
        QuoteSelfFragment fragment = new QuoteSelfFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringDecoder.decode("",""), quoteName);
        bundle.putBoolean(resemble.StringDecoder.decode("",""), pendingShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, so the field defaults
        // stay.
        if (getArguments() != null) {
            quoteName = getArguments().getString(resemble.StringDecoder.decode("", ""));
            pendingShow = getArguments().getBoolean(resemble.StringDecoder.decode("", ""));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_new_quote_self;
    }

    @Override
    public void registerEvents() {
        // This subscription and the next share suppressLoad: the first sets it and the second
        // clears it, so the order the two events arrive in decides the flag's final value.
        addSubscription(idea.RxBus.getInstance()
                .toObservable(resemble.StringDecoder.decode("",""), Object.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        suppressLoad = true;
                    }
                }));

        addSubscription(idea.RxBus.getInstance()
                .toObservable(resemble.StringDecoder.decode("",""), Object.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        suppressLoad = false;
                    }
                }));

        // Pages the user cannot see ignore this event and catch up in setUserVisibleHint.
        addSubscription(idea.RxBus.getInstance().toEventObservable(resemble.StringDecoder.decode("",""), Bundle.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle o) {
                        // 可见
                        if (getUserVisibleHint()) {
                            refreshList();
                        }
                    }
                }));

        addSubscription(idea.RxBus.getInstance().toEventObservable(resemble.StringDecoder.decode("",""), Bundle.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle o) {
                        // 可见
                        if (getUserVisibleHint()) {
                            // requestData renews the quote subscription before refreshData, which
                            // ends in refreshList.
                            requestData();
                            refreshData();
                        }
                    }
                }));

        addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("",""), for_.DataItem.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<for_.DataItem>() {
                    @Override
                    public void accept(for_.DataItem value) {
                        // 可见
                        if (getUserVisibleHint()) {
                            refreshData();
                        }
                    }
                }));

        addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("",""), for_.DataItem.class)
                .compose(shake.RxSchedulers.ioToMain())
                .subscribe(new EventConsumer<for_.DataItem>() {
                    @Override
                    public void accept(for_.DataItem value) {
                        // 可见
                        if (isResumed() && getUserVisibleHint()) {
                            if (value != null) {
                                onQuoteUpdate(value.getInt(resemble.StringDecoder.decode("", "")));
                            }
                        }
                    }
                }));
    }



    @Override
    public void initView() {
        // rootView is read here, so the base class must have inflated the layout first. Each cast
        // must match the view type in that layout.
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        quoteAnim = (ReadyBroken) rootView.findViewById(R.id.quote_anim);
        productList = (QuoteRecyclerView) rootView.findViewById(R.id.lv_product_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyIcon = (TextView) rootView.findViewById(R.id.empty_icon);
        quoteNameView = (TextView) rootView.findViewById(R.id.tv_fg_quote_self_name);
        quoteNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSort();
            }
        });

        // Kept in a field because onQuoteUpdate asks it for the visible item range.
        layoutManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);


        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen reached through anger.JetSelf.openMeatFriend, using the current
                // activity.
                anger.JetSelf.openMeatFriend(getActivity());
            }
        });
    }




    @Override
    public void refreshData() {
        super.refreshData();
        refreshList();
    }


    @Override
    public void initData() {
        adapter = new stare.QuoteAdapter(getActivity());
        productList.setAdapter(adapter);
        // The list starts GONE, and the sort icon is synced from the shared sort type before any
        // load.
        productList.setVisibility(View.GONE);
        updateSortIcon();
        if (pendingShow) {
            refreshList();
        }
    }

    public void refreshList() {
        // Bus events and visibility callbacks can arrive before initView and initData have run, so
        // any missing piece means no work.
        if (adapter == null || emptyLayout == null || productList == null) {
            return;
        }
        // If the cache is online and holds the entry, the loading animation is hidden after a
        // short delay; otherwise it is shown.
        if (glance.QuoteCache.getInstance().isOnline() && glance.QuoteCache.getInstance().contains(resemble.StringDecoder.decode("", ""))) {
            hideEmptyIcon();
        } else {
            quoteAnim.setVisibility(View.VISIBLE);
        }
        QuoteRecyclerView productList = this.productList;
        // Nothing loads during a scroll or touch; the next refresh trigger picks the change up.
        if (productList.scrolling || productList.touching) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread.
        Handler handler = new Handler();
        adapter.loadQuotes(anger.QuoteSettings.getInstance().sortType, handler, emptyLayout, this.productList);
    }




    /**
     * 切换排序方式
     */
    public  void toggleSort() {
        // Rapid repeat taps are ignored, and with fewer than two items there is nothing to
        // reorder.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        // Cycles 0→2→1→0, for example 0 to 2 with the sort-down icon, then 2 to 1 with sort-up,
        // then 1 to 0 with the neutral icon. Any other value is left as it is, but the list still
        // reloads.
        if (anger.QuoteSettings.getInstance().sortType == 0) {
            anger.QuoteSettings.getInstance().sortType = 2;
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortdown, 0);
        } else if (anger.QuoteSettings.getInstance().sortType == 2) {
            anger.QuoteSettings.getInstance().sortType = 1;
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortup, 0);
        } else if (anger.QuoteSettings.getInstance().sortType == 1) {
            anger.QuoteSettings.getInstance().sortType = 0;
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
        }
        if (adapter != null) {
            Handler handler = new Handler();
            adapter.loadQuotes(anger.QuoteSettings.getInstance().sortType, handler, emptyLayout, productList);
        }
    }

    /**
     * Uses the same value-to-icon mapping as toggleSort without changing the type. It returns
     * early if initView has not yet found the title view.
     */
    public final void updateSortIcon() {
        if (quoteNameView == null) {
            return;
        }

        if (anger.QuoteSettings.getInstance().sortType == 0) {
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortstay, 0);
        } else if (anger.QuoteSettings.getInstance().sortType == 2) {
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortdown, 0);
        } else if (anger.QuoteSettings.getInstance().sortType == 1) {
            quoteNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.theme_quote_sortup, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After super runs, isHidden() reflects the new state, so only a reveal triggers a reload.
        if (!isHidden()) {
            refreshList();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible records a tracking call, renews the subscription, resyncs the icon and
        // reloads. This can happen before the views exist, which the guards in updateSortIcon and
        // refreshList cover.
        if (isVisibleToUser) {
            arrival.Tracker.getInstance().track();
            requestData();
            updateSortIcon();
            refreshList();
        }
    }


    @Override
    public void requestData() {
        // The selected ids are copied into a new list, so the subscription gets a snapshot of the
        // selection.
        east.SubscriptionCenter.getInstance().subscribe(new java.util.ArrayList<Integer>(military.SelectionCache.getInstance().selectedIds));
        }

    public final void hideEmptyIcon() {
       // Runs 10 ms later on titleLayout's message queue. It hides the animation only if the cache
       // then holds at least one item and the animation is still showing.
       titleLayout.postDelayed(new Runnable() {
           @Override
           public void run() {
               if (glance.QuoteCache.getInstance().itemsById != null && glance.QuoteCache.getInstance().itemsById.entrySet().size() > 0 && quoteAnim.getVisibility() == View.VISIBLE) {
                   quoteAnim.setVisibility(View.GONE);
               }
           }
       }, 10);
    }

    @Override
    public void onQuoteUpdate(int index) {
        super.onQuoteUpdate(index);

        // Single-item updates are dropped while the user scrolls or touches, while suppressLoad is
        // set, or while the fragment is hidden.
        if (productList == null || productList.scrolling || productList.touching || suppressLoad) {
            return;
        }
        // 可见
        if (isHidden()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        // Both positions are RecyclerView.NO_POSITION (-1) when no item is laid out. The visible
        // window is passed to the adapter together with the index.
        int fvi = layoutManager.findFirstVisibleItemPosition();
        int lvi = layoutManager.findLastVisibleItemPosition();
        adapter.updateItemByCode(index, fvi, lvi);
    }

}
