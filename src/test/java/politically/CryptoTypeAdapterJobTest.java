/*
 * Checks the crypto deposit screen's coin type row. The test sets two parsed coin types on the
 * screen and refreshes the adapter, then lays out the RecyclerView so its rows exist. It then taps
 * the second row and checks that both the adapter's selected position and the screen's selected
 * type follow that row.
 */
package politically;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import conference.medication.rail.classroom.CoinTypeResponse;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import target.milk.bill.extension.EliminateSpendActivity;

/** The crypto deposit screen's coin type row: the answered types are listed, the first selected; a tap selects another. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTypeAdapterJobTest {

    @Test
    public void tappedCoinTypeBecomesTheSelectedOne() throws Exception {
        EliminateSpendActivity deposit = (EliminateSpendActivity) AppStart.start(
                new Intent(RuntimeEnvironment.getApplication(), EliminateSpendActivity.class));
        CoinTypeResponse answer = new com.google.gson.Gson().fromJson(
                "{\"data\":[{\"typeId\":\"1\",\"name\":\"USDT-ERC20\"},{\"typeId\":\"2\",\"name\":\"USDT-TRC20\"}]}",
                CoinTypeResponse.class);
        // Types go straight onto the screen, as if the server had answered, and refreshTypesFor
        // binds them.
        deposit.types = answer.getData();
        EliminateSpendActivity.refreshTypesFor(deposit);
        RecyclerView list = deposit.findViewById(R.id.rv_c_type);
        // Without an exact measure and a layout, the list creates no view holders and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(deposit.adapter, list.getAdapter());
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        int unselected = ((TextView) second.findViewById(R.id.tv_value)).getCurrentTextColor();
        // The second row starts in the unselected colour, because the first type is selected at
        // start.
        assertEquals(deposit.getResources().getColor(R.color.color_b), unselected);

        second.findViewById(R.id.ll_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the tap, position 1 is selected and the screen's type has typeId "2", the second
        // entry of the answer.
        assertEquals(1, deposit.adapter.selectedPosition);
        assertEquals("2", deposit.selectedType.getTypeId());
    }
}
