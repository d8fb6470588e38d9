package anger;

import java.io.File;

/** The app's own storage on the device: the root that its folders (its logs among them) stand under. */
public class StoragePaths {
    public static final StoragePaths instance = new StoragePaths();

    public static StoragePaths getInstance() {
        return instance;
    }

    public String getRootPath() {
        android.content.Context context = art.AppHolder.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
