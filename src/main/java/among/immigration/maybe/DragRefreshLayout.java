/*
 * Adds a pull-down header on top of SmartRefreshLayout, driven by raw touch events in
 * dispatchTouchEvent. setView must be called before any drag, because it supplies the header, hint
 * text and progress bar and works out triggerHeight. While scrollEnabled is true, vertical moves
 * resize the header through applyHeaderHeight. On release, the header either collapses or, past
 * the threshold, calls the LoadListener and shows a done state after loadDelay before collapsing.
 */
package among.immigration.maybe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hyh.ph.bn.R;

/**
 * 下拉刷新
 */
public class DragRefreshLayout extends SmartRefreshLayout {

    /**
     * Set in setView to twice the sum of the header height and 25dp. For example, a 60px header at
     * density 2 gives (60 + 50) * 2 = 220. The header is capped at this height, and a pull must
     * reach twice it (440) to load.
     */
    public int triggerHeight = 0;
    public TextView hintText;
    /**
     * Milliseconds between calling onLoading and showing the done state.
     */
    public int loadDelay = 2000;
    public int downX = 0;
    public int downY = 0;
    /**
     * Set through setScrollStatus. While false, touches skip the header logic and only go to
     * super.
     */
    public boolean scrollEnabled;
    public View headerView;
    public LoadListener loadListener;
    public ProgressBar progressBar;
    public Context context;
    public static String labelKey = resemble.StringDecoder.decode("", "");

    public interface LoadListener {
        void onLoading();
    }

    public DragRefreshLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DragRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void detach() {
        this.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Registers the listener that onReleaseDrag calls when a pull is released past the threshold.
     */
    public void setOnScrollChangeListener(LoadListener listener) {
        loadListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Offsets are measured from the down point. The event is passed to super in every case, so
        // the content still scrolls.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves that are more vertical than horizontal change the header, and upward
                // ones hide it.
                int moveX = (int) ev.getX() - downX;
                int moveY = (int) ev.getY() - downY;
                // 拖动控件的高度
                if (Math.abs(moveY) > Math.abs(moveX) && scrollEnabled) updateHeaderDrag(moveY);
                break;
            case MotionEvent.ACTION_UP:
                int deltaY = (int) ev.getY() - downY;
                // A release is handled only when the layout itself sits at scroll position 0.
                if (getScrollY() == 0 && scrollEnabled) onReleaseDrag(deltaY);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 释放头部
    public final void onReleaseDrag(int deltaY) {
        // With triggerHeight 220, a 300px pull collapses the header at once. A 450px pull shows
        // the loading hint and calls the listener; after loadDelay it switches to the done icon
        // and collapses.
        if (deltaY < triggerHeight * 2) hideHeader(false);
        else {
            hintText.setText(art.ResUtils.getString(R.string.listview_header_hint_loading_1));
            if (loadListener != null) loadListener.onLoading();
            // new Handler() binds to the looper of the thread delivering touches, the UI thread,
            // so the delayed views can be updated.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.a_icon_more_loading_finish));
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.a_icon_more_loading_finish));
                    hintText.setText(art.ResUtils.getString(R.string.listview_header_hint_done));
                    hideHeader(true);
                }
            }, loadDelay);
        }
    }

    public final void updateHeaderDrag(int deltaY) {
        // Downward drags resize the header; an upward or zero drag hides it outright.
        if (deltaY > 0) applyHeaderHeight(deltaY, 0);
        else headerView.setVisibility(GONE);
    }

    public void setScrollStatus(boolean enabled) {
        scrollEnabled = enabled;
    }

    public final void hideHeader(boolean dropdown) {
        int startHeight = headerView.getHeight();
        // Shrinks from the current height to 0 and then sets GONE, so the next drag starts hidden.
        ValueAnimator animator = animateHeight(headerView, startHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                headerView.setVisibility(View.GONE);
            }
        });
        // After a load, the done text stays visible for 500ms before collapsing.
        if (dropdown) animator.setStartDelay(500);
        animator.start();
    }

    public void setView(View header, TextView hint, ProgressBar progress) {
        headerView = header;
        hintText = hint;
        progressBar = progress;
        triggerHeight = (infection.ViewUtils.getInstance().getViewHeight(headerView) + dpToPx(context, 25)) * 2;
    }

    /**
     * Writes each animated value into the view's layout height. The caller adds any listeners and
     * starts it.
     */
    public static ValueAnimator animateHeight(View view, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = value;
                view.setLayoutParams(lp);
            }
        });
        return valueAnimator;
    }

    /**
     * 改变headerView的高度
     */

    @SuppressLint("ResourceType")
    public final void applyHeaderHeight(int deltaY, int offset) {
        headerView.setVisibility(VISIBLE);
        // Restores the spinner drawables that the done state replaced after an earlier load.
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_rotate_white));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_rotate_white));
        int height;
        // Pulls beyond twice triggerHeight pin the header at triggerHeight and show the ready
        // hint. Shorter pulls follow at half the finger distance, so 300px gives 150px.
        if (deltaY > triggerHeight * 2) {
            height = triggerHeight;
            hintText.setText(art.ResUtils.getString(R.string.listview_header_hint_ready));
        } else {
            height = deltaY / 2;
            hintText.setText(art.ResUtils.getString(R.string.listview_header_hint_normal));
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = Math.round(height);
        headerView.setLayoutParams(lp);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 25dp at density 2.625 is
        // 65.625 + 0.5, which becomes 66.
        return (int) (dp * density + 0.5f);
    }
}
