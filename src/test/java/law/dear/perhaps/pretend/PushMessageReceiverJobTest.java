/*
 * Calls the receiver's opened-notification callback directly, with a push SDK NotificationMessage
 * whose extras are a JSON object. It then takes the next activity start that Robolectric recorded
 * on the application. That start must target ComWelcomeActivity, matched by class name, and must
 * carry the orderId key from the extras as a string extra.
 */
package law.dear.perhaps.pretend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens the app from its start screen, with the notification's extras. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverJobTest {

    @Test
    public void openedNotificationStartsTheAppWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"orderId\":\"A17\"}";

        new PushMessageReceiver().onNotifyMessageOpened(app, message);

        // A null here means the callback started no activity at all.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.base.act.ComWelcomeActivity", next.getComponent().getClassName());
        assertEquals("A17", next.getStringExtra("orderId"));
    }
}
