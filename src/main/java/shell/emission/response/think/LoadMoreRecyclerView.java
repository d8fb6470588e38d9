package shell.emission.response.think;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its listener for a refresh when it is pulled down at its top, and for more
 * rows when it is scrolled to its last row. The owner ends each with refreshComplete() or
 * loadMoreComplete(), and says with setNoMore(true) that nothing more is to be loaded.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnLoadListener extends LoadingListener {
    }

    public boolean refreshing;
    public boolean loadingMore;
    public boolean noMore;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public LoadingListener loadingListener;
    private float downY = -1;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** With true, starts a refresh through the listener (where pulling is enabled); with false, ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh && pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        } else if (!refresh) {
            refreshing = false;
        }
    }

    public void refresh() {
        setRefreshing(true);
    }

    public void startRefresh() {
        setRefreshing(true);
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public void setLoadingState(boolean loading) {
        setLoadingMore(loading);
    }

    /** Ends a load of more rows that is under way, so that the next one can start. */
    public void reset() {
        loadingMore = false;
    }

    /** The list shows again: a pull begun before it was left counts no more. */
    public void restore() {
        downY = -1;
    }

    public void notifyVisible() {
        restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : event.getRawY() - downY;
                downY = -1;
                if (pulled > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !canScrollVertically(-1) && !refreshing && !loadingMore) {
                    setRefreshing(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || noMore || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
