/*
 * Shows a paged news timeline in a pull-to-refresh list, with a date header that follows the first
 * visible item. PullRecyclerView calls onRefresh or loadMore, which set loadMode, check the
 * network and call requestPage. Its success callback passes the NewsList through handleData to
 * onDataLoaded, while an offline check goes to showError instead. loadMode, currentPage and
 * firstPage are shared state: onDataLoaded uses loadMode to choose between replacing and
 * appending, and showError compares currentPage with firstPage to choose between the full error
 * screen and the list footer. setupList and the other callbacks use the views and adapter that
 * initView assigns, so they depend on initView having run first.
 */
package comprehensive;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ErrorTips;

import great.EventConsumer;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import law.object.tribe.NetErrorLayout;

import paint.negative.evaluation.testify.LoadingAnimView;

import shell.emission.response.think.PullRecyclerView;

public class TradeNewsFragment extends court.BaseFragment implements PullRecyclerView.LoadListener {

    public PullRecyclerView listView;
    /**
     * 错误界面
     */
    public NetErrorLayout errorLayout;
    /**
     * 空界面
     */
    public View emptyLayout;
    public LoadingAnimView animLayout;

    public TextView emptyTitle;

    /**
     * Page counter value that means nothing has loaded yet; showError compares currentPage with
     * it, and prepareRefresh resets currentPage to it.
     */
    public int firstPage = 0;

    /**
     * Goes up once for each call to onDataLoaded. While it still equals firstPage, an error
     * replaces the whole list with the error screen instead of just ending the footer load.
     */
    public int currentPage = 0;

    public different.NewsTimelineAdapter adapter;

    /**
     * 当前加载模式
     */
    public int loadMode = 1;

    /**
     * 刷新
     */
    public static final int REFRESH = 1;
    /**
     * 更多
     */
    public static final int MORE = 2;
    /**
     * Kept so refreshCurrentDate can ask which item is first on screen.
     */
    public LinearLayoutManager layoutManager;
    public TitleBar titleBar;

    /**
     * Replaced from the arguments in initView; the title bar is shown only when this ends up
     * non-empty.
     */
    public String title = "";
    /**
     * When true, initView sizes statusView to the status bar height.
     */
    public boolean showStatus = false;
    public View statusView;

    /**
     * Shows the formatted timestamp of the first visible item; it is hidden when the list is empty
     * or the first page fails.
     */
    public TextView dateView;

    /**
     * Puts title and showStatus into the arguments Bundle under deciphered keys. initView reads
     * them back with the same decrypt calls, so a key must change in both places together.
     */
    public static TradeNewsFragment newInstance(String title, boolean showStatus) {
        TradeNewsFragment fragment = new TradeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(resemble.StringCipher.decrypt("", ""), title);
        bundle.putBoolean(resemble.StringCipher.decrypt("", ""), showStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_news;
    }

    @Override
    public void subscribeEvents() {
        // On a Boolean bus event, retries only when the value is true and the error layout is
        // currently visible; any other case is ignored.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCipher.decrypt("", ""), Boolean.class)
                .observeOn(shake.RxSchedulers.mainThread())
                .subscribe(new EventConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAccountError) throws Exception {
                        if (isAccountError && errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                            retryLoad(errorLayout);
                        }
                    }
                }));

        // Any Bundle event triggers a retry while the error screen is showing; the payload itself
        // is not read.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCipher.decrypt("", ""), Bundle.class)
                .observeOn(shake.RxSchedulers.mainThread())
                .subscribe(new EventConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                            retryLoad(errorLayout);
                        }
                    }
                }));
    }

    @Override
    @SuppressLint("NewApi")
    public void initView() {

        listView = (PullRecyclerView) rootView.findViewById(R.id.flash_content);
        errorLayout = (NetErrorLayout) rootView.findViewById(R.id.net_error_layout);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        animLayout = (LoadingAnimView) rootView.findViewById(R.id.animLayout);
        emptyTitle = (TextView) rootView.findViewById(R.id.emptyTitle);
        dateView = (TextView) rootView.findViewById(R.id.tv_date_view);
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        statusView = rootView.findViewById(R.id.statu_view_height);

        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(v);
            }
        });

        // Without arguments, title stays "" and showStatus stays false.
        if (getArguments() != null) {
            title = getArguments().getString(resemble.StringCipher.decrypt("", ""));
            showStatus = getArguments().getBoolean(resemble.StringCipher.decrypt("", ""));
        }

        // The null check is needed because Bundle.getString returns null for a key that is absent.
        if (title != null && !TextUtils.isEmpty(title)) {
            titleBar.setAppTitle(title);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftButtonVisible(false);
        }
        if (showStatus) {
            adjustTitleHeight();
        }
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        // The adapter is built here but attached to the list only in setupList. The host activity
        // must be a conflict.BaseActivity or the cast throws.
        adapter = new different.NewsTimelineAdapter((conflict.BaseActivity) getActivity());

        int currentFirstPosition = layoutManager.findFirstVisibleItemPosition();


        // View.setOnScrollChangeListener needs API 23. Older versions use the RecyclerView
        // scroll-state callback, which fires only when the scroll state changes, so the date
        // header updates less often there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            listView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    TradeNewsFragment.updateDate(TradeNewsFragment.this);
                }
            });
        } else {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int scrollState) {
                    super.onScrollStateChanged(view, scrollState);
                    TradeNewsFragment.updateDate(TradeNewsFragment.this);
                }
            });
        }

    }

    @Override
    public void loadMore() {
        // Offline, showError("") updates only the list state, because an empty message skips the
        // toast. Otherwise load triggers are disabled so a second scroll to the end does not start
        // an overlapping request, and the adapter's latest timestamp serves as the cursor for
        // older items.
        loadMode = MORE;
        if (!whether.NetworkUtil.isNetworkAvailable()) {
            showError("");
            return;
        }
        listView.setLoadEnabled(false);
        requestPage(adapter.latestTimestamp());
    }

    public final void refreshCurrentDate() {
        // The position is passed to itemAt as it is; bindDate ignores a null item.
        int currentPosition = layoutManager.findFirstVisibleItemPosition();
        bindDate(adapter.itemAt(currentPosition));
    }

    public final void onDataLoaded(position.NewsList result) {
        animLayout.setVisibility(View.GONE);

        // Replaces the data when the adapter is empty or the mode is REFRESH. A load-more result
        // that arrives on an empty adapter therefore also replaces. The date is taken from the
        // first item of the result before setData.
        if (adapter.getItemCount() <= 0 || loadMode == REFRESH) {
            bindDate(result.get(0));
            adapter.setData(result);
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // Append branch. A page shorter than the 10 items requested in requestPage marks the
            // end of the data.
            adapter.appendData(result);
            listView.loadMoreComplete();
            if (result.size() < 10) {
                listView.setNoMore(true);
            }
        }
        listView.setNoMore(false);
        // Once this passes firstPage, later errors only close the footer instead of hiding the
        // list.
        currentPage++;
    }

    /**
     * Asks for 10 items starting at start: 0 from onRefresh, or the adapter's latest timestamp
     * from loadMore. Errors only show a toast, and only when the fragment is resumed, the message
     * is non-empty and the device is connected; the list state is left as it is. On success, a
     * null result is ignored, and any exception from the cast or from onDataLoaded is caught with
     * no UI change.
     */
    public final void requestPage(long start) {


        new take.FlashNewsRequest().fetch(getActivity(), 10, start, new anger.RequestCallback() {
            @Override
            public void onError(String apiCode, String errorMsg) {
                if (isResumed() && !"".equals(errorMsg)) {
                    if (whether.NetworkUtil.isConnected()) {
                        showToast(errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    position.NewsList res = (position.NewsList) result;
                    if (res != null) {
                        TradeNewsFragment.handleData(TradeNewsFragment.this, res);
                    }
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * On the first page, hides the list and date, shows the error layout with the ErrorTips
     * message rather than errnoMsg, and shows the empty layout without its title. On later pages
     * it only ends the footer load. A toast appears only for a non-empty message while the
     * fragment is visible and attached; the callers here pass "".
     */
    public final void showError(String errnoMsg) {
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            dateView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            if (errorLayout != null) {
                errorLayout.setTextValue2(ErrorTips.getInstance().message);
                errorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        if (isResumed() && isVisible() && getActivity() != null && !"".equals(errnoMsg)) {
            showToast(errnoMsg);
        }
    }

    /**
     * Reads a deciphered field as epoch milliseconds and formats it with a deciphered pattern in
     * the default locale and time zone; for example, "0" becomes the epoch start. A null item or
     * an empty value leaves the current text unchanged, and a non-numeric value makes Long.valueOf
     * throw.
     */
    public final void bindDate(for_.NewsItem getdateEntity) {
        if (getdateEntity != null) {
            String Date = getdateEntity.getString(resemble.StringCipher.decrypt("", ""));
            CharSequence sequenceDate = "";
            if (!TextUtils.isEmpty(Date)) {
                Date date = new Date(Long.valueOf(Date));
                // 日期格式化
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(resemble.StringCipher.decrypt("", ""));
                sequenceDate = simpleDateFormat.format(date);
                dateView.setText(sequenceDate);
            }
        }
    }

    /**
     * Attaches the adapter, registers this fragment for refresh and load-more callbacks, then
     * shows the refreshing indicator.
     */
    @Override
    public void setupList() {
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.reset();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it restores the list and, if the network is up and the
        // error screen is visible, retries.
        if (!hidden) {
            listView.restoreState();
            if (whether.NetworkUtil.isNetworkAvailable()) {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(errorLayout);
                    return;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Timestamp 0 asks for the newest page, and REFRESH makes onDataLoaded replace the adapter
        // contents.
        this.loadMode = REFRESH;
        if (!whether.NetworkUtil.isNetworkAvailable()) {
            showError("");
            return;
        }
        listView.setLoadEnabled(false);
        requestPage(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the visible rows; the adapter may still be null if the view was not set up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listView.restoreState();
    }

    /**
     * Resetting currentPage makes a failure in the coming load show the full error screen, and
     * REFRESH makes its result replace the data.
     */
    public void prepareRefresh() {
        listView.setRefreshing(true);
        currentPage = firstPage;
        loadMode = REFRESH;
    }

    /**
     * Sets the spacer's height to the status bar height so the content below it clears the status
     * bar.
     */
    public final void adjustTitleHeight() {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        int statusBarHeight = infection.StatusBarHelper.getInstance().getStatusBarHeight(statusView);
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A pending error retry takes precedence and returns without calling prepareRefresh. The
        // listView check is needed because this hint can arrive before the view exists.
        if (isVisibleToUser) {

            if (whether.NetworkUtil.isNetworkAvailable()) {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(errorLayout);
                    return;
                }
            }

            // 切换到当前页才刷新
            if (listView != null) {
                prepareRefresh();
            }
        }
    }


    /**
     * Does nothing while offline, so the error screen stays. Otherwise it swaps the error layout
     * for the loading animation and the list, then resets the list and shows it refreshing.
     */
    public void retryLoad(View v) {
        if (!whether.NetworkUtil.isConnected()) {
            return;
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    /**
     * Static bridge used by the scroll listeners to reach refreshCurrentDate.
     */
    public static void updateDate(TradeNewsFragment fragment) {
        fragment.refreshCurrentDate();
    }

    /**
     * Static bridge used by the request callback to reach onDataLoaded.
     */
    public static void handleData(TradeNewsFragment fragment, position.NewsList result) {
        fragment.onDataLoaded(result);
    }

}
