package anger;

import java.io.File;

/**
 * A web page's offline copy, unpacked under {@link function.StoragePaths#getOfflineDir()} in a folder named after
 * the page's offline url. It serves the first load while it holds files, until a load from it has failed.
 */
public class OfflinePage {
    public final File dir;
    public boolean loaded = false;
    public boolean failed = false;

    public OfflinePage(String offlineUrl) {
        dir = new File(function.StoragePaths.getOfflineDir(), Integer.toHexString(offlineUrl.hashCode()));
    }

    public boolean isAvailable() {
        String[] files = dir.list();
        return !failed && !loaded && files != null && files.length > 0;
    }

    public void markLoaded() {
        loaded = true;
    }

    // A load from the copy failed: the page comes from the server from now on
    public void reset() {
        failed = true;
    }

    public String getUrlPrefix() {
        return isAvailable() ? "file://" + dir.getAbsolutePath() + "/" : "";
    }
}
