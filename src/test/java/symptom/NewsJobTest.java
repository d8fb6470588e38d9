/*
 * Exercises NewTypeActivity in the two modes that an int extra selects, 1 for flash news and 2 for
 * the calendar, plus NewsListActivity's notices and CalendarFragment's filtering. Screens start
 * through AppStart.start, and the main looper is drained after each step. Server answers are
 * controlled by placing an anonymous HttpClient subclass in its static instance field. The
 * calendar tests first bring the list to a state where the filter hides every row, then check that
 * picking or retrying a day still sends a request.
 */
package symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import helicopter.manager.form.lot.NewTypeActivity;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The news area's screens: flash news and the calendar (the menu's NewTypeActivity), the notice list. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @After
    public void reset() {
        // The client field is static, so without this a fake client would keep answering in later
        // tests.
        anger.HttpClient.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent menuIntent(Class<?> screen, int type) {
        // The screen type goes under the key that StringDecoder.decode returns; the tests use 1
        // for flash news and 2 for the calendar.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(resemble.StringDecoder.decode("", ""), type);
    }

    @Test
    public void flashNewsShowsItsTitleAndLoadsIntoItsTimeline() throws Exception {
        NewTypeActivity screen = (NewTypeActivity) AppStart.start(menuIntent(NewTypeActivity.class, 1));
        idle();
        assertTrue(AppStart.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.flash)));
        assertEquals(screen.detailFragment.adapter, screen.detailFragment.listView.getAdapter());
        // animLayout stays visible until data arrives; the next test shows onDataLoaded hiding it.
        assertEquals(View.VISIBLE, screen.detailFragment.animLayout.getVisibility());
    }

    @Test
    public void flashNewsListsEachRowThatTheServerAnswers() throws Exception {
        NewTypeActivity screen = (NewTypeActivity) AppStart.start(menuIntent(NewTypeActivity.class, 1));
        idle();
        position.NewsList answer = new position.NewsList();
        // Two rows, each holding one millisecond timestamp string.
        org.json.JSONArray rows = new org.json.JSONArray("[{\"\":\"1765872000000\"},{\"\":\"1765785600000\"}]");
        for (int i = 0; i < rows.length(); i++) {
            answer.add(answer.newItem(rows.getJSONObject(i)));
        }
        // The answer is handed straight to the fragment, with no request involved.
        screen.detailFragment.onDataLoaded(answer);
        idle();
        assertEquals(2, screen.detailFragment.adapter.getItemCount());
        assertEquals(View.GONE, screen.detailFragment.animLayout.getVisibility());
        // latestTimestamp gives the last row's value, 1765785600000, not the larger value of the
        // first row.
        assertEquals(1765785600000L, screen.detailFragment.adapter.latestTimestamp());
        assertEquals(2, screen.detailFragment.listView.getLayoutManager().getChildCount());
    }

    @Test
    public void calendarDayTappedIsTheDayAskedForAndTheFailedLoadShowsTheError() throws Exception {
        NewTypeActivity screen = (NewTypeActivity) AppStart.start(menuIntent(NewTypeActivity.class, 2));
        idle();
        assertTrue(AppStart.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.calendar_1)));
        ViewGroup days = screen.findViewById(R.id.view_date_tab_new);
        // The day strip holds seven tabs, and tab 0 is a Sunday.
        assertEquals(7, days.getChildCount());
        TextView sunday = (TextView) days.getChildAt(0);
        sunday.performClick();
        idle();
        // The filter's date is the day the fragment asks the server for, so it must match the
        // tapped tab's weekday and day of month.
        Calendar asked = screen.listFragment.filter.date;
        assertEquals(Calendar.SUNDAY, asked.get(Calendar.DAY_OF_WEEK));
        assertEquals(sunday.getText().toString(), String.valueOf(asked.get(Calendar.DAY_OF_MONTH)));
        assertTrue(((ViewGroup) screen.findViewById(R.id.view_date_tab_new)).getChildAt(0).isSelected());
        // No answer comes for that day in this test, so the load fails and the error layout shows.
        assertEquals(View.VISIBLE, screen.listFragment.errorLayout.getVisibility());
    }

    static final String DAY = "{\"\":[{\"\":3}]}"; // one holiday row (the hidden keys are all empty)

    /** The calendar whose filter matches no row; the server then answers each day with DAY. */
    static NewTypeActivity calendarFilteredToNothing(final List<String> daysAsked) throws Exception {
        // The answer is kept in a one-element array so that the anonymous client sees each later
        // change the test makes.
        final String[] answer = {DAY}; // null fails, "" stays on its way
        anger.HttpClient.instance = new anger.HttpClient(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                // Records one parameter of every request, so callers can count requests by the
                // list's size.
                daysAsked.add(params.get(""));
                if (answer[0] == null) postFailure("", "", callback);
                else if (!answer[0].isEmpty()) postResult((T) answer[0], callback);
                // Answers are delivered directly through postResult or postFailure, so no Call is
                // returned.
                return null;
            }
        };
        NewTypeActivity screen = (NewTypeActivity) AppStart.start(menuIntent(NewTypeActivity.class, 2));
        idle();
        screen.findViewById(R.id.ll_filter).performClick(); // the filter, opened on the day's row, and closed
        AlertDialog filter = screen.listFragment.calendarHeader.filterDialog.dialog;
        // The negative button closes the filter without changing it.
        filter.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        answer[0] = null; // the next day fails; on the one after, the answer is on its way
        // Day 1 fails and day 2 is left unanswered, so the screen goes through both an error and a
        // pending load before the filter is applied.
        pickDay(screen, 1);
        answer[0] = "";
        pickDay(screen, 2);
        screen.findViewById(R.id.ll_filter).performClick(); // its category ticked matches no row now
        filter.getListView().performItemClick(null, 0, 0);
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The empty title shows because the ticked category matches none of the rows.
        assertEquals(View.VISIBLE, screen.listFragment.emptyTitleView.getVisibility());
        // DAY is restored so that later requests in the calling test get one row each.
        answer[0] = DAY;
        return screen;
    }

    /**
     * Taps the day tab at the given index on the strip, then drains the main looper.
     */
    static void pickDay(NewTypeActivity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.view_date_tab_new)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void aDayPickedAfterTheFilterMatchedNothingIsAskedFor() throws Exception {
        List<String> daysAsked = new ArrayList<>();
        NewTypeActivity screen = calendarFilteredToNothing(daysAsked);
        // Takes the request count so far, so only the next pick is measured.
        int asked = daysAsked.size();
        pickDay(screen, 3);
        // Exactly one new request: a filter that matched nothing did not stop the fragment asking
        // for a new day.
        assertEquals(asked + 1, daysAsked.size());
        assertEquals(View.GONE, screen.listFragment.animLayout.getVisibility());
        assertEquals(1, screen.listFragment.adapter.getItemCount());
    }

    @Test
    public void theEmptyDayTappedOnceTheFilterIsClearedIsAskedForAgain() throws Exception {
        List<String> daysAsked = new ArrayList<>();
        NewTypeActivity screen = calendarFilteredToNothing(daysAsked);
        AlertDialog filter = screen.listFragment.calendarHeader.filterDialog.dialog;
        screen.findViewById(R.id.ll_filter).performClick(); // the category unticked: no filter
        filter.getListView().performItemClick(null, 0, 0);
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int asked = daysAsked.size();
        // Tapping the empty layout retries the day that showed nothing.
        screen.listFragment.emptyLayout.performClick();
        idle();
        assertEquals(asked + 1, daysAsked.size());
        // The retry sent one more request, and the single row of DAY is listed.
        assertEquals(1, screen.listFragment.adapter.getItemCount());
    }

    @Test
    public void noticeListAsksAGuestToLogIn() throws Exception {
        among.democrat.guess.constant.NewsListActivity screen = (among.democrat.guess.constant.NewsListActivity)
                AppStart.start(new Intent(RuntimeEnvironment.getApplication(), among.democrat.guess.constant.NewsListActivity.class)
                        .putExtra(resemble.StringDecoder.decode("", ""), "1"));
        idle();
        assertFalse(screen.isFinishing());
        // With nobody logged in, the screen stays open and shows its no-message layout in place of
        // the list.
        assertEquals(View.VISIBLE, screen.noMessageLayout.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    @Test
    public void noticeTappedIsMarkedReadAndOpensItsMessage() throws Exception {
        among.democrat.guess.constant.NewsListActivity screen = (among.democrat.guess.constant.NewsListActivity)
                AppStart.start(new Intent(RuntimeEnvironment.getApplication(), among.democrat.guess.constant.NewsListActivity.class)
                        .putExtra(resemble.StringDecoder.decode("", ""), "1"));
        idle();
        // The notice is added straight to newsItems and then clicked at position 0 through the
        // adapter's listener, with a null view.
        law.write.resist.actor.NoticeListResponse.Result notice = new law.write.resist.actor.NoticeListResponse.Result();
        notice.id = 42;
        notice.title = "Holiday hours";
        screen.newsItems.add(notice);
        screen.adapter.getOnItemClickListener().onItemClick(screen.adapter, null, 0);
        // The click marks the notice read on the same object and opens it in WebPageActivity.
        assertTrue(notice.isRead);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(among.democrat.beach.incredible.WebPageActivity.class.getName(), next.getComponent().getClassName());
    }
    @Test
    public void calendarPickerMovesTheDayTabsToThePickedDay() throws Exception {
        NewTypeActivity screen = (NewTypeActivity) AppStart.start(menuIntent(NewTypeActivity.class, 2));
        idle();
        screen.findViewById(R.id.tv_ib_calendar).performClick();
        idle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Taps the first view found showing "20" in the picker.
        withText(picker.getWindow().getDecorView(), "20").performClick();
        idle();
        assertFalse(picker.isShowing());
        // After the pick, the strip has a tab for day 20 and it is selected, matching the header's
        // selectedDate.
        assertTrue(withText(screen.findViewById(R.id.view_date_tab_new), "20").isSelected());
        assertEquals(20, screen.listFragment.calendarHeader.selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Depth-first search for the first TextView whose text equals text, checking the view itself
     * before its children. A view that is not a ViewGroup stops the loop at once, and the search
     * gives null when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds a DATA-type entry with the given category and level.
     */
    static worry.CalendarData.Entry entry(String category, int level) {
        worry.CalendarData.Entry entry = new worry.CalendarData.Entry();
        entry.type = worry.CalendarData.Entry.DATA;
        entry.category = category;
        entry.level = level;
        return entry;
    }

    @Test
    public void calendarFilterKeepsTheChosenCategoriesAndLevels() {
        get.CalendarFragment calendar = get.CalendarFragment.newInstance(false);
        contribute.CalendarFilter filter = new contribute.CalendarFilter();
        filter.addCategory("US");
        // Before any items are set, filterItems returns null rather than an empty list.
        assertEquals(null, calendar.filterItems(filter));
        worry.CalendarData.Entry usLow = entry("US", 2);
        worry.CalendarData.Entry usHigh = entry("US", 3);
        calendar.items = new java.util.ArrayList<>(java.util.Arrays.asList(usLow, entry("EU", 2), usHigh));
        // Only the US entries pass the category filter, in their original order.
        assertEquals(java.util.Arrays.asList(usLow, usHigh), calendar.filterItems(filter));
        filter.addExcluded("3");
        // After addExcluded("3"), only the level-3 entry is left, so the added level is the one
        // kept.
        assertEquals(java.util.Arrays.asList(usHigh), calendar.filterItems(filter));
    }
}
