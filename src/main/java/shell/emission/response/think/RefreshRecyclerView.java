package shell.emission.response.think;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The refreshing list under the names its screens use; it draws no header or footer of its own. */
public class RefreshRecyclerView extends LoadMoreRecyclerView {

    public interface RefreshListener extends LoadMoreRecyclerView.LoadingListener {
    }

    /** A listener of a list that only refreshes: loading more does nothing. */
    public interface LoadingListener extends LoadMoreRecyclerView.LoadingListener {
        @Override
        default void onLoadMore() {
        }
    }

    public View refreshHeader;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Pulling and loading more both on, as the list starts. */
    public void applyDefaultStyle() {
        setPullRefreshEnabled(true);
        setLoadingMoreEnabled(true);
    }

    public void setLoadMoreState(boolean loading) {
        setLoadingMore(loading);
    }

    public void setRefreshState(boolean refresh) {
        refreshing = refresh;
    }

    public void resetState() {
        reset();
    }

    public void restoreState() {
        restore();
    }

    /** Keeps the header the screen gives; with no footer drawn, the footer calls change nothing. */
    public void setRefreshHeader(View header) {
        refreshHeader = header;
    }

    public void setFootViewVisibility(boolean visible) {
    }

    public void showFooter(boolean show) {
    }
}
