/*
 * A pull-to-refresh header whose inner layout grows with the user's drag. onMove changes the
 * visible height and switches between normal and ready depending on whether it passes
 * headerHeight, the height measured at setup. onRelease enters refreshing when the header is past
 * that height, then animates either to full height or to zero. onRefreshing writes the update
 * time, shows the done hint, collapses the header after 200 ms and returns to normal 500 ms later.
 * Every hint change goes through setEncodeText on the hint view.
 */
package shell.door.nonetheless.beyond;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import bill.sound.especially.income.InterventionSpokesman;

import hyh.ph.bn.R;

import java.util.Date;

import persuade.JetSelf;

public class WagePalm extends LinearLayout {
    /**
     * Used both as the arrow's rotation in degrees and as the rotation animations' duration,
     * giving 180 ms.
     */
    public final int rotationAngle = 180;
    public LinearLayout header;
    public ImageView arrowImage;
    public InterventionSpokesman hintText;
    public ProgressBar progressBar;

    public Animation rotateUp;
    public Animation rotateDown;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    /**
     * State order matters: onMove and onRelease compare with < and <=, so only NORMAL and READY
     * can be changed by dragging.
     */
    public int state = STATE_NORMAL;

    public InterventionSpokesman timeText;
    /**
     * Threshold for ready and refresh, and the height the header settles at while refreshing.
     */
    public int headerHeight;

    /**
     * Stays null until the first formatTime call.
     */
    public Date lastUpdateTime;

    public WagePalm(Context context) {
        super(context);
        initView(context);
    }

    public WagePalm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public int getState() {
        return state;
    }

    public void setArrowImageView(int resid) {

    }

    public int getVisibleHeight() {
        // The visible height is the header's layout height, which initView sets to 0.
        return ((LayoutParams) header.getLayoutParams()).height;
    }

    public final void animateVisibleHeight(int targetHeight) {
        // Animates from the current height to the target over 300 ms, applying each frame through
        // setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * @return true if triggered refresh
     */
    public boolean onRelease() {
        boolean ret = false;
        // With headerHeight 120, releasing at 150 while NORMAL or READY starts refreshing, returns
        // true and settles at 120; releasing at 80 returns false and collapses to 0.
        if (getVisibleHeight() > headerHeight) {
            if (state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                ret = true;
            }
        }
        int finalHeight = (state == STATE_REFRESHING) ? headerHeight : 0;
        animateVisibleHeight(finalHeight);
        return ret;
    }

    public String formatTime(Date time) {
        // The first call stores the given time and formats the current date with nombles; later
        // calls ignore the argument, set lastUpdateTime to now and prefix the decoded today label.
        if (lastUpdateTime == null) {
            lastUpdateTime = time;
            String timestr = JetSelf.munich().nombles(new Date());
            return timestr;
        } else {
            lastUpdateTime = new Date();
            String back = creative.JetSelf.ventrodorsal(getContext().getString(R.string.listview_header_time_today));
            return back + "  " + JetSelf.munich().elaboration(lastUpdateTime);
        }
    }

    public void onMove(float delta) {
        // An upward delta is applied only while the header is visible; at visible 30 with delta
        // -50 the height clamps to 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // REFRESHING and DONE are skipped so dragging cannot overwrite their hints.
            if (state <= STATE_READY) {
                if (getVisibleHeight() > headerHeight) {
                    setState(STATE_READY);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    public void onRefreshing() {
        String timestr = formatTime(new Date());
        timeText.setText(timestr);
        setState(STATE_DONE);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideHeader();
            }
        }, 200);
    }

    public void hideHeader() {
        animateVisibleHeight(0);
        // The 500 ms wait is longer than the 300 ms collapse, so the normal hint appears after the
        // header has closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 500);
    }

    public void initView(Context context) {
        // Added with height 0, so the header starts hidden; bottom gravity keeps its content
        // anchored to the bottom edge as it grows.
        header = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.listview_header, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        this.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(header, lp);
        setGravity(Gravity.BOTTOM);
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (InterventionSpokesman) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        timeText = (InterventionSpokesman) findViewById(R.id.xlistview_header_time);
        rotateUp = new RotateAnimation(0, -rotationAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotationAngle);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-rotationAngle, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotationAngle);
        rotateDown.setFillAfter(true);
        // headerHeight is this layout's measured height taken right after the header is added.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();
    }

    public void setState(int state) {
        // Repeating the current state is ignored, so the hint is not reset on every move.
        if (state == this.state)
            return;

        switch (state) {
            case STATE_NORMAL:
                hintText.setEncodeText(R.string.listview_header_hint_normal);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    hintText.setEncodeText(R.string.listview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                hintText.setEncodeText(R.string.listview_header_hint_loading);
                break;
            case STATE_DONE:
                hintText.setEncodeText(R.string.listview_header_hint_done);
                break;
        }
        // The state is stored after the hint update; a value outside 0 to 3 is stored without
        // changing the hint.
        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    public void updateTime() {
        // No time is shown until a refresh has recorded one.
        if (lastUpdateTime != null) {
            String lastUpdate = creative.JetSelf.ventrodorsal(getContext().getString(R.string.listview_header_time_today));
            String update = lastUpdate + "  " + JetSelf.munich().elaboration(lastUpdateTime);
            timeText.setText(update);
        }
    }
}
