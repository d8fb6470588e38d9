/*
 * Builds a TipDialog through its Builder with a message and a button text but no title, shows it
 * on a bare Activity, and reads its titleView, messageView and button fields. The unset title must
 * leave titleView GONE, and a click on the button must dismiss the dialog even though no listener
 * was given.
 */
package ocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tip dialog shows the builder's texts, hides an empty title, and its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void showsTextsAndClosesOnItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.setMessage("Order expired");
        builder.setButtonText("OK");
        TipDialog dialog = builder.build(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals("Order expired", dialog.messageView.getText().toString());
        assertEquals("OK", dialog.button.getText().toString());
        // The builder was given no click listener, so the dismissal must come from the dialog's
        // own handling of its button.
        dialog.button.performClick();
        assertFalse(dialog.isShowing());
    }
}
