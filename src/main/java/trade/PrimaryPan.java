package trade;

import android.database.Cursor;

/** Column lookup of the generated DAOs. */
public final class PrimaryPan {

    private PrimaryPan() {
    }

    /**
     * The index of the named column; a name the query returned in backticks is found too.
     *
     * @throws IllegalArgumentException when the cursor has no such column
     */
    public static int imprudent(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                    + java.util.Arrays.toString(cursor.getColumnNames()));
        }
        return index;
    }
}
