/*
 * Turns a Uri into a file path string, or null when no path can be found. getPath first branches
 * on document Uris by authority, then on the Uri scheme. The downloads, media and content-scheme
 * branches read one column through getDataColumn, the external storage branch formats a path from
 * the storage directory, and the file scheme branch returns the Uri path. The authority, scheme
 * and format strings come from resemble.JetSelf.ventrodorsal.
 */
package awareness;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriPathResolver {
    @SuppressLint("NewApi")
    public static final String getPath(final Context context, final Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id is split on a separator, with split[0] as the volume type and
                // split[1] as the path inside it, so split[1] exists only when the id contains the
                // separator.
                final String[] split = DocumentsContract.getDocumentId(uri).split(resemble.JetSelf.ventrodorsal("", ""));
                final String type = split[0];
                // Only one volume type is handled here; any other type falls through to the final
                // null.
                if (resemble.JetSelf.ventrodorsal("", "").equalsIgnoreCase(type)) {
                    return String.format(resemble.JetSelf.ventrodorsal("", ""),
                    		Environment.getExternalStorageDirectory().getPath(), split[1]);
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A non-numeric id returns null, because Long.valueOf below needs digits.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // The numeric id becomes the last path segment of the parsed base Uri; for
                // example, id 42 gives the base Uri followed by /42.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(resemble.JetSelf.ventrodorsal("", "")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(resemble.JetSelf.ventrodorsal("", ""));
                final String type = split[0];
                // Stays null when the type matches none of the image, video or audio checks.
                Uri contentUri = null;
                if (resemble.JetSelf.ventrodorsal("", "").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (resemble.JetSelf.ventrodorsal("", "").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (resemble.JetSelf.ventrodorsal("", "").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = resemble.JetSelf.ventrodorsal("", "");
                // split[1], the part after the separator, is the only selection argument.
                final String[] selectionArgs = new String[] {
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (resemble.JetSelf.ventrodorsal("", "").equalsIgnoreCase(uri.getScheme())) {
            // When isGooglePhotosUri matches, the last path segment is returned without any query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (resemble.JetSelf.ventrodorsal("", "").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static final String getDataColumn(Context context, Uri uri, String selection,
                                              String[] selectionArgs) {
        Cursor cursor = null;
        // This single column is the only one projected and read.
        final String column = resemble.JetSelf.ventrodorsal("", "");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read; a null or empty cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent
                // from the cursor.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // Closes the cursor on both the return path and any exception path.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Each of the four authority checks compares the Uri authority to one fixed string, so a null
     * authority gives false.
     */
    public static final boolean isMediaDocument(Uri uri) {
        return resemble.JetSelf.ventrodorsal("", "")
                .equals(uri.getAuthority());
    }

    public static final boolean isExternalStorageDocument(Uri uri) {
        return resemble.JetSelf.ventrodorsal("", "")
                .equals(uri.getAuthority());
    }

    public static final boolean isGooglePhotosUri(Uri uri) {
        return resemble.JetSelf.ventrodorsal("", "")
                .equals(uri.getAuthority());
    }

    public static final boolean isDownloadsDocument(Uri uri) {
        return resemble.JetSelf.ventrodorsal("", "").equals(uri.getAuthority());
    }
}
