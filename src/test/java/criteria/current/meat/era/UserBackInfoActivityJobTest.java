/*
 * Replaces HttpClient's shared instance with a fake whose postJson answers according to the first
 * parameter value. It then drives UserBackInfoActivity from the ticket list to a ticket's entries,
 * into the entry detail, back again, and through the reply form. The fake answers as follows: no
 * value gives two tickets, digits give one entry, an empty value is refused with "Write a reply",
 * and any other value is recorded in replies and accepted. reset clears the instance after the
 * test so the fake does not outlive it.
 */
package criteria.current.meat.era;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hyh.ph.bn.R;
import start.AppStart;

/**
 * The user's tickets: the list, a ticket's entries (pound.must.three.grandmother.UserBackInfoFragment) and an entry
 * with its reply (pound.must.knowledge.similar.UserBackDetailFragment), each from the server's answer. The requests'
 * names are hidden (""), so the fake server tells them apart by what they carry.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBackInfoActivityJobTest {

    /**
     * Reply texts the fake server accepted, in order.
     */
    final List<String> replies = new ArrayList<>();

    @After
    public void reset() {
        anger.HttpClient.instance = null;
    }

    static void idle() {
        // Advances the main looper by 500 ms, so posted answers and delayed tasks due in that time
        // run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void pick(ListView list, int row) {
        // Clicks the row at the given position with no view and id 0, then lets the resulting work
        // run.
        list.performItemClick(null, row, 0);
        idle();
    }

    @Test
    public void aTicketsEntryOpensAndTheReplyIsSentOrItsRefusalTold() throws Exception {
        anger.HttpClient.instance = new anger.HttpClient(RuntimeEnvironment.getApplication()) {
            @Override
            public <T> okhttp3.Call postJson(String url, HashMap<String, String> params, anger.ClientCallback<T> callback) {
                // Only the first value in iteration order decides the answer; a request with no
                // parameters is taken as the ticket list.
                String value = params.isEmpty() ? null : params.values().iterator().next();
                if (value == null) {
                    postResult((T) "[{\"\":5},{\"\":6}]", callback); // the tickets
                } else if (value.matches("\\d+")) {
                    postResult((T) "[{\"\":\"Card not received\"}]", callback); // ticket 5's entries
                } else if (value.isEmpty()) {
                    postFailure("1", "Write a reply", callback);
                } else {
                    replies.add(value);
                    postResult((T) "{}", callback);
                }
                return null;
            }
        };
        UserBackInfoActivity screen = (UserBackInfoActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), UserBackInfoActivity.class));
        idle();
        // The two tickets in the fake's answer give two rows.
        assertEquals(2, screen.listFragment.adapter.getCount());
        pick(screen.listFragment.listView, 0);
        // Picking a ticket switches to infoFragment1, the entries fragment.
        assertSame(screen.infoFragment1, screen.currentFragment);
        assertEquals(List.of("Card not received"), List.of(screen.infoFragment1.adapter.getItem(0)));
        // the entry, to read
        pick(screen.infoFragment1.listView, 0);
        pound.must.knowledge.similar.UserBackDetailFragment detail = screen.infoFragment2;
        assertSame(detail, screen.currentFragment);
        assertEquals("Card not received", detail.contentView.getText().toString());
        // Opened from a row, the detail is for reading only, so its reply field is hidden.
        assertEquals(View.GONE, detail.replyInput.getVisibility());
        // back to the entries; their title's right button replies
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(screen.infoFragment1, screen.currentFragment);
        // Zeroing the last click time lets the next tap pass the double-tap check in sudden.Badge.
        sudden.Badge.lastClickTime = 0;
        // The title's right button opens the same detail fragment, this time with the reply field
        // shown.
        screen.titleBar.rightButton.performClick();
        idle();
        assertSame(detail, screen.currentFragment);
        assertEquals(View.VISIBLE, detail.replyInput.getVisibility());
        sudden.Badge.lastClickTime = 0;
        // Submitting the empty field sends "" and shows the server's refusal as a toast.
        detail.submitButton.performClick();
        idle();
        assertEquals("Write a reply", ShadowToast.getTextOfLatestToast());
        detail.replyInput.setText("Still waiting");
        sudden.Badge.lastClickTime = 0;
        detail.submitButton.performClick();
        idle();
        // Only the non-empty reply reached the fake, and the field is cleared after it is
        // accepted.
        assertEquals(List.of("Still waiting"), replies);
        assertEquals("", detail.replyInput.getText().toString());
    }
}
