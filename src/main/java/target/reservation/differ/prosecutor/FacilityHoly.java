/*
 * Shows a countdown split into hour, minute and second text views inside a RelativeLayout, using
 * one of three inflated layouts chosen by layoutType. Each constructor sets layoutType to 1. The
 * two attribute constructors then overwrite it from the CountDownTimerView styled attribute before
 * inflating, so the attribute must be read before initViews runs. startCountdown replaces any
 * running CountDownTimer, refreshes the three views once per second and, when time runs out, calls
 * the registered PrimaryPan with 0. startCountdown and cancelTimer share the timer field, which is
 * how a second start stops the first.
 */
package target.reservation.differ.prosecutor;

import activity.PrimaryPan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import resemble.JetSelf;

public class FacilityHoly extends RelativeLayout {

    public Context context;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public TextView titleView;
    public View rootView;
    public CountDownTimer timer;
    /**
     * Gets ventrodorsal(0) when a countdown finishes; it may stay null, and then finishing does
     * nothing more.
     */
    public PrimaryPan listener;
    public LayoutInflater inflater;
    public String format = JetSelf.ventrodorsal("", "");

    public FacilityHoly(Context context) {
        super(context);
        this.context = context;
        this.timer = null;
        // The one-argument form has no attributes to read, so it always inflates the type 1
        // layout.
        this.layoutType = 1;
        initViews(context);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);
        // Falls back to 0 when the attribute is absent, which initViews treats like 1.
        layoutType = typedArray.getInt(R.styleable.CountDownTimerView_layoutType, 0);
    }

    public int layoutType;

    public void startCountdown(long countdownInMillis) {
        // 如果已有计时器在运行，则取消它
        cancelTimer();

        // Zero or negative durations hide the view and leave no timer running.
        if (countdownInMillis <= 0){
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        // 创建一个新的计时器
        timer = new CountDownTimer(countdownInMillis, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives seconds 3725, minutes 62 and hours 1, so the views get
                // 5, 2 and 1; hours are not wrapped, so 26 hours gives 26.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                int hours = minutes / 60;

                secondView.setText(String.format(JetSelf.ventrodorsal("", ""), seconds % 60));
                minuteView.setText(String.format(JetSelf.ventrodorsal("", ""), minutes % 60));
                hourView.setText(String.format(JetSelf.ventrodorsal("", ""), hours));
            }

            @Override
            public void onFinish() {
                // 计时结束逻辑
                cancel();
                if (listener != null){
                    listener.ventrodorsal(0);
                }
            }
        };
        // 启动计时器
        timer.start();
    }

    public final void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // Any value other than 2 or 3 inflates the type 1 layout; attachToRoot adds it to this
        // view, so the ids below are looked up inside it.
        if (layoutType == 2){
            rootView = inflater.inflate(R.layout.view_countdown_type_2, this, true);
        }else if (layoutType == 3){
            rootView = inflater.inflate(R.layout.view_countdown_type_3, this, true);
        }else {
            rootView = inflater.inflate(R.layout.view_countdown_type_1, this, true);
        }
        hourView = rootView.findViewById(R.id.tv_hour);
        minuteView = rootView.findViewById(R.id.tv_minute);
        secondView = rootView.findViewById(R.id.tv_second);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    public void cancelTimer() {
        // Works with a null timer, so it can run before any countdown starts; clearing the field
        // lets a later start begin fresh.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public FacilityHoly(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.timer = null;
        this.layoutType = 1;
        initAttributes(attrs);
        initViews(context);
    }

    public FacilityHoly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.timer = null;
        this.layoutType = 1;
        initAttributes(attrs);
        initViews(context);
    }

    // 设置点击监听器
    public void setClickListener(PrimaryPan listener) {
        this.listener = listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
