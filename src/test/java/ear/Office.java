package ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;
import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import northern.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The office program as a user meets it: its main screen (XHSBMainActivity) over empty tables, its home
 * items and tabs tapped, a record list's empty layout and add button, a form's submit and the dialog after it.
 */
public final class Office {

    /** Lets Room's background work and the main looper settle until the check holds. */
    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The office database outlives a test in the same run; each test starts from empty tables. */
    public static void emptyDatabase() throws InterruptedException {
        Thread clear = new Thread(() -> com.mimedor.mktapp.database.XHSBDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
    }

    /**
     * Opens the database's reader connections while nothing writes. The host's SQLite refuses to open one
     * while a write is under way (SQLITE_BUSY in setLocale), which the screens' overlapping reads would
     * otherwise meet; a device opens them the same way without that refusal.
     */
    static void openReaders() throws InterruptedException {
        androidx.sqlite.db.SupportSQLiteDatabase db = com.mimedor.mktapp.database.XHSBDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase();
        Thread[] readers = new Thread[4];
        java.util.concurrent.CyclicBarrier together = new java.util.concurrent.CyclicBarrier(readers.length);
        for (int i = 0; i < readers.length; i++) {
            readers[i] = new Thread(() -> {
                try {
                    together.await();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                db.query("WITH RECURSIVE c(x) AS (SELECT 1 UNION ALL SELECT x + 1 FROM c WHERE x < 100000) SELECT count(*) FROM c").close();
            });
            readers[i].start();
        }
        for (Thread reader : readers) {
            reader.join();
        }
    }

    /** The main screen over empty tables, for a user who is signed in (true) or not. */
    public static XHSBMainActivity open(boolean signedIn) throws InterruptedException {
        AppPreferences.getInstance().putBoolean("LOGIN_STATUS", signedIn);
        emptyDatabase();
        openReaders();
        XHSBMainActivity main = Robolectric.buildActivity(XHSBMainActivity.class).setup().visible().get();
        // the home's four counts are read from the tables once; they are in before the user acts
        android.widget.TextView alerts = main.findViewById(R.id.homeAlertText);
        settle(() -> alerts.getText().length() > 0);
        return main;
    }

    /** Taps the row at the position in a list laid out at full size. */
    public static void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link of the text that starts at the given word. */
    public static void tapLink(android.widget.TextView text, String word) {
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        for (android.text.style.ClickableSpan link : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
            if (spanned.toString().startsWith(word, spanned.getSpanStart(link))) {
                link.onClick(text);
            }
        }
    }

    /** Taps the main screen's tab at the index (0 Home, 1 Report, 2 Alerts, 3 More). */
    public static void tapTab(XHSBMainActivity main, int index) {
        tapRow(main.findViewById(R.id.tabList), index);
    }

    /** The record list that the Report tab (tab 1) shows now. */
    public static BaseFragment shownList(XHSBMainActivity main) {
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseFragment) main.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.productListFl);
    }

    /** Taps the Report tab: the reports show. */
    public static BaseFragment openReportTab(XHSBMainActivity main) {
        tapTab(main, 1);
        return shownList(main);
    }

    /** Taps the home item at the position (0 leave, 1 trip, 2 reimbursement, 3 overtime): its list shows. */
    public static BaseFragment openFromHome(XHSBMainActivity main, int item) {
        tapRow(main.findViewById(R.id.homeList), item);
        return shownList(main);
    }

    /** The list shows its empty layout; the header's add button opens the form, a formClass. */
    public static View openTheForm(XHSBMainActivity main, BaseFragment list, int emptyId, Class<?> formClass) throws InterruptedException {
        View root = list.getView();
        settle(() -> root.findViewById(emptyId).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(emptyId).getVisibility());
        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(formClass.isInstance(main.getCurrentFragment()));
        return main.getCurrentFragment().getView();
    }

    /** The form's submit button saves it, the dialog that follows is confirmed, and the page before the form is back. */
    public static void submitAndConfirm(XHSBMainActivity main, View form, int submitId) throws InterruptedException {
        BaseFragment formPage = main.getCurrentFragment();
        form.findViewById(submitId).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() != formPage && main.getCurrentFragment().isVisible());
    }

    /** Taps the form's submit button and reads (and closes) the message that refuses it. */
    public static String refusal(View form, int submitId) {
        form.findViewById(submitId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog message = ShadowDialog.getLatestDialog();
        String text = ((android.widget.TextView) message.findViewById(R.id.messageText)).getText().toString();
        message.dismiss();
        return text;
    }

    /** Shows a page that nothing on the main screen opens, as the screen shows any page. */
    public static BaseFragment show(XHSBMainActivity main, BaseFragment page) {
        main.showFragment(page, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
