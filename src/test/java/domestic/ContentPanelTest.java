/*
 * Builds a ContentPanel through ContentBuilder with the range 10 January to 5 March 2026 and the
 * first three wheels shown. It then sets wheel positions directly and calls onWheelRested to check
 * the item counts and the dates reported to the change listener.
 */
package domestic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import skin.ContentBuilder;

@RunWith(RobolectricTestRunner.class)
public class ContentPanelTest {

    @Test
    public void wheelsOfferOnlyDatesInTheRangeAndReportEachRestingDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar start = new GregorianCalendar(2026, Calendar.JANUARY, 10);
        Calendar end = new GregorianCalendar(2026, Calendar.MARCH, 5);
        final List<Date> dates = new ArrayList<>();
        final List<Integer> bound = new ArrayList<>();
        // The flags turn on only the first three wheels, and the icon callback records each view
        // it is given.
        ContentPanel panel = new ContentBuilder(activity, null)
                .setCurrentTime((Calendar) end.clone())
                .setIcon(R.layout.dialog_time_select, view -> bound.add(view.getId()))
                .setFlags(new boolean[]{true, true, true, false, false, false})
                .setTexts("", "", "", "", "", "")
                .setCalendars(start, end)
                .setChangeListener(dates::add)
                .build();
        // The icon layout's callback runs once during build.
        assertEquals(1, bound.size());
        // Starting on 5 March gives one year, three months from January to March, and the days 1
        // to 5 of March.
        assertEquals(1, panel.wheels[0].getItemsCount());
        assertEquals(3, panel.wheels[1].getItemsCount());
        assertEquals(5, panel.wheels[2].getItemsCount());

        // January 5th lies before the range: the picker rests on its first day
        panel.wheels[1].selectedItem = 0;
        panel.onWheelRested();
        assertEquals(start.getTime(), dates.get(0));
        // In range, January runs from the 10th to the 31st, which is 22 days.
        assertEquals(22, panel.wheels[2].getItemsCount());

        // the 31st of January, then February: the day falls back to February's last
        panel.wheels[2].selectedItem = 21;
        panel.onWheelRested();
        panel.wheels[1].selectedItem = 1;
        panel.onWheelRested();
        // February 2026 has no 31st, so the day clamps to the 28th, the third date reported, and
        // the day wheel holds 28 items.
        assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 28).getTime(), dates.get(2));
        assertEquals(28, panel.wheels[2].getItemsCount());
    }
}
