/*
 * Installs itself as the process-wide default uncaught exception handler, keeping the one it
 * replaced. init creates the single instance on its first call, sets appName and logDir, and calls
 * setup, which records the previous handler and builds the date format for log file names. With
 * customHandling on, a crash writes the stack trace to a file, shows a long toast from a new
 * looper thread, passes the error to the previous handler after half a second, then kills other
 * listed processes, finishes tracked activities and ends its own process. With it off, only the
 * previous handler runs before the kill.
 */
package cut;

import android.app.ActivityManager;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static String logDir = "";
    // application name
    public static String appName = "";
    public static boolean customHandling = true;
    public static CrashHandler instance;
    public SimpleDateFormat dateFormat;
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Init crash handler and set the app name.
     *
     * @param appName
     *            Application name.
     */
    public static void init(final String appName) {

        // The instance is created once, while appName, logDir and setup are refreshed on every
        // call.
        if (instance == null) {
            instance = new CrashHandler();
        }

        CrashHandler.appName = appName;
        // writeLog joins logDir and the file name with no separator added, so the path is exactly
        // their concatenation.
        logDir = CrashHandler.appName + resemble.StringDecoder.decode("", "");
        instance.setup();
    }

    public void handleCrash(Thread t, Throwable e, String stackTrace) {
        // dateFormat is set only in setup, so init must run before any crash is handled.
        String fileName = dateFormat.format(new Date())
                + resemble.StringDecoder.decode("", "");
        if (logDir != null) {
            File file = new File(logDir);
            if (!file.exists()) {
                // A failed mkdirs is only logged; writeLog is still tried, and its own failure is
                // swallowed.
                if (!file.mkdirs()) {

                    Log.e(resemble.StringDecoder.decode("", ""),
                            resemble.StringDecoder.decode("", "") + logDir);
                }
            }
            writeLog(stackTrace, fileName);

        }

        // Toast needs a Looper, so a fresh thread prepares one and then blocks in loop to keep the
        // toast alive.
        new Thread() {
            @Override
            public void run() {
                try {
                    shoe.DebugLog.log(resemble.StringDecoder.decode("", "")
                            + android.os.Process.myTid());
                    Looper.prepare();
                    Toast.makeText(
                            art.AppContext.getContext(),
                            resemble.StringDecoder.decode("",
                                    ""), Toast.LENGTH_LONG)
                            .show();
                    Looper.loop();

                } catch (Exception ignored) {
                }
            }
        }.start();
        try {
            // The half-second pause gives the toast thread time to run before the process is torn
            // down; an interrupt just ends the wait early.
            Thread.sleep(500);
        } catch (InterruptedException e1) {

        }
        defaultHandler.uncaughtException(t, e);

        ActivityManager am = (ActivityManager) art.AppContext.getContext()
                .getSystemService(resemble.StringDecoder.decode("", ""));
        // get information about running processes
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The own pid is skipped so this process finishes its activities before killing itself
        // last.
        for(ActivityManager.RunningAppProcessInfo process: processes) {
            // the own process is killed separately below
            if(process.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(process.pid);
            }
        }

        activity.ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Write log to file.
     *
     * @param log
     *            Log message.
     * @param fileName
     *            File name.
     */
    public final void writeLog(String log, String fileName) {

        try {
            // The writer is closed only on success, and any exception is dropped so crash handling
            // carries on.
            BufferedWriter writer = new BufferedWriter(new FileWriter(logDir + fileName));
            writer.write(log);
            writer.flush();
            writer.close();

        } catch (Exception e1) {
        }
    }

    public void setup() {

        // Hook up Default uncaught exception handler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read before this one is installed, or it would record itself.
        Thread.setDefaultUncaughtExceptionHandler(this);
        dateFormat = new SimpleDateFormat(
                resemble.StringDecoder.decode("",
                        ""));
    }

    /**
     * Implement this method from Thread.UncaughtExceptionHandler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        Log.e(resemble.StringDecoder.decode("", ""),
                resemble.StringDecoder.decode(
                        "",
                        ""));

        // Without custom handling, no file, toast or activity cleanup happens.
        if (!customHandling) {
            defaultHandler.uncaughtException(t, e);

            android.os.Process.killProcess(android.os.Process.myPid());

        } else {
            handle(t, e);
        }
    }

    public void handle(Thread t, Throwable e) {

        // The stack trace is printed into a StringWriter to get it as one string for the log file.
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();

        handleCrash(t, e, stacktrace);
    }
}
