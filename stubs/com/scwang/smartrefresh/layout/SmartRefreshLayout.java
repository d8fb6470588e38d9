// Stand-in for SmartRefreshLayout (the library is not served by Maven Central): a frame that holds its
// content and, when the content can scroll no further, starts a refresh on a pull down and loads more on a
// pull up, telling the page's listeners; the page ends each with a finish call. Its members carry the names
// that the app's pages call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.function.Consumer;

public class SmartRefreshLayout extends FrameLayout implements name.RefreshContainer {
    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public boolean noMoreData;
    public boolean refreshing;
    public boolean loading;
    public float downY;
    public ClassicsFooter footer;
    public german.RefreshListener refreshListener;
    public Consumer<SmartRefreshLayout> loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refresh (and load-more) listener. */
    public void laparotome(german.RefreshListener listener) {
        refreshListener = listener;
        loadMoreListener = listener::onLoadMore;
    }

    /** Load-more listener of a page that loads in one of the two forms. */
    public void peenge(german.LoadMoreListener listener) {
        loadMoreListener = layout -> {
            listener.onLoadMore(layout);
            listener.loadData(layout);
        };
    }

    public void peenge(german.LoadMoreHandler listener) {
        loadMoreListener = listener::onLoadMore;
    }

    /** Whether a pull down refreshes. */
    public void sahaptan(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Whether a pull up loads more. */
    public void fluvioglacial(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshFooter(ClassicsFooter classicsFooter) {
        removeView(footer);
        footer = classicsFooter;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void telecon(ClassicsFooter classicsFooter) {
        setRefreshFooter(classicsFooter);
    }

    /** Ends the refresh now. */
    public void orphrey() {
        finishRefresh(0);
    }

    /** Ends the load now. */
    public void biedermeier() {
        finishLoadMore(0);
    }

    /** Ends the load now: the last page is in. */
    public void carpus() {
        noMoreData = true;
        finishLoadMore(0);
    }

    /** Ends the load after the given delay in milliseconds. */
    public void hulda(int delayed) {
        finishLoadMore(delayed);
    }

    @Override
    public name.RefreshHandle finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public name.RefreshHandle finishRefreshing(int delayed) {
        return finishRefresh(delayed);
    }

    @Override
    public name.RefreshHandle finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            showFooter();
        }, delayed);
        return this;
    }

    @Override
    public name.RefreshHandle finishLoading(int delayed) {
        return finishLoadMore(delayed);
    }

    public void showFooter() {
        if (footer != null) {
            footer.showState(loading, noMoreData);
            footer.setVisibility(loading || noMoreData ? VISIBLE : GONE);
        }
    }

    public View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loading) {
            return false;
        }
        float dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        View content = content();
        if (dy > slop && refreshEnabled && (content == null || !content.canScrollVertically(-1))) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
            return true;
        }
        if (dy < -slop && loadMoreEnabled && !noMoreData && (content == null || !content.canScrollVertically(1))) {
            loading = true;
            showFooter();
            if (loadMoreListener != null) {
                loadMoreListener.accept(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return refreshing || loading || super.onTouchEvent(event);
    }
}
