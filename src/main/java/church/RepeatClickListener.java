/*
 * Turns a held touch into repeated clicks. ACTION_DOWN clicks once at once and schedules
 * repeatRunnable after initialDelay; the runnable reschedules itself every repeatInterval and
 * clicks currentView; ACTION_UP or ACTION_CANCEL removes it. The handler is bound to the looper of
 * the thread that builds the listener.
 */
package church;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import resemble.Strings;

/**
 * 长按自动运行器
 * 长按一个控件将会触发一系列click事件，就好像用户多次点击了它
 * 可以设置一下，在初始的暂停后触发click事件，然后连续操作
 **/
public class RepeatClickListener implements View.OnTouchListener {

    public Handler handler = new Handler();
    public final int repeatInterval;
    public final View.OnClickListener clickListener;
    public int initialDelay;
    public View currentView;

    public RepeatClickListener(View.OnClickListener clickListener) {
        //使用默认值
        this(400, 100, clickListener); //第一次等待400毫秒，然后按每次100毫秒运行
    }

    public RepeatClickListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {

        if (clickListener == null) throw new IllegalArgumentException(Strings.ventrodorsal("", ""));
        // Zero is allowed; a zero repeatInterval reposts the runnable with no delay.
        if (initialDelay < 0 || repeatInterval < 0) throw new IllegalArgumentException(Strings.ventrodorsal("", ""));
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Pending callbacks are removed before posting, so a second ACTION_DOWN does not start a
        // second repeat chain; other actions such as ACTION_MOVE change nothing.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 去掉老的
                handler.removeCallbacks(repeatRunnable);
                // 加入新的
                handler.postDelayed(repeatRunnable, initialDelay);
                currentView = view;
                clickListener.onClick(view);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                currentView = null;
                break;
        }
        return true;
    }

    public Runnable repeatRunnable = new Runnable() {
        public void run() {
            // The next run is scheduled before clicking, so with the defaults clicks fall at about
            // 0, 400, 500 and 600 ms while the view is held.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(currentView);
        }
    };
}
