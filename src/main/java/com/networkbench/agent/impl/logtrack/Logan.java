/*
 * Keeps the agent's log in one file per day and uploads a chosen day's file. init must run first:
 * it stores the config and starts the engine, and until then writes are dropped and the file
 * lookups return null. Each write finds the local midnight of the current time and, when it
 * differs from openDay, opens the file named by that millisecond value before writing, so a day's
 * file name is the decimal string of its start. The upload methods map a yyyy-MM-dd date back to
 * that same name, flush pending lines, then queue the upload on the single sender thread, so
 * uploads run one at a time in the order they were asked.
 */
package com.networkbench.agent.impl.logtrack;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The agent's day-by-day log files: writes go through the log file engine (CLoganProtocol), one file a day
 * named by the day's start time; a day's file is handed to an uploader on Logan's own thread.
 */
public class Logan {
    /**
     * Only used when the date format fails; it then rounds to a UTC day boundary, not to the local
     * midnight that dayStart otherwise returns.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 3;
    private static final int LEVEL_ERROR = 4;
    public static int STACK_INVOKE_INDEX = 8;
    public static boolean debug = LoganSettings.DEBUG;
    /**
     * One thread for all uploads: tasks run strictly one after another, in submission order.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static LoganConfig config;
    private static LoganProtocolHandler protocol;
    /**
     * Start of the day whose file the engine has open; -1 is no day start of a current time, so
     * the first write always opens a file.
     */
    private static long openDay = -1;

    /**
     * Must come before any write or upload; the key and IV bytes become strings in the platform
     * charset and maxFile is narrowed to int. Calling it again replaces config and engine but
     * keeps openDay, so a later write on the same day opens no file in the new engine.
     */
    public static synchronized void init(LoganConfig loganConfig) {
        config = loganConfig;
        protocol = CLoganProtocol.getInstance();
        protocol.logan_init(config.cachePath, config.path, (int) config.maxFile,
                new String(config.encryptKey16), new String(config.encryptIv16));
        protocol.logan_debug(debug);
    }

    /**
     * d, i, w and e differ only in the level passed on, 1 to 4.
     */
    public static void d(String tag, String log, int code) {
        write(tag, log, code, LEVEL_DEBUG);
    }

    public static void i(String tag, String log, int code) {
        write(tag, log, code, LEVEL_INFO);
    }

    public static void w(String tag, String log, int code) {
        write(tag, log, code, LEVEL_WARN);
    }

    public static void e(String tag, String log, int code) {
        write(tag, log, code, LEVEL_ERROR);
    }

    // Opens the day's file when the day changed, then writes the line to it.
    private static synchronized void write(String tag, String log, int code, int level) {
        if (protocol == null) {
            return;
        }
        // Example: with a UTC+8 default zone, a write at 00:30 local on a new day gets that day's
        // local midnight as day, which differs from openDay, so logan_open receives that
        // midnight's milliseconds as the file name.
        long now = System.currentTimeMillis();
        long day = dayStart(now);
        if (day != openDay) {
            protocol.logan_open(String.valueOf(day));
            openDay = day;
        }
        Thread thread = Thread.currentThread();
        // The first two strings go out empty; code is sent as its decimal text and the thread id
        // is narrowed to int.
        protocol.logan_write("", "", now, String.valueOf(code), tag, log, thread.getName(), (int) thread.getId(), level);
    }

    /**
     * The upload methods call this before queuing, so the file holds every line written before the
     * upload was asked for.
     */
    public static synchronized void f() {
        if (protocol != null) {
            protocol.logan_flush();
        }
    }

    // The day's files that exist, by their date, with their sizes in bytes.
    public static Map<String, Long> getAllFilesInfo() {
        if (config == null) {
            return null;
        }
        Map<String, Long> files = new HashMap<String, Long>();
        // listFiles gives null when the path is not a readable directory; the method then returns
        // an empty map.
        File[] list = new File(config.path).listFiles();
        if (list != null) {
            for (File file : list) {
                try {
                    // A file named by a day's start in milliseconds is listed under that day's
                    // yyyy-MM-dd in the default zone; two files with the same date keep only the
                    // size of the one listed last.
                    files.put(dateFormat().format(new Date(Long.parseLong(file.getName()))), file.length());
                } catch (NumberFormatException e) {
                    // not a day's file
                }
            }
        }
        return files;
    }

    // Hands each date's file to the runnable, one after the other, on Logan's thread.
    public static void s(String[] dates, final SendLogRunnable runnable) {
        // Dates that do not parse, or whose file is missing, are skipped without notice.
        for (final String date : dates) {
            final File file = dayFile(date);
            if (file == null || !file.exists()) {
                continue;
            }
            f();
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    // The same runnable gets each file in turn; since the sender thread runs one
                    // task at a time, setFile for the next date happens only after run for the
                    // previous one has returned.
                    runnable.setFile(file);
                    runnable.run();
                }
            });
        }
    }

    /**
     * Puts the five values in as request headers under fixed names and goes on to the map form.
     */
    public static void s(String date, String url, String userHeader, String osVersion, String appKey, String encryptIv,
                         String deviceType, SendLogCallback callback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("userHeader", userHeader);
        headers.put("osVersion", osVersion);
        headers.put("appKey", appKey);
        headers.put("encryptIv", encryptIv);
        headers.put("deviceType", deviceType);
        s(date, url, headers, callback);
    }

    // Posts the date's file to the url with the headers and tells the callback how it ended.
    public static void s(String date, final String url, final Map<String, String> headers, final SendLogCallback callback) {
        final File file = dayFile(date);
        if (file == null || !file.exists()) {
            return;
        }
        f();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // -1 reaches the callback when a step before the response code throws, such as a
                // bad url or a failed connect.
                int status = -1;
                byte[] answer = null;
                HttpURLConnection connection = null;
                FileInputStream in = null;
                OutputStream out = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.addRequestProperty(header.getKey(), header.getValue());
                    }
                    out = connection.getOutputStream();
                    in = new FileInputStream(file);
                    // copy closes the file stream itself; the finally block closes it again.
                    copy(in, out);
                    // Closing the output ends the request body before the response code is read.
                    out.close();
                    status = connection.getResponseCode();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // For a 4xx or 5xx status, getInputStream throws, so the status keeps its code
                    // while the answer stays null.
                    copy(connection.getInputStream(), body);
                    answer = body.toByteArray();
                    connection.disconnect();
                } catch (Exception e) {
                    // the status stays -1
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Runs on the sender thread once per queued upload, whatever happened above.
                callback.onLogSendCompleted(status, answer);
            }
        });
    }

    /**
     * Maps a yyyy-MM-dd date to the file named by that day's start; null when init has not run or
     * the date does not parse.
     */
    private static File dayFile(String date) {
        if (config == null) {
            return null;
        }
        try {
            // The parse already yields local midnight; passing it through dayStart keeps it, so
            // the name matches the one chosen in write.
            return new File(config.path, String.valueOf(dayStart(dateFormat().parse(date).getTime())));
        } catch (Exception e) {
            return null;
        }
    }

    private static long dayStart(long time) {
        try {
            SimpleDateFormat format = dateFormat();
            // Formatting to yyyy-MM-dd and parsing back drops the time of day in the default zone.
            return format.parse(format.format(new Date(time))).getTime();
        } catch (Exception e) {
            return time - time % DAY_MILLIS;
        }
    }

    private static SimpleDateFormat dateFormat() {
        // A new instance on each call, since SimpleDateFormat is not thread-safe and these methods
        // run on callers' threads and on the sender thread.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                // already closed or broken
            }
        }
    }

    /**
     * Closes the input once it reaches end of stream but never the output; if a read or write
     * throws, the input is left for the caller to close.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
    }
}
