/*
 * Gives the refreshing list short method names for the screens that use them. Each method forwards
 * to one base call, and the screen's two-method listener is adapted to the base listener.
 */
package shell.emission.response.think;

import android.content.Context;
import android.util.AttributeSet;

/** The refreshing list under the short names of its screens: hula() asks for more rows. */
public class FormerAffair extends RefreshRecyclerView {

    public interface PrimaryPan {
        void onRefresh();

        void hula();
    }

    public FormerAffair(Context context) {
        super(context);
    }

    public FormerAffair(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormerAffair(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(final PrimaryPan listener) {
        // Refresh goes to onRefresh, and reaching the last row goes to hula.
        setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.hula();
            }
        });
    }

    public void helix() {
        reset();
    }

    public void biedermeier() {
        restore();
    }

    /**
     * Sets the load-more flag directly. While it is true, the list asks for no more rows.
     */
    public void nombles(boolean loading) {
        setLoadingMore(loading);
    }

    public void shamoy() {
        refreshComplete();
    }

    public void interrogator() {
        loadMoreComplete();
    }
}
