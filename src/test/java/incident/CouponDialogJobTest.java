/*
 * Starts the home screen through AppStart, then calls breakfast.PopupController.showGroupDialog
 * directly with coupon lists built from JSON, and reads the GroupDialog's fields. A list of one
 * coupon must show layout1 with its amount and a title built from the trade-time string. A list of
 * two must show layout2, whose couponList has one row per coupon once it is measured and laid out.
 * The dialog read after the first call is checked again after the second, so the second call must
 * refill the controller's existing groupDialog.
 */
package incident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's coupon pop-up, as the pop-up controller shows a group: one coupon shows its amount and end date, two go into the list. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogJobTest {

    @Test
    public void oneCouponShowsItsAmountAndEndDateAndTwoFillTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        // Runs the main looper's queued work so that the start has finished before the controller
        // is made.
        shadowOf(Looper.getMainLooper()).idle();
        breakfast.PopupController controller = new breakfast.PopupController(home);

        // The coupon's values are read under hidden names, which all read "" here: one value stands for each.
        position.BeanList one = new position.BeanList();
        one.add(one.newItem(new JSONObject("{\"\":\"20\"}")));
        controller.showGroupDialog(one);
        // Idles the main looper so that any work the call posted has run before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        GroupDialog dialog = controller.groupDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.layout1.getVisibility());
        assertEquals("20", dialog.money1.getText().toString());
        // The title string is formatted with the same value as the amount.
        assertEquals(app.getString(R.string.dialog_coupon_trade_time_title, "20"), dialog.title.getText().toString());
        // Dismissed so that the second call has to show the dialog again.
        dialog.dismiss();

        position.BeanList two = new position.BeanList();
        two.add(two.newItem(new JSONObject("{\"\":\"5\"}")));
        two.add(two.newItem(new JSONObject("{\"\":\"8\"}")));
        controller.showGroupDialog(two);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.layout2.getVisibility());
        // The rows are counted only after an exact measure and layout. A 900 by 600 area gives
        // both rows room.
        dialog.couponList.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        dialog.couponList.layout(0, 0, 900, 600);
        assertEquals(2, dialog.couponList.getChildCount());
        // The second row holds the second coupon, 8, both as its amount and inside its
        // dialog_coupon_trade_time_title2 text.
        assertEquals("8", ((TextView) dialog.couponList.getChildAt(1).findViewById(R.id.money_view1)).getText().toString());
        assertEquals(app.getString(R.string.dialog_coupon_trade_time_title2, "8"), ((TextView) dialog.couponList.getChildAt(1).findViewById(R.id.money_view3)).getText().toString());
    }
}
