/*
 * setVisibleView first cancels any running timer, so only one count-down drives the text at a
 * time. Hiding the view leaves no timer running. stop halts the counting without hiding the view.
 */
package target.pet.horse.edition;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A count-down over a page: its text and the seconds left, one a second; it hides itself when time is up. */
public class CountDownLayout extends TextView {
    public CountDownTimer timer;

    public CountDownLayout(Context context) {
        super(context);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleView(boolean visible, final String text, int seconds) {
        stop();
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        setText(text + seconds);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisLeft) {
                // Rounds the milliseconds up, so the text does not drop to 0 while time is left,
                // e.g. 4200 left shows 5 and 1 left shows 1.
                setText(text + (millisLeft + 999) / 1000);
            }

            @Override
            public void onFinish() {
                setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
