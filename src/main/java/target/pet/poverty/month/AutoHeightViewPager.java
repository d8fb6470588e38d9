/*
 * A ViewPager whose height follows the page currently shown instead of the space it is given.
 * onMeasure measures the current child with the pager's own specs and sets the pager's height from
 * that child through measureHeight. Selecting a page requests a new layout so the height updates.
 */
package target.pet.poverty.month;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import resemble.StringDecoder;

public class AutoHeightViewPager extends ViewPager {

    public static final String PLACEHOLDER = StringDecoder.decode("", "");

    public AutoHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Without this the pager would keep the previous page's height until some other
                // layout pass.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    public final int measureHeight(int height, View view) {
        int heightMode = MeasureSpec.getMode(height);
        int heightSize = MeasureSpec.getSize(height);
        // An exact height from the parent always wins; AT_MOST caps the child's height, e.g. a 500
        // px limit with a 320 px child gives 320; UNSPECIFIED uses the child height, and no child
        // gives 0.
        if (heightMode == MeasureSpec.EXACTLY) {
            return heightSize;
        }
        int autoHeightSize = 0;
        if (view != null) {
            autoHeightSize = view.getMeasuredHeight();
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            return Math.min(autoHeightSize, heightSize);
        }
        return autoHeightSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child at the current item's index is taken as the visible page.
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // measureHeight returns a pixel height, not a spec, and it goes straight to
        // setMeasuredDimension.
        heightMeasureSpec = measureHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
    }
}
