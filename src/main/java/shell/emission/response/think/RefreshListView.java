package shell.emission.response.think;

import android.content.Context;
import android.util.AttributeSet;

/** The refreshing list under the name the calendar screen gives it. */
public class RefreshListView extends LoadMoreRecyclerView {

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
