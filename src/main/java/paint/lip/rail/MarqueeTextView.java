/*
 * Text view that keeps a single-line marquee running without real focus. isFocused always reports
 * true, and focus-loss callbacks from both the view and its window are dropped, so the superclass
 * only ever sees focus being gained. The constructors only forward to the superclass.
 */
package paint.lip.rail;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 始终视为已获得焦点，这样单行文本宽度不够时也能一直跑马
     *
     * @return 是否选中
     */
    @Override
    public boolean isFocused() {
        return true;
    }


    /**
     * 只在获得焦点时交给父类处理，失去焦点时忽略
     *
     * @param focused 是否选中
     * @param direction 选中的方向
     * @param previouslyFocusedRect 之前选中的rect
     */
    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        // A false value is not forwarded, so the superclass never handles a loss of focus and the
        // focused state the marquee depends on stays in place.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }


    /**
     * Plain pass-through; measuring is the same as in the superclass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 只在窗口获得焦点时交给父类处理，失去焦点时忽略，跑马不会停止
     *
     * @param focused 是否获取焦点
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
