/*
 * A NestedScrollView that declines a move gesture while a shared static flag on KChartView is set,
 * so the chart inside keeps the touch.
 */
package among.belief.write.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import charity.article.legislation.depict.KChartView;

public class AwfulBrown extends NestedScrollView {

    public AwfulBrown(Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Each new gesture clears the flag, so a value left from the previous gesture cannot block
        // scrolling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KChartView.isTouching = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (KChartView.isTouching) return false;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public AwfulBrown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwfulBrown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
