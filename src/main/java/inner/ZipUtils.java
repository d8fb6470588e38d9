/*
 * Writes a file or a whole directory tree into a zip archive at a given path. zip opens the output
 * stream and splits the source into its parent folder and its own name. zipFiles recurses from
 * there, so every entry name is relative to the parent and starts with the source's name. Success
 * is reported only through zip's boolean result.
 */
package inner;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Returns true only after the archive has been finished and closed; any exception on the way
     * yields false.
     */
    public static boolean zip(String srcFilePath, String zipFilePath) {
        Log.d(resemble.StringDecoder.decode("", ""), srcFilePath);
        boolean flag = false;
        File file = null;
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFilePath));

            Log.d(resemble.StringDecoder.decode("", ""), srcFilePath);
            file = new File(srcFilePath);
            Log.d(resemble.StringDecoder.decode("", ""), srcFilePath);

            // For example, "/data/logs" becomes folder "/data/" plus name "logs", so entries are
            // stored as "logs", "logs/a.txt" and so on.
            zipFiles(file.getParent() + File.separator, file.getName(), zos);

            Log.d(resemble.StringDecoder.decode("", ""), srcFilePath);

            // finish writes the archive's trailing directory, and the flag is set only after it
            // and close both succeed.
            zos.finish();
            Log.d(resemble.StringDecoder.decode("", ""), srcFilePath);
            zos.close();
            flag = true;
        } catch (Exception e) {
            // any failure is reported through the return value
        }
        return flag;
    }

    /**
     * folderPath stays fixed through the recursion while filePath grows one level per call; a null
     * stream makes the call a no-op.
     */
    public static void zipFiles(String folderPath, String filePath, ZipOutputStream zos) throws Exception {
        if (zos == null) {
            return;
        }
        byte[] buf = new byte[100000];
        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream fis = new FileInputStream(file);
            zos.putNextEntry(zipEntry);
            int len;
            while ((len = fis.read(buf)) != -1) {
                zos.write(buf, 0, len);
            }
            Log.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            fis.close();

            zos.closeEntry();
        } else {
            String fileList[] = file.list();
            // An empty directory would otherwise leave no trace, so it gets an entry whose name
            // ends with the separator.
            if (fileList.length <= 0) {
                // keep empty directories as their own entry
                ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                zos.putNextEntry(zipEntry);
                zos.closeEntry();
            }

            Log.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            for (int i = 0; i < fileList.length; i++) {
                // Each child is zipped under its parent's relative name, which keeps the folder
                // structure inside the archive.
                zipFiles(folderPath, filePath + File.separator + fileList[i], zos);
            }
        }

    }
}
