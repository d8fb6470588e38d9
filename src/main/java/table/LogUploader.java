/*
 * Gathers recent log files from two directories into a staging directory, zips them to zipPath and
 * uploads the archive. checkAndUpload first sends a check request built from requestParams. If
 * ResultCallback accepts the reply, it queues a RefreshTask, which flushes the logger and then
 * calls pack and startUpload on this same instance. The upload reply decides cleanup: the zip is
 * deleted after every reply that reaches the callback, but the staging directory is deleted only
 * when the reply code matches the expected value.
 */
package table;

import anger.RequestCallback;
import anger.StoragePaths;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LogUploader {

    public static final String TAG = resemble.StringDecoder.decode("", "");
    public String zipPath;
    /**
     * Staging directory that copies land in and that gets zipped. It must already exist, because
     * copyFile cannot create missing parent directories and skips the copy instead.
     */
    public String tempDir;
    public String requestParams;
    public String extraLogDir;
    public LogUploader(String tempDir,String zipPath,String extraLogDir,String requestParams)
    {
        this.tempDir=tempDir;
        this.zipPath=zipPath;
        this.extraLogDir=extraLogDir;
        this.requestParams=requestParams;
    }
    /**
     * onSuccess fires after any String upload reply that Gson parses, whatever its code. onFailure
     * fires on a failed or rejected check, a parse exception or an upload error.
     */
    public interface UploadListener{
        void onSuccess();
        void onFailure();
    }
    /*
     \purpose  上传日志文件
     */
    public void checkAndUpload(String token, final UploadListener listener) {

        // Returns at once; packing and uploading happen later on the thread pool, and only if
        // ResultCallback accepts the reply.
        new take.ApiClient().request(art.AppContext.get(), requestParams,new ResultCallback(this,token,listener));

    }

    /**
     * Returns three formatted dates: today first, then one and two days back. Calendar.add rolls
     * across month ends, so on 1 March the list holds 1 March, the last day of February and the
     * day before it.
     */
    public final List<String> recentLogDates() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        list.add(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -1);
        list.add(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -1);
        list.add(sdf.format(calendar.getTime()));
        return list;
    }
    // 复制最近三天的日志文件到临时目录
    public final void copyLogs() {
        String str = StoragePaths.getInstance().getRootPath() + File.separator + resemble.StringDecoder.decode("", "");
        File file = new File(str);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            List<String> backinfo = recentLogDates();
            File[] files = file.listFiles();
            // Only top-level entries are checked. A file is copied when its name contains any of
            // the three dates, and it keeps its name in tempDir.
            for (int i = 0; i < files.length; i++) {
                File fileZero = files[i];
                if (matchesAny(backinfo, fileZero.getName())) {
                    copyFile(fileZero, new File(tempDir + File.separator + fileZero.getName()));
                }
            }
        }
    }
    /**
     * Same three-day list as recentLogDates, but with its own decoded pattern, so names in the
     * extra directory can use a different date format.
     */
    public final List<String> recentExtraLogDates() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(resemble.StringDecoder.decode("", ""));
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        list.add(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -1);
        list.add(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -1);
        list.add(sdf.format(calendar.getTime()));
        return list;
    }
    public final void copyExtraLogs() {
        File file = new File(extraLogDir);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            List<String> dates = recentExtraLogDates();
            File[] file_table = file.listFiles();
            for (int i = 0; i < file_table.length; i++) {
                File fileZero = file_table[i];
                // A file here with the same name as one from the main directory overwrites it,
                // because packLogs copies this directory second and Okio.sink opens the target
                // without appending.
                if (matchesAny(dates, fileZero.getName())) {
                    copyFile(fileZero, new File(tempDir + File.separator + fileZero.getName()));
                }
            }
        }
    }
    /**
     * Returns quietly if the source is missing or the target cannot be created; copy errors are
     * not reported to the caller.
     */
    public final void copyFile(File file, File to) {
        if (!file.exists()) {
            return;
        }
        if (!to.exists()) {
            try {
                to.createNewFile();
            } catch (IOException e) {
                return;
            }
        }
        try {
            BufferedSource input = Okio.buffer(Okio.source(file));
            BufferedSink output = Okio.buffer(Okio.sink(to));
            output.writeAll(input);
            output.flush();
            output.close();
            input.close();
        } catch (IOException e) {

        }
    }

    public final void deleteZip() {
        File file = new File(zipPath);
        if (file.exists()&&file.isFile()) file.delete();
    }

    public final void deleteTempDir() {
        try
        {
            motion.FileUtils.deleteRecursive(new File(tempDir));
        } catch (Exception e) {

        }
    }
    // 收集日志并压缩成 zipPath 文件
    public final boolean packLogs() {
        // Both copies must finish before zipping so that the archive includes them; the boolean
        // returned is whatever ZipUtils.zip reports.
        copyLogs();
        copyExtraLogs();
        return inner.ZipUtils.zip(tempDir, zipPath);
    }
    /**
     * Returns true as soon as the name contains any entry, so text before or after the date still
     * matches; an empty list returns false.
     */
    public final boolean matchesAny(List<String> dates, String fileZero) {
        for (int i=0;i<dates.size();i++) {
            if (fileZero.contains(dates.get(i))) return true;
        }
        return false;
    }
    /**
     * Static pass-throughs that RefreshTask and the upload callback use to reach this instance's
     * methods.
     */
    public static void startUpload(LogUploader uploader, String token, UploadListener listener) {
        uploader.upload(token, listener);
    }
    public static void clearTempDir(LogUploader uploader) {
        uploader.deleteTempDir();
    }
    public static void clearZip(LogUploader uploader) {
        uploader.deleteZip();
    }
    public static boolean pack(LogUploader uploader) {
        return uploader.packLogs();
    }
    public final void upload(final String token, final UploadListener callBack)
    {
        File file = toFile(zipPath);
        new take.ApiClient().uploadFile(art.AppContext.get(), requestParams,file,new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Replies that are not Strings call neither listener method and leave the zip in
                // place.
                if(result instanceof String)
                {
                    try
                    {
                        String json = (String)result;
                        Gson gson = new GsonBuilder().create();
                        package_.UploadResult uploadResult = gson.fromJson(json, package_.UploadResult.class);
                        // A null parse result, a missing code or an unexpected code deletes only
                        // the zip and keeps the staged copies; the expected code also clears
                        // tempDir. Both paths then report onSuccess.
                        if (uploadResult == null || uploadResult.getCode() == null || !uploadResult.getCode().equals(resemble.StringDecoder.decode("", ""))) {
                            clearZip(LogUploader.this);
                        } else {
                            clearZip(LogUploader.this);
                            clearTempDir(LogUploader.this);
                        }
                        callBack.onSuccess();
                    }
                    catch (Exception e)
                    {
                        callBack.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // On upload failure the zip is removed but tempDir is kept.
                clearZip(LogUploader.this);
                callBack.onFailure();
            }
        });
    }
    public final File toFile(String path) {
        return new File(path);
    }
}
