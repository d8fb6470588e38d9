package trade;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** The database's open callback. */
public final class NuclearGreatest {

    private NuclearGreatest() {
    }

    /** Drops the full-text-search sync triggers left in the database. */
    public static void ventrodorsal(both.SilentGate db) {
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
