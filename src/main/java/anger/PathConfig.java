package anger;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Folders of the app's downloaded files. */
public class PathConfig {
    public static final PathConfig instance = new PathConfig();

    public static PathConfig getInstance() {
        return instance;
    }

    // The app's own download folder on shared storage, or its private files when there is none
    public String getDownloadDir() {
        Context context = art.AppHolder.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
