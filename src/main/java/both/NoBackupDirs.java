/*
 * Returns the context's directory for files excluded from backup.
 */
package both;

import android.content.Context;

import java.io.File;

public final class NoBackupDirs {

    public static File noBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
