package protein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import criteria.current.satisfaction.soccer.DownloadService;
import criteria.current.satisfaction.soccer.UpgradeStatus;
import paint.educational.original.sake.MainActivity;
import start.AppStart;

/**
 * The notifier's upgrade: over the home screen its dialog shows the upgrade's text; "upgrade now" hands the download
 * to the service with the notifier's handler, and with no server the service reports a start and a failure to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierJobTest {

    @Test
    public void upgradeNowDownloadsThroughTheServiceAndReportsTheFailureToTheNotifier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.start(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        DownloadNotifier notifier = new DownloadNotifier();
        notifier.showDialog("Faster quotes", "http://localhost:9/upgrade.apk");
        assertTrue(notifier.upgradeDialog.isShowing());
        // the dialog's hidden line-break marker is "": a break stands between every two letters
        assertEquals("Faster quotes", notifier.upgradeDialog.contentText.getText().toString().replace("\n", ""));

        shadowOf(app).clearStartedServices();
        notifier.upgradeDialog.upgradeButton.performClick();
        assertEquals(View.VISIBLE, notifier.upgradeDialog.downloadLayout.getVisibility());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        for (int i = 0; i < 200 && UpgradeStatus.downloading; i++) {
            Thread.sleep(50);
        }
        assertFalse(UpgradeStatus.downloading);
        assertTrue(notifier.handler.hasMessages(0));
        assertTrue(notifier.handler.hasMessages(2));
        assertFalse(notifier.handler.hasMessages(3));
    }
}
