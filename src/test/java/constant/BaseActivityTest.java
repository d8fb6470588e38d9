package constant;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ear.BaseFragment;
import immediate.DialogListener;

/**
 * The office screens' base: fragments shown in R.id.fragmentFl, the back key walking them back, and
 * its one confirm dialog. No office screen builds yet, so a bare screen on the base stands in for one.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        @Override
        public int layoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData() {
        }

        @Override
        public void initViews() {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(com.mimedor.mktapp.R.id.fragmentFl);
            setContentView(frame);
        }
    }

    public static class Page extends BaseFragment {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }
    }

    Screen screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void backReturnsToThePreviousFragmentAndNeverBelowTheFirst() {
        Page first = new Page();
        Page second = new Page();
        screen.showFragment(first, true, false);
        screen.showFragment(second, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, screen.getCurrentFragment());
        assertSame(screen, first.getHostActivity());

        screen.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getCurrentFragment());
        assertTrue(first.isVisible());

        screen.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, screen.getCurrentFragment());
    }

    @Test
    public void confirmingTheDialogTellsTheListenerOnce() {
        int[] confirmed = {0};
        DialogListener listener = new DialogListener() {
            @Override
            public void onConfirm() {
                confirmed[0]++;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onPositive() {
                onConfirm();
            }

            @Override
            public void onNegative() {
                onCancel();
            }
        };
        screen.showConfirm("Leave?", listener);
        screen.showConfirm("Leave?", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.mimedor.mktapp.R.id.positiveButton).performClick();
        assertTrue(confirmed[0] == 1 && !dialog.isShowing());
    }
}
