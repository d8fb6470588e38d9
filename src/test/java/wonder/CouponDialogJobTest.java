package wonder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyh.ph.bn.R;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/** The home screen's coupon pop-up of a mode, as the pop-up controller shows it: its title and the one coupon's amount and trade-by date. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogJobTest {

    @Test
    public void aTradeModePopUpShowsItsTitleAndTheCouponsTradeByDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = (MainActivity) AppStart.start(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        breakfast.PopupController controller = new breakfast.PopupController(home);

        // The mode and the coupon's values are hidden names, which all read "" here.
        position.BeanList list = new position.BeanList();
        list.add(list.newItem(new JSONObject("{\"\":\"20\"}")));
        controller.showModeDialog(list, "");
        shadowOf(Looper.getMainLooper()).idle();

        ModeDialog dialog = controller.modeDialog;
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.dialog_coupon_me_title2), dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, dialog.layoutView1.getVisibility());
        assertEquals("20", dialog.moneyView1.getText().toString());
        assertEquals(app.getString(R.string.dialog_coupon_trade_time_title2, "20"), dialog.moneyView3.getText().toString());
    }
}
