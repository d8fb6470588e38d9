package among.belief.write.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import anger.ClientCallback;

import hyh.ph.bn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;

/** The events list, as its opener starts it, listing the events the server's answer holds. */
@RunWith(RobolectricTestRunner.class)
public class PotatoUnlikeActivityJobTest {

    @Test
    public void anEventWithOneMarkShowsThatMarkAlone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        anger.JetSelf.openPotatoUnlike(host);
        PotatoUnlikeActivity events = (PotatoUnlikeActivity) AppStart.start(shadowOf(host).getNextStartedActivity());
        // the server's answer (its address is hidden): one event, whose values (read under the hidden keys, all "") are "A"
        events.eventRequest = new take.JetSelf() {
            @Override
            public void interrogator(Activity activity, String imgUrl, ClientCallback callback) {
                callback.onSuccess("{\"\":[{\"\":\"A\"}]}");
            }
        };
        events.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("A", ((TextView) events.findViewById(R.id.item_mark1)).getText().toString());
        assertEquals(View.GONE, events.findViewById(R.id.item_mark2).getVisibility());
    }
}
