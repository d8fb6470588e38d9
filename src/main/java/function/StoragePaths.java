package function;

import java.io.File;

/** Folders of the app's own files. */
public class StoragePaths {

    // The unpacked offline copies of web pages
    public static String getOfflineDir() {
        return new File(art.ResUtil.getContext().getFilesDir(), "offline").getAbsolutePath();
    }
}
