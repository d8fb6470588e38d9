/*
 * Runs an upgrade download on a background thread and reports each step to a handler looked up by
 * a key from the start intent. onStartCommand turns a start away while UpgradeStatus.downloading
 * is set. download streams the response into one fixed file in the download folder, calling send
 * for the start and for each new percent. The thread then sends the final done-or-failed message,
 * clears the flag and stops the service.
 */
package criteria.current.satisfaction.soccer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an upgrade's package into the download folder and reports to the handler that the
 * upgrade dialog saved in minister.HandlerHolder: 0 started, 1 progress (arg1 percent, with the
 * bytes done and in all), 2 failed, 3 done.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // A start with no extras, or one that comes while the flag is set, stops only its own
        // start id. START_NOT_STICKY means the system does not redeliver it.
        if (extras == null || UpgradeStatus.downloading) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = extras.getString(resemble.StringDecoder.decode("", ""));
        final Handler handler = minister.HandlerHolder.get(extras.getString(resemble.StringDecoder.decode("", "")));
        // Set before the thread starts, so a second start that arrives while this one runs is
        // turned away by the check above.
        UpgradeStatus.downloading = true;
        new Thread(() -> {
            // download returns false on any exception, so the last message is 3 only when the
            // stream was copied to its end, and 2 otherwise. The flag is cleared only after that
            // message is sent.
            send(handler, download(url, handler) ? 3 : 2, 0, 0, 0);
            UpgradeStatus.downloading = false;
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public final boolean download(String url, Handler handler) {
        send(handler, 0, 0, 0, 0);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length. The rate then stays 0, so only one
            // progress message is sent.
            long total = connection.getContentLength();
            File file = new File(anger.PathConfig.getInstance().getDownloadDir(), anger.AppConfig.apkFileName);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastRate = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, done 4096 of total 10000 gives 40. A message goes out only when
                    // the whole percent changes, so a known length yields at most 101 progress
                    // messages.
                    int rate = total > 0 ? (int) (done * 100 / total) : 0;
                    if (rate != lastRate) {
                        lastRate = rate;
                        send(handler, 1, rate, done, total);
                    }
                }
            } finally {
                // Runs after the try-with-resources has closed both streams, whether the copy
                // ended or threw.
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            shoe.LogUtils.e(e);
            return false;
        }
    }

    public final void send(Handler handler, int what, int rate, long done, long total) {
        // With no handler saved under the key, every report is dropped, but the download itself
        // still runs.
        if (handler == null) {
            return;
        }
        // what carries the step code and arg1 the percent. The byte counts travel in the message's
        // data bundle.
        Message message = handler.obtainMessage(what, rate, 0);
        message.getData().putLong(resemble.StringDecoder.decode("", ""), done);
        message.getData().putLong(resemble.StringDecoder.decode("", ""), total);
        handler.sendMessage(message);
    }
}
