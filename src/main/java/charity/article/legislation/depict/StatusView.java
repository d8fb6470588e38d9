package charity.article.legislation.depict;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A chart page's content or loading frame (faith.ChartPresenter): setContentShown shows or hides what it holds. */
public class StatusView extends FrameLayout {

    public StatusView(Context context) {
        super(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentShown(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
