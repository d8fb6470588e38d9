/*
 * Opens the chart screen through the chart test's own setup and checks its first-visit tip. The
 * tip must be the latest dialog, it must be showing, and its first text must be the trade prompt.
 * A tap on the tip's layout must both close it and clear the screen's reference to it.
 */
package effective.myself.something.before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.AppStart;

/** The chart screen's first-visit tip (miss.TipsHighlightDialog), as the product search's hot product opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTipJobTest {

    final ChartActivityJobTest chartTest = new ChartActivityJobTest();

    @After
    public void reset() {
        // The chart test adds products to open the chart, so they are removed after each test,
        // including a failed one.
        chartTest.clearProducts();
    }

    @Test
    public void theFirstVisitTipPointsAtTradeAndATapClosesIt() throws Exception {
        ChartActivity chart = chartTest.openChart();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof miss.TipsHighlightDialog && tip.isShowing());
        assertEquals("Tap here to trade this product", AppStart.texts(tip.getWindow().getDecorView()).get(0));
        chart.tipDialog.clickLayout.performClick();
        // Both halves matter: the dialog must stop showing, and the screen must drop its field, so
        // a later visit does not reuse a closed tip.
        assertTrue(!tip.isShowing() && chart.tipDialog == null);
    }
}
