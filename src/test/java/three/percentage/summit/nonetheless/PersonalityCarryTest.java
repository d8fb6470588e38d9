/*
 * Robolectric test for the rise view. It binds a product to check the latest-price title, then
 * feeds prices against a 10 to 20 range to check where each seek bar's progress and thumb end up.
 */
package three.percentage.summit.nonetheless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;

import model.DataItem;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The rise view: a product's latest price shows in its title, and each range's bar puts its thumb where the price stands between low and high. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityCarryTest {

    @Test
    public void theLatestPriceShowsAndTheThumbStandsWhereThePriceLiesInItsRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        PersonalityCarry view = new PersonalityCarry(main);
        DataItem product = new DataItem();
        product.putString("", "15");
        view.bindData(product);
        // The title shows the bound price as "Latest 15".
        assertEquals("Latest 15", view.titleView3.getText().toString());

        // Price 15 in a 10 to 20 range sits (15 − 10) / (20 − 10) = 50% along, so the progress is
        // 50 and the thumb is kept.
        view.setSeekProgress(15f, 10f, 20f, view.seekBar1);
        assertEquals(50, view.seekBar1.getProgress());
        assertNotNull(view.seekBar1.getThumb());
        view.setSeekProgress(10f, 10f, 20f, view.seekBar2);
        // A price equal to the low end gives progress 1, not 0.
        assertEquals(1, view.seekBar2.getProgress());
        view.setSeekProgress(5f, 10f, 20f, view.seekBar1);
        // A price below the low end (5 < 10) leaves the bar with no thumb.
        assertNull(view.seekBar1.getThumb());
    }
}
