/*
 * These tests write to the Room database through its DAO on a helper thread and read it back
 * through WorkRecordViewModel's LiveData. That LiveData only delivers once Robolectric's main
 * looper is idled, so each read polls: it sleeps briefly, drains the looper, and stops when a
 * value arrives or the attempts run out. All tests run in one process and use the database
 * singleton and the stored login, so the last test compares against the size it first finds rather
 * than assuming an empty table.
 */
package com.mimedor.mktapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mimedor.mktapp.model.record.WorkRecordItem;
import com.mimedor.mktapp.model.viewmodel.WorkRecordViewModel;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import northern.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import volunteer.WorkRecordAccess;

/** The office records' database: a record stored through its DAO reaches the records screen's view model, and deleting it empties the list. */
@RunWith(RobolectricTestRunner.class)
public class XHSBDatabaseTest {

    /** Room refuses the main thread; the screens write from a background one. */
    static void inBackground(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // The join blocks until the work has run, so the caller never reads before the insert or
        // delete is done.
        thread.join();
    }

    /** The overtime list the records screen shows, as its view model hands it on. */
    static List<WorkRecordItem> read(WorkRecordViewModel model) throws InterruptedException {
        List<WorkRecordItem> seen = new ArrayList<>();
        // This observer has no lifecycle and is never removed. Each delivery replaces the list, so
        // seen holds the newest value.
        model.getWorkList().observeForever(list -> {
            seen.clear();
            seen.addAll(list);
        });
        // The loop makes at most 40 rounds of 25 ms, about one second, and stops early once a
        // non-empty list is seen. For an empty table it runs to the end and returns an empty list,
        // which is how the deletion check gets 0.
        for (int i = 0; i < 40 && seen.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen;
    }

    @Test
    public void anOvertimeRecordIsStoredReadBackAndDeleted() throws Exception {
        XHSBDatabase database = XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // A second call for the same login must return the very same instance.
        assertSame(database, XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        WorkRecordAccess dao = database.workRecordDao();
        inBackground(() -> dao.insert(new WorkRecordItem(0, "2026/12/16 18:00", "2026/12/16 20:30", "Applied", "Release")));

        List<WorkRecordItem> stored = read(new WorkRecordViewModel(RuntimeEnvironment.getApplication()));
        assertEquals(1, stored.size());
        assertEquals("Release", stored.get(0).getWorkReason());
        assertEquals("2026/12/16 20:30", stored.get(0).getEndTime());

        inBackground(() -> dao.delete(stored.get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        inBackground(() -> { });
        // A new view model starts a new query, so the earlier observer's list cannot hide the
        // deletion.
        assertEquals(0, read(new WorkRecordViewModel(RuntimeEnvironment.getApplication())).size());
    }

    @Test
    public void anotherAccountGetsItsOwnDatabase() {
        AppPreferences.getInstance().saveLogin("13800138000", "abc12345", true, "0");
        XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        // The first getInstance call opened the database for the first phone. After the login
        // changes, the same call must hand back one owned by the new phone.
        AppPreferences.getInstance().saveLogin("13900139000", "abc12345", true, "0");
        assertEquals("13900139000", XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).ownerPhone());
    }

    @Test
    public void aClearedRecordsModelNoLongerFollowsTheTable() throws Exception {
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication());
        ViewModelStore left = new ViewModelStore();
        WorkRecordViewModel gone = new ViewModelProvider(left, factory).get(WorkRecordViewModel.class);
        WorkRecordViewModel shown = new ViewModelProvider(new ViewModelStore(), factory).get(WorkRecordViewModel.class);
        // The loop waits up to 400 × 25 ms, about ten seconds, until both models have their first
        // list.
        for (int i = 0; i < 400 && (gone.getWorkList().getValue() == null || shown.getWorkList().getValue() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int before = gone.getWorkList().getValue().size();
        // Clearing the store ends the gone model's life while shown stays alive.
        left.clear();

        WorkRecordAccess dao = XHSBDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).workRecordDao();
        inBackground(() -> dao.insert(new WorkRecordItem(0, "2026/12/16 18:00", "2026/12/16 20:30", "Applied", "Release")));
        for (int i = 0; i < 400 && shown.getWorkList().getValue().size() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, shown.getWorkList().getValue().size());
        // Eight more rounds, about 200 ms, give the cleared model a chance to get the insert; its
        // size must not change.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before, gone.getWorkList().getValue().size());
    }
}
