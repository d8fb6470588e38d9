package helicopter.maybe.chemical.essay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fruit.Settings;
import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The chart's indicator panel: a tapped indicator becomes the chart's choice, and the sub chart can be hidden. */
@RunWith(RobolectricTestRunner.class)
public class ChartIndicatorActivityJobTest {

    @Test
    public void aTappedIndicatorIsChosenAndTheSubChartCanBeHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        anger.JetSelf.openLegendGrass(main);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        ChartIndicatorActivity panel = (ChartIndicatorActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        TextView ma = panel.firstList.getChildAt(0).findViewById(R.id.item_title);
        TextView boll = panel.firstList.getChildAt(1).findViewById(R.id.item_title);
        assertEquals("BOLL", boll.getText().toString());
        assertTrue(ma.isSelected());
        boll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BOLL", Settings.get().getSelectedFirst());
        assertTrue(((TextView) panel.firstList.getChildAt(1).findViewById(R.id.item_title)).isSelected());
        assertFalse(((TextView) panel.firstList.getChildAt(0).findViewById(R.id.item_title)).isSelected());

        assertTrue(Settings.get().isPanelVisible());
        panel.switchView.leftButton.performClick();
        assertFalse(Settings.get().isPanelVisible());
    }
}
