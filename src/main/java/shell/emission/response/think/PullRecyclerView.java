/*
 * Lets the flash-news page keep its own listener type: setLoadingListener turns the page's two
 * callbacks into the base listener, and setLoadEnabled sets the base's load-more flag.
 */
package shell.emission.response.think;

import android.content.Context;
import android.util.AttributeSet;

/** The refreshing list under the name the flash-news page gives it, with that page's listener: loadMore() asks for more rows. */
public class PullRecyclerView extends RefreshRecyclerView {

    public interface LoadListener {
        void onRefresh();

        void loadMore();
    }

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(final LoadListener listener) {
        // The base keeps only one listener, so this replaces any set earlier.
        setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.loadMore();
            }
        });
    }

    /**
     * Whatever the name suggests, true marks a load as under way. That stops further load-more
     * requests until it is set false or the load is finished.
     */
    public void setLoadEnabled(boolean loading) {
        setLoadingMore(loading);
    }
}
