package anger;

import java.util.ArrayList;

/** Hears that the account check's files are all uploaded, with their records. */
public interface UploadCallback {
    void onFilesReady(ArrayList<helicopter.manager.law.remaining.UploadFileInfo> files);
}
