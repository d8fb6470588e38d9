/*
 * Shows a paged, pull-to-refresh news list filtered by a pair of strings, with a date-range dialog
 * that sets that pair from two picked dates. setFilter and retryLoad only put the list into
 * refreshing state. onRefresh and onLoadMore choose between the first page and the next one and
 * call loadPage, whose response lands in handleData or showEmptyState. The fields page and
 * loadType carry state between these steps: page advances only after a full page, and loadType
 * tells handleData whether to replace or append. Some event-bus messages and visibility changes
 * retry loading while the network-error view is showing.
 */
package speak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextResources;

import domestic.ContentPanel;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.Date;

import law.object.tribe.NetErrorView;

import paint.negative.evaluation.testify.AnimView;

import shell.emission.response.think.RefreshRecyclerView;

public class CommunityFragment extends court.BaseFragment implements RefreshRecyclerView
        .RefreshListener {
    /**
     * First page number. onRefresh resets page to it, and showEmptyState compares page against it
     * to tell a first-page failure from a load-more failure.
     */
    public int startPage = 1;
    /**
     * The next page to request. handleData adds one only after a page of 10 or more items.
     */
    public int page = 1;
    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public afternoon.CommunityRequest requester;
    public comparison.NewsAdapter adapter;
    /**
     * 1 means refresh and 2 means load more. handleData appends only when this is not 1 and the
     * adapter already has items.
     */
    public int loadType = 1;
    /**
     * Set by setUserVisibleHint. initData reads it to apply the default filter when the hint
     * arrived before the views existed.
     */
    public boolean userVisible = false;
    /**
     * When true, onRefresh still resets paging and hides the footer but sends no request.
     */
    public boolean skipLoad = false;
    public TextView startTime;
    public TextView endTime;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public ContentPanel timeDialog;
    public Calendar calendar;
    /**
     * Chooses which label the picker writes to: 1 for the start date, any other value for the end
     * date.
     */
    public int pickTarget = 1;
    public View emptyTitleLayout;
    public NetErrorView netErrorLayout;
    public String today = "";
    public Date selectedDate = null;
    public String filterId = "";
    public String filterName = "";
    public RefreshRecyclerView listView;
    public AnimView animView;

    public static synchronized CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_item;
    }

    @Override
    public void initEvents() {
        // Retries only on a true value and only while the network-error view is visible, so other
        // messages leave a showing list alone.
        this.addDisposable(idea.EventHub.getInstance().observe(resemble.StringDecoder.decode("", ""), Boolean.class).compose(shake.SchedulerHelper.applySchedulers()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        retryLoad(netErrorLayout);
                    }
                }
            }
        }));
        // Any Bundle on this channel triggers the same retry; its content is not read.
        this.addDisposable(idea.EventHub.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.SchedulerHelper.applySchedulers()).subscribe(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle aBoolean) throws Exception {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(netErrorLayout);
                }
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        this.listView = rootView.findViewById(R.id.list_view);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        animView = rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.icon_anim_depo_pay);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(v);
            }
        });
        emptyTitle = rootView.findViewById(R.id.empty_title);
        emptySubtitle = rootView.findViewById(R.id.empty_subtitle);
        emptySubtitle.setVisibility(View.GONE);
        emptyTitle.setText("");
        listView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Applies the stored flags now that listView exists; a call before initView only records
        // them.
        setLoadMoreAndRefresh(loadMoreEnabled, refreshEnabled);
    }

    @Override
    public void onRefresh() {
        // page is reset before the network check, so a failed refresh always takes the first-page
        // branch of showEmptyState.
        page = startPage;
        loadType = 1;
        //非联网状态不允许刷新
        if (!whether.NetworkUtils.isAvailable()) {
            showEmptyState("");
            return;
        }
        listView.showFooter(false);
        if (!skipLoad) {
            loadPage(page);
        }
        // Pull refresh is switched off only after the request has been sent, so this refresh still
        // loads even when refreshEnabled is false.
        if(!refreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadType = 2;
        // Once page has moved past startPage, failing this check makes showEmptyState end loading
        // and mark the list as having no more items.
        if (!whether.NetworkUtils.isConnected()) {
            showEmptyState("");
            return;
        }
        try {
            // Requests the page number already advanced by handleData. Any exception from the
            // last-item lookup is printed and swallowed, so no request is sent.
            if (adapter.getItem(adapter.getItemCount() - 1) != null) {
                loadPage(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs only while rootView is null; later calls return the same view
        // tree with its adapter and listeners.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;

    }

    @Override
    public void initData() {
        // calendar is assigned inside this call and must be set before initDatePicker, which uses
        // it as the current time and as the upper bound of the range.
        today = assign.TimeUtil.formatLogDate((calendar = Calendar.getInstance()).getTime());
        requester = new afternoon.CommunityRequest(getActivity());
        adapter = new comparison.NewsAdapter(getActivity(), "");
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.reset();
        initDatePicker();
        // Covers a visibility hint that came before listView existed, when setUserVisibleHint
        // could only store the flag.
        if (this.userVisible) {
            setFilter(assign.TimeUtil.dateString(2), today);
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.restoreState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.restoreState();
    }

    /**
     * Does nothing while offline. Otherwise it swaps the error view for the animation and the
     * list, resets the list and sets it refreshing; it calls no loadPage itself.
     */
    public void retryLoad(View v) {
        //非联网状态不允许重试
        if (!whether.NetworkUtils.isConnected()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public final void initDatePicker() {
        final Calendar c2 = Calendar.getInstance();
        // Lower bound of the picker's range. Calendar months are zero-based, so the middle
        // argument selects the second month.
        c2.set(1990, 1, 1);
        timeDialog = new skin.ContentBuilder(context, null).setCurrentTime(calendar)
                .setIcon(
                        R.layout.dialog_time_select, new pole.IconHandler() {
                            @Override
                            public void onBind(View view) {
                                final View startTimeLine = view.findViewById(R.id.start_time_line);
                                final View endTimeLine = view.findViewById(R.id.end_time_line);
                                final View llHistoryTop1 = view.findViewById(R.id.ll_history_top_1);
                                View llHistoryTop2 = view.findViewById(R.id.ll_history_top_2);
                                llHistoryTop1.setVisibility(View.VISIBLE);
                                llHistoryTop2.setVisibility(View.GONE);
                                //点击确定按钮
                                TextView tvSure = (TextView) view.findViewById(R.id.time_sure);
                                // updateDateLabels must run first so that setFilter reads the
                                // corrected labels; the start and end texts become filterId and
                                // filterName.
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updateDateLabels();
                                        setFilter(startTime.getText().toString(), endTime.getText().toString());
                                        timeDialog.dismiss();
                                    }
                                });
                                //点击取消按钮
                                TextView tvCancel = (TextView) view.findViewById(R.id.time_cancel);
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        timeDialog.dismiss();
                                    }
                                });
                                //开始日期TextView
                                startTime = (TextView) view.findViewById(R.id.start_time);
                                // endTime is read here but assigned further down in onBind, before
                                // any click can reach this listener.
                                startTime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pickTarget = 1;
                                        startTime.setTextColor(getResources()
                                                .getColor(R.color.color_k));
                                        startTimeLine.setBackgroundColor(
                                                getResources().getColor(R.color.color_k));
                                        endTime.setTextColor(getResources()
                                                .getColor(R.color.color_c));
                                        startTimeLine.setBackgroundColor(
                                                getResources().getColor(R.color.color_k));
                                        endTimeLine.setBackgroundColor(
                                                getResources().getColor(R.color.color_c));

                                    }
                                });
                                //结束日期TextView
                                endTime = (TextView) view.findViewById(R.id.end_time);
                                endTime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pickTarget = 2;
                                        endTime.setTextColor(getResources()
                                                .getColor(R.color.color_k));
                                        endTimeLine
                                                .setBackgroundColor(getResources().getColor(R.color.color_k));
                                        startTime.setTextColor(getResources()
                                                .getColor(R.color.color_c));
                                        startTimeLine.setBackgroundColor(
                                                getResources().getColor(R.color.color_k));
                                        startTimeLine
                                                .setBackgroundColor(getResources().getColor(R.color.color_c));

                                    }
                                });
                                // Both labels start at today with no tag, so updateDateLabels
                                // changes nothing until a date has been picked.
                                startTime.setText("" + today);
                                endTime.setText("" + today);
                            }
                        })
                .setPrimaryFlag(true)
                .setFlags(new boolean[]{true, true, true, false, false, false})
                .setTexts("", "", "", "", "", "")
                .setCalendars(c2, calendar)
                .setPrimaryFlag(false)
                .setSecondaryFlag(true)
                .setChangeListener(new
                        pole.ChangeListener() {
                            @Override
                            public void onDateSelected(Date date) {
                                // The picked date goes into the label's tag as well as its text,
                                // and updateDateLabels compares the tags.
                                selectedDate = date;
                                if (pickTarget == 1) {
                                    startTime.setTag(date);
                                    startTime.setText(assign.TimeUtil.formatLogDate(date));
                                } else {
                                    endTime.setTag(date);
                                    endTime.setText(assign.TimeUtil.formatLogDate(date));
                                }
                            }
                        })
                .build();
    }

    /**
     * Does nothing before initDatePicker has built the dialog.
     */
    public void hideTimePicker() {
        if (this.timeDialog != null) {
            this.timeDialog.dismiss();
        }
    }

    /**
     * Can arrive before initView. In that case only userVisible is stored, and initData applies
     * the filter later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (whether.NetworkUtils.isAvailable()) {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(netErrorLayout);
                }
            }
            if (listView != null) {
                setFilter(assign.TimeUtil.dateString(2), today);
            }
        }
    }

    /**
     * Only a false loadMore touches the list, turning load more off and resetting it; a true value
     * just records the flag.
     */
    public void setLoadMoreAndRefresh(boolean loadMore, boolean refreshEnabled) {
        this.loadMoreEnabled = loadMore;
        this.refreshEnabled = refreshEnabled;
        if (this.listView != null && !loadMore) {
            this.listView.setLoadingMoreEnabled(false);
            this.listView.reset();
        }
    }

    public final void loadPage(int page) {
        // A failure's msg is passed to showEmptyState, which shows the shared net-error text
        // instead.
        requester.loadList(context, page, filterId, filterName, new anger.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // A response the parser does not accept goes to showEmptyState with an empty
                // message instead of to handleData.
                if (recording.ResponseParser.isSuccess(response.toString())) {
                    position.ItemList baseResponse = new position.ItemList();
                    recording.ResponseParser.fill(baseResponse, response);
                    handleData(baseResponse);
                } else {
                    showEmptyState("");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                showEmptyState(msg);
            }
        });
    }

    /**
     * Rewrites only the label texts, never the tags, so both checks compare the dates actually
     * picked. A start older than threeMonthsAgo shows a toast and resets the range to run from
     * three months ago to the time in calendar. A start after the end resets only the end label to
     * the time in calendar, leaving the start as picked.
     */
    public final void updateDateLabels() {
        if (this.startTime.getTag() != null &&
                assign.TimeUtil.threeMonthsAgo().after((Date) this.startTime.getTag())) {
            discussion.ToastUtils.show(context, art.ResUtils.getString(R.string
                    .show_90_day_date));
            startTime.setText(assign.TimeUtil.formatLogDate(assign.TimeUtil.threeMonthsAgo()));
            endTime.setText(assign.TimeUtil.formatLogDate(calendar.getTime()));
        }
        if (this.startTime.getTag() != null && this.endTime.getTag() != null &&
                ((Date) this.startTime.getTag()).after((Date) this.endTime.getTag())) {
            endTime.setText(assign.TimeUtil.formatLogDate(calendar.getTime()));
        }
    }

    /**
     * Stores the pair that every later loadPage request sends, then scrolls to the top and sets
     * the list refreshing; it calls no loadPage itself.
     */
    public final void setFilter(String id, String name) {
        this.filterId = id;
        this.filterName = name;
        if (listView != null) {
            listView.scrollToPosition(0);
            listView.setRefreshing(true);
        }
    }

    public final void handleData(position.ItemList responseData) {
        // Appends only for a load more onto a non-empty list. A refresh, or a load more into an
        // empty adapter, replaces the data and then shows either the empty title or the list.
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.addData(responseData);
            listView.loadMoreComplete();
        } else {
            adapter.setData(responseData);
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                emptyTitleLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyTitleLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // 10 is the full-page size: fewer items end paging without advancing page. For example, a
        // refresh on page 1 that returns 10 items moves page to 2, and load more then asks for
        // page 2. If that returns 4 items, no more is set and page stays 2.
        if (responseData.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page += 1;
        }
    }

    public final void showEmptyState(String msg) {
        // page still equal to startPage means the first page failed, so the list is replaced by
        // the net-error view. Past it, only load more is ended and marked as having no more items,
        // and the list stays visible.
        if (page == startPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (this.netErrorLayout != null) {
                this.netErrorLayout.setTextValue2(TextResources.getInstance().netErrorText);
                this.netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyTitleLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }
}
