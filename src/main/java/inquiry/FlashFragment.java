/*
 * Shows a paged timeline of news items, with a date banner that follows the first visible item.
 * initView wires the list and the scroll listener, and initData attaches the adapter and refresh
 * layout and loads the first page. requestPage fetches 15 items from a cursor, and renderPage
 * either replaces the data or appends it, depending on loadMode. Failures go to handleResult,
 * which shows the network error view only while no page has been rendered yet. RxBus events,
 * becoming visible and tapping the error view all retry through showLoaded, which is gated by
 * AppState.canLoad.
 */
package inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorTips;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import german.LoadMoreHandler;

import great.ValueConsumer;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.LoadingAnimLayout;

public class FlashFragment extends court.BaseFragment implements LoadMoreHandler {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView contentList;
    public NetErrorLayout netErrorLayout;
    public LinearLayoutManager layoutManager;
    /**
     * expectedCount stays 0 and loadCount rises by one per rendered page, so the two are equal
     * exactly until the first page has been rendered.
     */
    public int expectedCount = 0;
    public int loadCount = 0;
    public View emptyLayout;
    public LoadingAnimLayout animLayout;
    public TextView emptyTitle;
    public different.NewsTimelineAdapter adapter;
    public TextView dateView;
    /**
     * 1 means the next page replaces the list, 2 means it may be appended; set by loadFirstPage,
     * refreshFromStart and onLoadMore.
     */
    public int loadMode = 1;

    @Override
    @SuppressLint("NewApi")
    public void initView() {
        initViews();
        dateView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getActivity());
        contentList.setLayoutManager(layoutManager);
        adapter = new different.NewsTimelineAdapter((conflict.BaseActivity) getActivity());
        layoutManager.findFirstVisibleItemPosition();
        // On API 23 and later the view-level listener fires on every scroll offset; older versions
        // update the date only when the scroll state changes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            contentList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    updateDate();
                }
            });
        } else {
            contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    updateDate();
                }
            });
        }
    }

    @Override
    public void initData() {
        contentList.setAdapter(adapter);
        refreshLayout.sahaptan(false);
        refreshLayout.telecon(new ClassicsFooter(art.AppUtils.getContext()));
        refreshLayout.peenge(this);
        loadFirstPage();
    }

    @Override
    public void registerEvents() {
        // A login event that reports true reloads the list, but only while the empty view is
        // showing.
        addDisposable(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Boolean.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Boolean>() {
            @Override
            public void accept(Boolean loginStatus) throws Exception {
                if (loginStatus) {
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        showLoaded();
                    }
                }
            }
        }));
        // Any Bundle on this channel retries loading, but only while the network error view is
        // showing.
        addDisposable(idea.RxBus.getDefault().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.RxSchedulers.ioToMain()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    showLoaded();
                }
            }
        }));
    }

    public final void updateDate() {
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        for_.NewsItem data = adapter.itemAt(firstVisiblePos);
        bindDate(data);
    }

    public final void bindDate(for_.NewsItem data) {
        if (data != null) {
            // The stored value is read as epoch milliseconds in string form; an empty value leaves
            // the banner text unchanged, while a non-numeric one makes Long.valueOf throw.
            String newUpdateTime = data.getValue(resemble.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(newUpdateTime)) {
                Date date = new Date(Long.valueOf(newUpdateTime));

                // A new formatter is built on each call with the default locale, so the banner
                // follows the device's locale settings.
                SimpleDateFormat format = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
                String s = format.format(date);
                dateView.setText(s);
            }
        }
    }

    public final void initViews() {
        contentList = (RecyclerView) rootView.findViewById(R.id.flash_content);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        animLayout = rootView.findViewById(R.id.animLayout);
        emptyTitle = rootView.findViewById(R.id.emptyTitle);
        dateView = rootView.findViewById(R.id.tv_date_view);
        refreshLayout = rootView.findViewById(R.id.refresh_root);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoaded();
            }
        });
    }

    public static FlashFragment newInstance() {
        return new FlashFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_flash;
    }

    @Override
    public void onLoadMore(name.RefreshHandle refreshlayout) {
        // The mode is set to append before the canLoad check, so it remains 2 even when the load
        // is skipped.
        loadMode = 2;
        refreshLayout.hulda(500);
        if (!whether.AppState.canLoad()) {
            return;
        }
        // Continues from the adapter's newest timestamp rather than starting again from cursor 0.
        refreshFromStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the scroll listeners and drops the view references so that the list and refresh
        // layout are not held after the fragment is destroyed.
        if (contentList != null) {
            contentList.clearOnScrollListeners();
            contentList = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible retries loading only when AppState reports ready and the empty view is
        // showing.
        if (isVisibleToUser && whether.AppState.isReady()) {
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                showLoaded();
            }
        }
    }

    public final void handleResult(String message) {
        // nothing has been loaded yet: show the network error view
        if (loadCount == expectedCount) {
            dateView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                // The text comes from the shared ErrorTips instance, not from the message passed
                // in.
                netErrorLayout.setTextValue2(ErrorTips.getInstance().message);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
            refreshLayout.fluvioglacial(false);
        } else if (isResumed() && isVisible()) {
            // Once a page has been shown, failures only raise a toast, skipped when detached or
            // when the message is empty.
            if (getActivity() == null || "".equals(message)) {
                return;
            }
            showToast(message);
        }
    }

    public void scrollToTop() {
        if (contentList != null) {
            contentList.scrollToPosition(0);
        }
    }

    /**
     * Hides the error view and shows the loading animation before reloading from cursor 0; it does
     * nothing when AppState.canLoad is false.
     */
    public void showLoaded() {
        if (!whether.AppState.canLoad()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        loadFirstPage();
    }

    public void loadFirstPage() {
        loadMode = 1;
        requestPage(0);
    }

    public void refreshFromStart() {
        loadMode = 2;
        // The cursor is the newest timestamp the adapter holds, so the request continues from the
        // loaded items.
        long cursor = adapter.latestTimestamp();
        requestPage(cursor);
    }

    public final void requestPage(long cursor) {
        // Requests 15 items per page; results that are not a NewsList are swallowed by the catch
        // below.
        new take.FlashNewsRequest().fetch(getActivity(), 15,
                cursor, new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            position.NewsList pendingModel = (position.NewsList) data;
                            if (pendingModel != null) {
                                renderPage(pendingModel);
                            }
                        } catch (Exception ex) {
                            // results of an unexpected type are ignored
                        }
                    }

                    @Override
                    public void onFailure(String message, String data) {
                        handleResult(data);
                    }
                });
    }

    public final void renderPage(position.NewsList data) {
        // Appends only when items already exist and the mode is not 1. For example, mode 2 with an
        // empty adapter falls through to setData and can show the empty view.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.appendData(data);
            refreshLayout.fluvioglacial(true);

        } else {
            adapter.setData(data);
            int itemCount = adapter.getItemCount();
            if (itemCount < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
                refreshLayout.fluvioglacial(false);
            } else {
                dateView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
                refreshLayout.fluvioglacial(true);
            }
        }

        // Counts every rendered page, empty ones included, so after any render handleResult
        // switches from the error view to toasts.
        loadCount = loadCount + 1;

    }
}
