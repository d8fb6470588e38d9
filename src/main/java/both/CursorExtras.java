/*
 * Static helper that attaches an extras Bundle to a Cursor.
 */
package both;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtras {

    public static void setExtras(Cursor cursor, Bundle extras) {
        cursor.setExtras(extras);
    }

}
