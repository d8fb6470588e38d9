package target.reservation.senate.nerve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The withdraw records' date range (domestic.TimePickerDialog), reached from the Me tab's Withdraw: its
 * withdraw types -> the first type's form -> Records -> Pick dates. The picked range reloads the records.
 */
@RunWith(RobolectricTestRunner.class)
public class DepoDrawRecordActivityJobTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void tap(View view) {
        sudden.Badge.lastClickTime = 0;
        assign.TimeUtil.lastTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static Activity next(Activity from) throws Exception {
        Activity next = AppStart.start(shadowOf(from).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next;
    }

    int requests;

    @After
    public void reset() {
        anger.ProcessWise.instance = null;
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 0;
        anger.ChairHand.laparotome().helix = false;
    }

    @Test
    public void pickedDatesReloadTheRecordsAndCancelLeavesThem() throws Exception {
        MainActivity main = (MainActivity) AppStart.start(new Intent(app(), MainActivity.class));
        main.getSupportFragmentManager().beginTransaction().remove(main.claimFragment).commitNow();
        main.currentFragment = null;
        main.showCorporationTab(); // the Me tab (the tabs' hidden keys are all "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the account's checks as the server last gave them: all passed; the server's withdraw types: one
        water.JetSelf.stateOne = water.JetSelf.stateTwo = water.JetSelf.stateThree = water.JetSelf.stateFour = 2;
        anger.ChairHand.laparotome().helix = true;
        anger.ProcessWise.instance = new anger.ProcessWise(app()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ByMexican<T> callback) {
                requests++;
                postResult((T) "{\"\":[{\"\":\"1\"}]}", callback);
                return null;
            }
        };
        tap(main.corporationFragment.getView().findViewById(R.id.tv_me_main_withdraw));
        Activity types = AppStart.start(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(types.findViewById(R.id.type_layout1));
        Activity form = next(types);
        tap(form.findViewById(R.id.title_right_btn));
        DepoDrawRecordActivity records = (DepoDrawRecordActivity) next(form);

        tap(records.findViewById(R.id.tvhistorytime));
        domestic.TimePickerDialog picker = (domestic.TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        Calendar day = Calendar.getInstance();
        // at most 90 days back
        assertTrue(picker.datePicker.getMinDate() <= day.getTimeInMillis() - 89L * 24 * 3600 * 1000);
        int shown = requests;
        tap(picker.findViewById(R.id.time_cancel));
        assertFalse(picker.isShowing());
        assertEquals(shown, requests);

        tap(records.findViewById(R.id.tvhistorytime));
        tap(picker.findViewById(R.id.start_time));
        day.add(Calendar.DAY_OF_MONTH, -10);
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.findViewById(R.id.end_time));
        day.add(Calendar.DAY_OF_MONTH, 7);
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Date start = (Date) records.startTime.getTag();
        Date end = (Date) records.endTime.getTag();
        assertEquals(7L, Math.round((end.getTime() - start.getTime()) / (24 * 3600 * 1000.0)));
        int before = requests;
        tap(picker.findViewById(R.id.time_sure));
        assertFalse(picker.isShowing());
        assertTrue(requests > before);
    }
}
