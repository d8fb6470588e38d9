package ear;

import static ear.OutageRecordJobTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.mktapp.R;

import constant.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reimbursements: a claim filled in on the form is saved and listed with its amount and the total. */
@RunWith(RobolectricTestRunner.class)
public class ReimburseRecordJobTest {

    @Test
    public void aClaimAddedThroughTheFormIsListedAndTotalled() throws Exception {
        OutageRecordJobTest.emptyDatabase();
        BaseActivityTest.Screen screen = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        ReimburseRecordFragment list = new ReimburseRecordFragment();
        screen.showFragment(list, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getView();
        settle(() -> root.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyLayout).getVisibility());

        root.findViewById(R.id.headerRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getCurrentFragment() instanceof AddReimburseFragment);
        View form = screen.getCurrentFragment().getView();
        ((TextView) form.findViewById(R.id.reimburseMoneyInput)).setText("120");
        ((TextView) form.findViewById(R.id.reimburseDateInput)).setText("2026/12/16");
        ((Spinner) form.findViewById(R.id.reimburseCostTypeInput)).setSelection(2);
        ((Spinner) form.findViewById(R.id.reimburseItemTypeInput)).setSelection(1);
        ((Spinner) form.findViewById(R.id.reimburseApplyStatusInput)).setSelection(1);
        ((TextView) form.findViewById(R.id.reimburseDetailInput)).setText("Taxi to the client");
        form.findViewById(R.id.reimburseSubmit).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(list, screen.getCurrentFragment());

        RecyclerView rows = root.findViewById(R.id.recyclerView);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.contentLayout).getVisibility());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("2026/12/16", ((TextView) row.findViewById(R.id.tvValueSecond)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvValueThird)).getText().toString().startsWith("120"));
        assertEquals("120", ((TextView) root.findViewById(R.id.tvTotalCash)).getText().toString());
    }
}
