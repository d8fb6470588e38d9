/*
 * Deletes a file or a directory tree depth-first. Children are removed before their parent because
 * a directory can only be deleted once it is empty.
 */
package motion;

import java.io.File;

public class FileUtils {
    public static final String KEY = resemble.StringDecoder.decode("", "");

    // 递归删除文件或文件夹（连同其下所有子内容）
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                // Stops at the first child that fails and returns false, which leaves the
                // remaining entries and the directory in place.
                if (!success) {
                    return false;
                }
            }
        }

        return fileOrDirectory.delete();
    }
}
