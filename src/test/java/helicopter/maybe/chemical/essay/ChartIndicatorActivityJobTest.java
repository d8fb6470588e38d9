/*
 * Opens the chart's indicator panel from the home screen and walks through it. A touch closes its
 * guide, and a tap on an indicator in either list stores it as that list's choice and moves the
 * selection to it. The left button of the switch hides the sub chart, and back slides the panel
 * shut. The choices and the panel's visibility are read back through the shared settings.
 */
package helicopter.maybe.chemical.essay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fruit.Settings;
import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The chart's indicator panel: its guide closes on a touch, a tapped indicator becomes the chart's choice, the sub chart can be hidden, and back slides the panel shut. */
@RunWith(RobolectricTestRunner.class)
public class ChartIndicatorActivityJobTest {

    @Test
    public void aTappedIndicatorIsChosenTheSubChartCanBeHiddenAndBackClosesThePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openLegendGrass(main);
        // The panel is started for a result, so its intent is taken from the for-result queue.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        ChartIndicatorActivity panel = (ChartIndicatorActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        // The guide's layer is a text view laid over the panel.
        View guide = become.GuideHelper.with(panel).layer;
        assertEquals("Touch to close the guide", ((TextView) guide).getText().toString());
        View screen = panel.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
        // A touch down and up on the screen removes the guide's layer from its parent.
        assertNull(guide.getParent());

        TextView ma = panel.firstList.getChildAt(0).findViewById(R.id.item_title);
        TextView boll = panel.firstList.getChildAt(1).findViewById(R.id.item_title);
        assertEquals("BOLL", boll.getText().toString());
        // The first row is selected before any tap, so the tap on BOLL must move the selection.
        assertTrue(ma.isSelected());
        boll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BOLL", Settings.get().getSelectedFirst());
        assertTrue(((TextView) panel.firstList.getChildAt(1).findViewById(R.id.item_title)).isSelected());
        assertFalse(((TextView) panel.firstList.getChildAt(0).findViewById(R.id.item_title)).isSelected());

        TextView kdj = panel.secondList.getChildAt(1).findViewById(R.id.item_title);
        Thread.sleep(600); // past the double-tap interval
        kdj.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KDJ", Settings.get().getSelectedSecond());
        // Choosing KDJ in the second list leaves the first list's choice at BOLL.
        assertEquals("BOLL", Settings.get().getSelectedFirst());
        assertTrue(((TextView) panel.secondList.getChildAt(1).findViewById(R.id.item_title)).isSelected());

        assertTrue(Settings.get().isPanelVisible());
        // The left button turns the panel-visible setting off.
        panel.switchView.leftButton.performClick();
        assertFalse(Settings.get().isPanelVisible());

        panel.onBackPressed();
        // the screen's frames, each of which moves the slide on
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888);
        // Each round advances the looper by 16 ms and draws a frame, which moves the slide on. It
        // stops once the panel is finishing or after 60 frames, about 960 ms.
        for (int i = 0; i < 60 && !panel.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            panel.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));
        }
        assertTrue(panel.isFinishing());
    }
}
