package east;

import java.io.File;

/**
 * The app's caches as the settings and the exit dialog name them: clear() empties the cache folder,
 * release() lets the engine client ({@link JetSelf#backstairs}) give up its data as the app exits.
 */
public class CacheManager {

    public static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public void clear() {
        delete(art.MainApplication.getInstance().getCacheDir(), false);
    }

    public void release() {
        JetSelf.reluctate().backstairs();
    }

    public static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
