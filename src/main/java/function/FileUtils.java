/*
 * Gives back a file for a content address. A file uri's own path is returned as is. Any other
 * uri's content is streamed into a new cache file named by the current time. The result is null on
 * null input, a null stream, or any read or write failure.
 */
package function;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Files behind content addresses: a picked image copied to the app's cache, where it can be uploaded. */
public class FileUtils {

    public static File uriToFile(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; the
            // try-with-resources closes both streams on every exit.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
