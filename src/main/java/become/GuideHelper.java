/*
 * Lays a one-time dimmed hint over an activity's window. with() keeps one helper per activity in a
 * weak map, the chained setters decide how touches are handled, show() adds the layer, and
 * remove() or release() take it down, release() also dropping the map entry.
 */
package become;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import hyh.ph.bn.R;

/**
 * A guide laid over a screen the first time it opens: a dimmed layer with a hint. Locked, it keeps touches
 * from the screen below; with closeOnTouch, a touch takes it away. release() takes it away with the screen.
 */
public class GuideHelper {

    /**
     * Weak keys let an activity that is gone be collected together with its entry.
     */
    public static final Map<Activity, GuideHelper> helpers = new WeakHashMap<>();

    public final Activity activity;
    public boolean locked;
    public boolean closeOnTouch;
    public View layer;

    public GuideHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized GuideHelper with(Activity activity) {
        GuideHelper helper = helpers.get(activity);
        if (helper == null) {
            helper = new GuideHelper(activity);
            helpers.put(activity, helper);
        }
        return helper;
    }

    public GuideHelper guide() {
        return this;
    }

    public GuideHelper setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public GuideHelper setCloseOnTouch(boolean closeOnTouch) {
        this.closeOnTouch = closeOnTouch;
        return this;
    }

    /** Shows the guide unless this screen has shown it before. */
    public void show() {
        String key = activity.getClass().getName() + "guide";
        // The flag is keyed by the activity's class name, so every instance of a screen shares it;
        // it is set before the layer is added, so a guide shown once never returns, even after
        // remove().
        if (layer != null || anger.AppState.getInstance().getFlag(key, false)) {
            return;
        }
        anger.AppState.getInstance().setFlag(key, true);
        TextView hint = new TextView(activity);
        hint.setText(R.string.guide_touch_to_close);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(0x99000000);
        hint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                    remove();
                }
                // Returning true consumes the touch, so the screen below gets none while locked or
                // closeOnTouch is set.
                return locked || closeOnTouch;
            }
        });
        layer = hint;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(hint,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        // Clearing layer lets show() run its checks again; only the stored flag then stops it.
        layer = null;
    }

    public synchronized void release() {
        remove();
        helpers.remove(activity);
    }
}
