package emotional;

/** Empties what the app keeps in memory between screens ({@link glance.DataCache}), as at a logout. */
public class CacheCleaner {

    public static void clearAll() {
        glance.DataCache.getInstance().clear();
    }
}
