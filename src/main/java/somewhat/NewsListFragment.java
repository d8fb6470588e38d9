/*
 * Shows one column's news as a paged list, fetching 15 items per request and switching between
 * loading, empty and error layouts. onCreate reads the column id, type, source and extra from the
 * arguments that create stores. setupAdapter then issues the first request and wires the adapter
 * and refresh layout. Every request goes through requestPage: success calls handleResult and
 * failure calls showError. refreshMode chooses between replacing and appending results: loadData
 * sets it to 2 and requests from the last loaded item, and resetPage sets it to 1. Message bus
 * events, becoming visible and taps on the error layout all call reload.
 */
package somewhat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorTips;
import anger.RequestCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import german.LoadMoreListener;

import great.EventHandler;

import hyh.ph.bn.R;

import law.object.tribe.NetErrorLayout;

import name.RefreshHandle;

import paint.negative.evaluation.testify.AnimLayout;

public class NewsListFragment extends court.BaseFragment implements LoadMoreListener {

    public segment.NewsAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NetErrorLayout errorLayout;
    public AnimLayout loadingLayout;
    public String columnId;
    public View emptyView;
    public int savedErrorCount = 0;
    public int errorCount = 0;
    public int refreshMode = 1;
    public TextView emptyTitle;
    public String source;
    public String type = "";
    public String extra;

    /**
     * onCreate reads these four values back, in this order, into columnId, type, source and extra.
     */
    public static synchronized NewsListFragment create(String id, String type, String comeFrom, String extra) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(resemble.Strings.get("", ""), id);
        args.putString(resemble.Strings.get("", ""), type);
        args.putString(resemble.Strings.get("", ""), comeFrom);
        args.putString(resemble.Strings.get("", ""), extra);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void observeEvents() {
        // reload while the list is still empty
        this.addSubscription(idea.MessageBus.getInstance().toStream(resemble.Strings.get("", ""), Boolean.class)
                .observeOn(shake.UiThread.scheduler())
                .subscribe(new EventHandler<Boolean>() {
                    @Override
                    public void handle(Boolean isLogin) throws Exception {
                        // The reload happens only when the event carries true and the list is
                        // empty, so items already shown are never replaced by this event.
                        if (isLogin && adapter != null && adapter.getItemCount() <= 0) {
                            reload();
                        }
                    }
                })
        );

        // reload while the error layout is shown
        this.addSubscription(idea.MessageBus.getInstance().toStream(resemble.Strings.get("", ""), Bundle.class)
                .observeOn(shake.UiThread.scheduler())
                .subscribe(new EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle bundle) throws Exception {
                        if (errorLayout != null) {
                            // The reload happens only while the error layout is visible, so a list
                            // that loaded successfully ignores this event.
                            if (errorLayout.getVisibility() == View.VISIBLE) {
                                reload();
                            }
                        }
                    }
                })
        );

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_item3;
    }

    @Override
    public void loadData(RefreshHandle refreshlayout) {
        // Mode 2 makes handleResult append rather than replace while the adapter holds items.
        refreshMode = 2;
        refreshLayout.hulda(500);
        if (!whether.NetworkState.isConnected()) {
            // With an empty message, showError can only show the error layout; its toast branch
            // never fires.
            showError("");
            return;
        }
        // Any exception while reading the last item or its id is swallowed, so no request is sent.
        try {
            // request the page after the last loaded item
            for_.NewsItem item = adapter.getItem(adapter.getItemCount() - 1);
            if (item != null) {
                requestPage(item.getLong(resemble.Strings.get("", "")));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        errorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        loadingLayout = (AnimLayout) rootView.findViewById(R.id.animLayout);
        emptyView = rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyTitle.setText(art.AppUtils.getString(R.string.system_news_no_date));
        // Only this one type value swaps the loading animation image; other types keep the
        // layout's default.
        if (type.equals(resemble.Strings.get("", ""))) {
            loadingLayout.setImageSrc(R.mipmap.icon_anim_news_fragment1);
        }
    }

    public void resetPage() {
        // Mode 1 makes handleResult replace the adapter data, and id 0 requests the first page.
        refreshMode = 1;
        requestPage(0);
    }

    @Override
    public void setupAdapter() {
        requestPage(0);
        adapter = new segment.NewsAdapter(getActivity(), columnId, type, new approach.OnItemClickListener<for_.NewsItem>() {
            @Override
            public void onItemClick(int j, for_.NewsItem item) {
                // The clicked item is read again from the adapter by position, then saved to the
                // read records, marked read in the adapter and opened.
                item = adapter.getItem(j);
                east.ReadRecords.getInstance().save(1, columnId, item
                        .getString(resemble.Strings.get("", "")));
                adapter.markRead(item.getInt(resemble.Strings.get("", "")));

                anger.JetSelf.openAnywayCigarette(getActivity(), source, item, columnId);

            }
        });

        recyclerView.setAdapter(adapter);
        refreshLayout.sahaptan(false);
        refreshLayout.telecon(new ClassicsFooter(art.AppUtils.getContext()));
        // This fragment is passed to peenge as the LoadMoreListener whose loadData fetches the
        // next page.
        refreshLayout.peenge(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getString(resemble.Strings.get("", ""));
            type = getArguments().getString(resemble.Strings.get("", ""));
            source = getArguments().getString(resemble.Strings.get("", ""));
            extra = getArguments().getString(resemble.Strings.get("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are dropped so that the null checks on these fields elsewhere skip them
        // after destruction.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public final void handleResult(position.NewsList response) {
        // Data is appended only when items exist and the mode is not 1. Otherwise the response
        // replaces the data; for example, a first page of zero items shows the empty view with its
        // title.
        if (adapter.getItemCount() > 0 && refreshMode != 1) {
            adapter.appendData(response);
            refreshLayout.fluvioglacial(true);
        } else {
            adapter.setData(response);
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
                refreshLayout.fluvioglacial(false);
            } else {
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        }

        // The threshold 15 equals the request size. A response of 10 items calls
        // fluvioglacial(false), while a full page of 15 increments errorCount, which showError
        // compares with savedErrorCount.
        if (response.size() < 15) {//不满15条关闭
            refreshLayout.fluvioglacial(false);
        } else {
            errorCount++;
        }
    }

    public void reload() {
        // Without a connection nothing changes, so the current error or empty state stays on
        // screen.
        if (!whether.NetworkState.isConnected())
            return;
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);

        requestPage(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This checks isAvailable, while reload itself checks isConnected, so both must hold
        // before a request is sent.
        if (isVisibleToUser && whether.NetworkState.isAvailable()
                && adapter != null && adapter.getItemCount() <= 0) {
            reload();
        }
    }

    public final void requestPage(long messageId) {
        // columnId must be numeric text, because Integer.valueOf throws on anything else; a null
        // or empty value stops the request.
        if (columnId == null || TextUtils.isEmpty(columnId)) return;
        int col = Integer.valueOf(columnId);

        // Asks for 15 items using messageId: 0 for the first page, or the last item's id when
        // loadData calls this.
        new take.NewsRequest()
                .load(getActivity(), col, 15, messageId, "",
                        new RequestCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                // A response that is not a NewsList, or an exception thrown inside
                                // handleResult, is swallowed.
                                try {
                                    position.NewsList resultResponse =
                                            (position.NewsList) response;
                                    if (resultResponse != null) {
                                        handleResult(resultResponse);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {
                                showError(errorMessage);
                            }
                        });
    }

    public final void showError(String mes) {
        // While errorCount equals savedErrorCount (both start at 0), the error layout replaces the
        // list. After a full page has raised errorCount, a failure shows only a toast, and only if
        // the fragment is resumed and visible and the message is not empty.
        if (errorCount == savedErrorCount) {
            if (errorLayout != null) {
                // The error layout's text comes from ErrorTips, not from mes.
                errorLayout.setTextValue2(ErrorTips.getInstance().message);
                errorLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshLayout != null)
                refreshLayout.fluvioglacial(false);
        } else {
            if (isResumed() && isVisible()
                    && getActivity() != null && !"".equals(mes)) {
                showToast(mes);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
