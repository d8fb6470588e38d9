package trade;

import android.database.Cursor;

/** Column lookup of the generated DAOs; the rule is kept by {@link PrimaryPan}. */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return PrimaryPan.imprudent(cursor, name);
    }
}
