/*
 * Builds a bare Activity whose content is a single TextView, and tests two guide widgets on it.
 * TipsPopup is set up on that anchor, shown, and clicked through its tipsText and clickLayout
 * fields. With a callback, a tap reaches onAction and the popup stays open; without one, a tap on
 * clickLayout dismisses it. GuideView is given the TextView as the view it reveals and receives
 * raw touch events, and only a touch inside the revealed area may reach its listener.
 */
package miss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activity.OnActionListener;

/** The trade screen's guide tip: it shows its text at the anchor, and a tap hands on to its callback or closes it. */
@RunWith(RobolectricTestRunner.class)
public class TradeGuideTipTest {

    /**
     * Setting the TextView as content attaches it to the activity's window, so it can serve as the
     * anchor a popup is shown at.
     */
    public static TextView anchor(Activity activity) {
        TextView anchor = new TextView(activity);
        anchor.setText("Trade");
        activity.setContentView(anchor);
        return anchor;
    }

    @Test
    public void showsItsTextAndHandsATapToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> actions = new ArrayList<>();
        TipsPopup tip = new TipsPopup(activity);
        tip.setup(anchor(activity), "Tap here to trade", TipsPopup.DEFAULT_POSITION);
        tip.setCallback(new OnActionListener() {
            @Override
            public void onAction(int id) {
                actions.add(id);
            }
        });
        tip.show();
        assertTrue(tip.isShowing());
        assertEquals("Tap here to trade", tip.tipsText.getText().toString());
        tip.tipsText.performClick();
        // Exactly one action per tap. The id value itself is not checked.
        assertEquals(1, actions.size());
        // The callback takes over the tap: the popup stays open, unlike in the case without a
        // callback below.
        assertTrue(tip.isShowing());
    }

    @Test
    public void withoutCallbackATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipsPopup tip = new TipsPopup(activity);
        tip.setup(anchor(activity), "Tap here to trade", TipsPopup.DEFAULT_MODE);
        tip.show();
        tip.clickLayout.performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void onlyATouchOnTheRevealedViewReachesTheHighlightListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView target = anchor(activity);
        // Gives the target bounds of 0..100 by 0..40 by hand, because no layout pass runs after
        // setContentView here.
        target.layout(0, 0, 100, 40);
        final List<Integer> actions = new ArrayList<>();
        paint.negative.GuideView guide = new paint.negative.GuideView(activity);
        // With these two numbers, the point (50, 80) falls inside the revealed area and (300, 300)
        // falls outside it.
        guide.setView(target, 20, 60);
        guide.setClickListener(new OnActionListener() {
            @Override
            public void onAction(int id) {
                actions.add(id);
            }
        });
        long now = SystemClock.uptimeMillis();
        // A touch far outside the target's bounds fires nothing.
        guide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        assertEquals(0, actions.size());
        // ACTION_DOWN alone is enough for the listener to fire; no ACTION_UP follows it.
        guide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 80, 0));
        assertEquals(1, actions.size());
    }
}
