/*
 * Runs onSingleClick only when more than 1000 ms of elapsed realtime have passed since the last
 * accepted click, and drops quicker repeat clicks.
 */
package fall;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
