/*
 * Opens the reimbursement list from home item 2 and checks its form's refusals: an untouched form,
 * and an amount of 12.5 with the other fields filled. It then saves a claim of 120 and finds it
 * listed with that amount as both the row's value and the list total. Office helpers do the
 * tapping, waiting and dialog confirming; the spinners are set by index.
 */
package ear;

import static ear.Office.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import com.mimedor.mktapp.ui.activity.XHSBMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reimbursements, from the office home's reimbursement item: a form with no amount or one that is not whole is refused, a claim filled in on the form is saved and listed with its amount and the total. */
@RunWith(RobolectricTestRunner.class)
public class ReimburseRecordJobTest {

    @Test
    public void aClaimAddedThroughTheFormIsListedAndTotalled() throws Exception {
        XHSBMainActivity main = Office.open(true);
        BaseFragment list = Office.openFromHome(main, 2);
        assertTrue(list instanceof ReimburseRecordFragment);
        View root = list.getView();
        // A fresh list shows emptyLayout, since Office.open has emptied the tables.
        View form = Office.openTheForm(main, list, R.id.emptyLayout, AddReimburseFragment.class);
        // Submitting the untouched form yields the empty-amount message; refusal closes that
        // dialog so the form can be filled.
        assertEquals(main.getString(R.string.money_is_empty), Office.refusal(form, R.id.reimburseSubmit));
        ((TextView) form.findViewById(R.id.reimburseMoneyInput)).setText("120");
        ((TextView) form.findViewById(R.id.reimburseDateInput)).setText("2026/12/16");
        ((Spinner) form.findViewById(R.id.reimburseCostTypeInput)).setSelection(2);
        ((Spinner) form.findViewById(R.id.reimburseItemTypeInput)).setSelection(1);
        ((Spinner) form.findViewById(R.id.reimburseApplyStatusInput)).setSelection(1);
        ((TextView) form.findViewById(R.id.reimburseDetailInput)).setText("Taxi to the client");
        // After the confirm dialog, the page before the form is current again, and it reloads the
        // new claim asynchronously.
        Office.submitAndConfirm(main, form, R.id.reimburseSubmit);

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // With one row, the content layout takes over from the empty one.
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16", ((TextView) row.findViewById(R.id.tvValueSecond)).getText().toString());
        // The row's amount only has to begin with 120, since text may follow the number.
        assertTrue(((TextView) row.findViewById(R.id.tvValueThird)).getText().toString().startsWith("120"));
        // With a single claim of 120, the total equals that amount.
        assertEquals("120", ((TextView) root.findViewById(R.id.tvTotalCash)).getText().toString());
    }

    @Test
    public void anAmountThatIsNotWholeIsRefusedWithAMessage() throws Exception {
        XHSBMainActivity main = Office.open(true);
        View form = Office.openTheForm(main, Office.openFromHome(main, 2), R.id.emptyLayout, AddReimburseFragment.class);
        ((TextView) form.findViewById(R.id.reimburseMoneyInput)).setText("12.5");
        ((TextView) form.findViewById(R.id.reimburseDateInput)).setText("2026/12/16");
        ((Spinner) form.findViewById(R.id.reimburseCostTypeInput)).setSelection(2);
        ((Spinner) form.findViewById(R.id.reimburseItemTypeInput)).setSelection(1);
        ((Spinner) form.findViewById(R.id.reimburseApplyStatusInput)).setSelection(1);
        // Every other field is filled, so the amount of 12.5, not a whole number, is the only
        // cause of the refusal.
        assertEquals(main.getString(R.string.money_not_whole), Office.refusal(form, R.id.reimburseSubmit));
    }
}
