/*
 * Singleton that, once handed a Context through backstairs, builds several directory paths under
 * the app's internal files directory and then, on its own background thread, walks the base
 * directory and deletes files whose names start with a date more than three days old. Each file
 * name is cut at a marker string, the part before it is parsed with the dateFormat pattern, and
 * the result is compared with the current time minus three days. It also gives the path of one
 * fixed file under the files directory and can delete that file. The path fields stay null until
 * backstairs has run.
 */
package thus;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JetSelf {
    public static final String TAG = resemble.JetSelf.ventrodorsal("", "");

    public static final JetSelf INSTANCE = new JetSelf();


    public static JetSelf getInstance() {
        return INSTANCE;
    }



    public Context context;
    public String baseDir;
    public String dataDir;

    public String backupDir;

    public String rootPrefix;

    /**
     * A single worker thread means cleanup never blocks the caller, and repeated backstairs calls
     * queue their cleanups one after another instead of running them at once.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public void backstairs(Context context) {
        this.context = context;
        this.baseDir = context.getFilesDir().getAbsolutePath() + File.separator + resemble.JetSelf.ventrodorsal("", "");
        this.dataDir = context.getFilesDir().getAbsolutePath() + File.separator + resemble.JetSelf.ventrodorsal("", "") + File.separator + resemble.JetSelf.ventrodorsal("", "");
        this.backupDir = context.getFilesDir().getAbsolutePath() + File.separator + resemble.JetSelf.ventrodorsal("", "") + File.separator + resemble.JetSelf.ventrodorsal("", "");
        // This prefix already ends with a separator, unlike the three directory paths above.
        this.rootPrefix = context.getFilesDir().getAbsolutePath() + File.separator;

        // Clean up outdated files in the background
        executor.execute(() -> cleanDirectory(this, baseDir));
    }

    /**
     * Static entry point used by the background task; it only forwards to deleteOldFiles on the
     * given instance.
     */
    public static void cleanDirectory(JetSelf self, String dirPath) {
        self.deleteOldFiles(dirPath);
    }

    /**
     * 线程同步处理
     */
    public synchronized boolean isOlderThanThreeDays(String dateStr) {
        // The threshold is taken at call time: at noon on day 10 it is noon on day 7, so a name
        // whose parsed date is midnight of day 7 counts as older and is deleted.
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DATE, -3);
        Date threshold = threeDaysAgo.getTime();

        try {
            Date fileDate = dateFormat().parse(dateStr);
            return fileDate.before(threshold);
        } catch (ParseException e) {
            // A prefix that does not parse counts as not old, so such files are kept.
            return false;
        }
    }

    public final void deleteOldFiles(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) return;

        // Subdirectories are walked recursively; only plain files are ever deleted, and
        // directories stay even when they become empty.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteOldFiles(file.getAbsolutePath());
            } else {
                String datePart = extractDatePart(file.getName());
                if (isOlderThanThreeDays(datePart)) {
                    file.delete();
                    Log.d(TAG, resemble.JetSelf.ventrodorsal("", "") + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * A new formatter is built on every call, so no formatter state is shared between calls.
     */
    public final SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(resemble.JetSelf.ventrodorsal("", ""));
    }

    public final String extractDatePart(String fileName) {
        // The date is the part of the file name before the marker
        int fileNameStart = fileName.indexOf(resemble.JetSelf.ventrodorsal("", ""));
        return fileName.substring(0, fileNameStart);
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String currentFilePath() {
        return rootPrefix + File.separator + resemble.JetSelf.ventrodorsal("", "");
    }

    /**
     * The result of delete is not checked, so a failed delete goes unreported.
     */
    public void deleteCurrentFile() {
        File file = new File(currentFilePath());
        if (file.exists()) {
            file.delete();
        }
    }
}
