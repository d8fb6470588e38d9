package tragedy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.TextResources;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;

import law.object.tribe.NetErrorView;

import org.json.JSONException;
import org.json.JSONObject;

import paint.negative.evaluation.testify.AnimLoadingView;

import shell.emission.response.think.LoadMoreRecyclerView;

public class DepoRecordFragment extends court.BaseFragment implements LoadMoreRecyclerView.LoadingListener {
    public int initialPage = 1;
    public int currentPage = initialPage;
    public LoadMoreRecyclerView listView;
    public View emptyTitleLayout;
    public TextView emptyTitle;
    public NetErrorView errorLayout;
    public AnimLoadingView animView;
    public boolean pullRefreshEnabled = true, loadMoreEnabled = true;
    public int state = 1;
    public boolean pending = false;
    public celebration.RecordAdapter adapter;
    public Calendar calendar;
    public String startDate = "", cursor = "", sortKey = "";
    public int dataType = 0;//1 和 2 对应不同的记录接口
    public afternoon.RecordLoader loader;
    public synchronized static DepoRecordFragment newInstance(final int dataType) {
        DepoRecordFragment fragment = new DepoRecordFragment();
        Bundle args = new Bundle();
        args.putInt(resemble.StringCodec.decode("",""), dataType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() { return R.layout.fragment_depo_ut_record_item; }
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        dataType = args.getInt(resemble.StringCodec.decode("",""));
    }
    @Override
    public void initEvents() {
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("",""),
                Boolean.class).biform(shake.UiSchedulers.main()).procuratorship(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean wifiState) throws Exception {
                if (wifiState) if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) { retry(errorLayout); }
            }
        }));
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("",""), Bundle.class)
                .biform(shake.UiSchedulers.main()).procuratorship(new EventConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) { retry(errorLayout); }
            }
        }));
    }
    @Override
    public void initView() {
        listView = (LoadMoreRecyclerView) rootView.findViewById(R.id.list_view);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        errorLayout = (NetErrorView) rootView.findViewById(R.id.net_error_layout);
        animView = (AnimLoadingView) rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.icon_anim_depo_pay);
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { retry(v); }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setPagingState(loadMoreEnabled, pullRefreshEnabled);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { listView.restore(); }
    }
    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        startDate = assign.TimeUtil.formatLogDate(calendar.getTime());
        loader = new afternoon.RecordLoader(getActivity());
        adapter = new celebration.RecordAdapter(getActivity(), listView, dataType);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.reset();
        setCursor(assign.TimeUtil.dateString(2), startDate);
    }
    @Override
    public void onResume() { super.onResume(); listView.restore(); }
    public void setPagingState(boolean loadMoreEnabled, boolean pullRefreshEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (null != this.listView) {
            if (!loadMoreEnabled) { listView.setLoadingMoreEnabled(false); listView.reset(); }
        }
    }
    @Override public void onRefresh() {
        currentPage = initialPage;
        state = 1;
        if (!whether.NetState.isAvailable()) { showError(""); return; }
        listView.setLoadingState(false);
        if (!pending) { loadPage(currentPage); }
        if (!pullRefreshEnabled) { listView.setPullRefreshEnabled(false); }
    }
    @Override public void onLoadMore() {
        state = 2;
        if (!whether.NetState.isConnected()) { showError(""); return; }
        try {
            Object obj = adapter.getItem(adapter.getItemCount() - 1);
            if (obj != null) { loadPage(currentPage); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void retry(final View v) {
        if (!whether.NetState.isConnected()) { return; }
        if (errorLayout != null) { errorLayout.setVisibility(View.GONE); }
        if(animView != null)animView.setVisibility(View.VISIBLE);
        if (listView != null) { listView.setVisibility(View.VISIBLE); listView.reset(); listView.setRefreshing(true); }
    }
    public void setCursor(final String cursor, final String sortKey) {
        this.cursor = cursor;
        this.sortKey = sortKey;
        if(null != listView) { listView.scrollToPosition(0); listView.setRefreshing(true); }
    }
    public final void loadPage(final int page) {
        switch (dataType) {
            case 1: loader.loadFirstType(requestTag, page,"", cursor, sortKey, new anger.RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    position.PageData data = new position.PageData();
                    if (recording.JsonParser.isValid(obj.toString())) {
                        try {
                            recording.JsonParser.fill(data, new JSONObject(obj.toString())
                                    .optJSONArray(resemble.StringCodec.decode("","")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    updateList(data);
                }
                @Override
                public void onFailure(String key, String error) {
                    showError(error);
                }
            }); break;
            case 2: loader.loadSecondType(requestTag, page, cursor, sortKey, new anger.RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    position.PageData data = new position.PageData();
                    if (recording.JsonParser.isValid(obj.toString())) { try {
                        recording.JsonParser.fill(data, new JSONObject(obj.toString())
                                .optJSONArray(resemble.StringCodec.decode("", "")));
                    } catch (JSONException e) { e.printStackTrace();
                    } } updateList(data);
                }
                @Override public void onFailure(String key, String error) { showError(error); } }); break;
        }
    }
    public final void updateList(final position.PageData data) {
        if (adapter.getItemCount() > 0 && state != 1) {
            adapter.append(data); listView.finishLoadMore();
        } else {
            adapter.replace(data);
            listView.finishRefresh();
            if (adapter.getItemCount() < 1) {
                emptyTitleLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyTitleLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        if (data.size() < 10) { listView.setNoMore(true);
        } else { listView.setNoMore(false);
            currentPage += 1; }
    }
    public final void showError(String msg) {
        if (currentPage == initialPage) {
            listView.finishRefresh();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (null != errorLayout) { errorLayout.setTextValue2(TextResources.getInstance().loadErrorText);
                errorLayout.setVisibility(View.VISIBLE); }
            emptyTitleLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else { listView.finishLoadMore(); listView.setNoMore(true); }
    }
}
