package door;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import hyh.ph.bn.R;

/**
 * 标签倒计时，倒计时期间标签不可点击，结束后恢复可点击
 */
public class CountdownLabel extends CountDownTimer {
    public WeakReference<TextView> label;
    public constant.BaseActivity activity;
    public boolean finished;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountdownLabel(constant.BaseActivity activity, TextView label, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.label = new WeakReference<TextView>(label);
        this.finished = false;
    }

    @Override
    public void onFinish() {
        this.finished = true;
        if ( this.label.get() == null ) {
            this.cancel();
            return;
        }
        this.label.get().setText(this.activity.getString(R.string.easy_register_send_verify_code));
        this.label.get().setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if( this.activity.isFinishing()) {
            this.cancel();
            return;
        }
        if ( this.label.get() == null ) {
            this.cancel();
            return;
        }
        this.label.get().setClickable(false);
        this.label.get().setText(this.activity.getString(R.string.order_verify_code_count_down, millisUntilFinished/1000));
    }
}
