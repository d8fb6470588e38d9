/*
 * Checks the image preview screen: it opens on two paths, deletes the shown one through the
 * confirm dialog, keeps the other in its list and pager, and on finish returns the deleted path in
 * the result intent under the same extra key.
 */
package pound.option.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The picked images' preview: deleting the shown image drops it from the list and hands it back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class NaturallySustainActivityJobTest {

    @Test
    public void deletingTheShownImageDropsItAndReportsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaturallySustainActivity.class)
                .putStringArrayListExtra(NaturallySustainActivity.IMAGE_LIST_EXTRA, new ArrayList<>(Arrays.asList("/a.png", "/b.png")));
        // setup drives the activity through create, start and resume, so the pager has its
        // adapter.
        NaturallySustainActivity preview = Robolectric.buildActivity(NaturallySustainActivity.class, intent).setup().get();
        assertEquals(2, preview.viewPager.getAdapter().getCount());

        preview.findViewById(R.id.title_right_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete in the confirm dialog removes the shown image, which is at index 0, "/a.png".
        confirm.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("/b.png"), preview.imagePaths);
        assertEquals(1, preview.viewPager.getAdapter().getCount());
        preview.finish();
        assertTrue(preview.isFinishing());
        // The result holds the deleted path, not the kept one.
        assertEquals(Arrays.asList("/a.png"), shadowOf(preview).getResultIntent().getStringArrayListExtra(NaturallySustainActivity.IMAGE_LIST_EXTRA));
    }
}
