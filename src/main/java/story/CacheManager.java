package story;

import java.io.File;

/** The app's cached files; cleared when the language changes, so that no text of the old language is shown again. */
public class CacheManager {

    public static void clear() {
        delete(art.ResUtils.getContext().getCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delete(file);
            }
            file.delete();
        }
    }
}
