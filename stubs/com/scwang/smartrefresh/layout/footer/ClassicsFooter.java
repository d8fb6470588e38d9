// Stand-in for SmartRefreshLayout's classic footer (the library is not served by Maven Central): a line of
// text under the list that tells whether pulling up loads more, a page is loading, or there is no more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static final String PULL_TO_LOAD = "Pull up to load more";
    public static final String LOADING = "Loading...";
    public static final String NO_MORE_DATA = "No more data";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText(PULL_TO_LOAD);
    }

    public void showState(boolean loading, boolean noMoreData) {
        setText(noMoreData ? NO_MORE_DATA : loading ? LOADING : PULL_TO_LOAD);
    }
}
