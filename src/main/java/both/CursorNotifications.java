/*
 * Static pass-throughs that set a cursor's notification URIs with a ContentResolver and read that
 * URI list back.
 */
package both;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public final class CursorNotifications {

    public static void setNotificationUris(Cursor cursor, ContentResolver contentResolver, List<Uri> uris) {
        cursor.setNotificationUris(contentResolver, uris);
    }

    public static List<Uri> getNotificationUris(Cursor cursor) {
        return cursor.getNotificationUris();
    }

}
