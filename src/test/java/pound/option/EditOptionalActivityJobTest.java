/*
 * Checks the watchlist editor as the Quotes tab's edit button opens it. Before each test, the home
 * screen is started, its started activities are drained, and the editor is started from the intent
 * that openShapeWeekend records. Tests cover the empty state and the product picker, a result
 * passing back through the picker to the editor, the delete count's span, reordering, and the done
 * button. Shared singletons changed by a test are reset in finally.
 */
package pound.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import law.soft.mortgage.whether.QuoteSelfAddActivity;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The watchlist editor, as the Quotes tab's edit button opens it: an empty list offers to add products. */
@RunWith(RobolectricTestRunner.class)
public class EditOptionalActivityJobTest {

    Application app;
    EditOptionalActivity editor;

    @Before
    public void openEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The click guard's last time is static, so it is reset here; otherwise the first tap
        // could fall inside an earlier test's interval and be dropped.
        sudden.Badge.lastClickTime = 0; // a tap in an earlier test is not a double tap here
        MainActivity main = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue until the editor's intent is the next one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-start guide, started with the home screen
        }
        anger.JetSelf.openShapeWeekend(main, "");
        editor = (EditOptionalActivity) AppStart.start(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyWatchlistOffersToAddProductsInThePicker() throws Exception {
        assertTrue(AppStart.texts(editor.getWindow().getDecorView()).contains("Edit products"));
        assertEquals(View.VISIBLE, editor.emptyLayout.getVisibility());
        assertEquals(View.GONE, editor.deleteLayout.getVisibility());
        editor.emptyIcon.performClick();
        // The picker is started for a result, so the editor can hear when a product is added.
        Intent next = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(QuoteSelfAddActivity.class.getName(), next.getComponent().getClassName());

        Activity picker = AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppStart.texts(picker.getWindow().getDecorView()).contains("Add products"));
        picker.findViewById(R.id.title_left_btn).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aProductAddedFurtherOnClosesThePickerAndTheEditor() throws Exception {
        editor.findViewById(R.id.title_left_btn).performClick();
        Intent next = shadowOf(editor).getNextStartedActivityForResult().intent;
        QuoteSelfAddActivity picker = (QuoteSelfAddActivity) AppStart.start(next);
        shadowOf(Looper.getMainLooper()).idle();

        // Result code 120 from a product screen opened by the picker closes the picker with the
        // same code.
        picker.onActivityResult(0, 120, null); // the product's screen, opened from the picker: added
        assertTrue(picker.isFinishing());
        assertEquals(120, shadowOf(picker).getResultCode());
        // Hands the picker's result to the editor, which then closes with 120 too.
        shadowOf(editor).receiveResult(next, shadowOf(picker).getResultCode(), null);
        assertTrue(editor.isFinishing());
        assertEquals(120, shadowOf(editor).getResultCode());
    }

    @Test
    public void theDeleteCountColoursJustTheNumber() {
        editor.showSelectedCount(12);
        android.text.Spanned shown = (android.text.Spanned) editor.delNum.getText();
        // "Delete (" is 8 characters, so the one colour span must cover 8 to 10, just the "12".
        assertEquals("Delete (12)", shown.toString());
        Object[] spans = shown.getSpans(0, shown.length(), android.text.style.ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("12", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void toTopOnADraggedRowMovesThatProductFirst() {
        glance.ProductManager store = glance.ProductManager.getInstance();
        for_.Product[] products = new for_.Product[3];
        try {
            for (int i = 0; i < 3; i++) {
                products[i] = new for_.Product();
                // Each product gets the id 2, 3 or 4 and is put in the store under that id, so the
                // editor can find it from the kept list.
                products[i].put("", String.valueOf(i + 2));
                store.itemsById.put(String.valueOf(i + 2), products[i]);
            }
            military.SelectionCache.getInstance().itemIds.addAll(java.util.List.of("2", "3", "4")); // the watchlist as kept
            // Rebuilds the adapter from the kept ids "2", "3", "4".
            editor.updateEmptyState();
            androidx.recyclerview.widget.RecyclerView list = editor.recyclerView;
            // Measure specs of 0 are unspecified, and the fixed layout makes all three rows.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // the first row dragged to the end, a step at a time as the drag helper reports it; moved rows are not rebound
            editor.adapter.onItemMove(0, 1);
            editor.adapter.onItemMove(1, 2);
            list.layout(0, 0, 1000, 2000);
            // Two single steps move the first product from position 0 to 2.
            assertSame(products[0], editor.adapter.getModel(2));
            // Resets the throttle so the to-top tap is not dropped.
            assign.TimeUtil.lastTime = 0;
            list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.to_top).performClick();
            assertSame(products[0], editor.adapter.getModel(0));
            // To-top reorders the adapter, and the kept id list stays in its first order.
            assertEquals(java.util.List.of("2", "3", "4"), military.SelectionCache.getInstance().itemIds);
        } finally {
            // The singletons outlive this test, so the ids, saved items and store entries are
            // cleared even if an assertion fails.
            military.SelectionCache.getInstance().itemIds.clear();
            support.Prefs.getInstance().saveItems("");
            for (int i = 2; i <= 4; i++) {
                store.itemsById.remove(String.valueOf(i));
            }
        }
    }

    @Test
    public void doneClosesTheEditor() {
        // The right title button is done, and it closes the editor.
        editor.findViewById(R.id.title_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
