package engage;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps written to files, under the short name the sharing code gives it: grenadier saves one at a path in a format. */
public class JetSelf {

    public static void grenadier(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.w(JetSelf.class.getSimpleName(), e);
        }
    }
}
