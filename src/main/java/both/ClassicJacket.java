package both;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The open helper of a generated database: androidx.sqlite's SupportSQLiteOpenHelper. */
public interface ClassicJacket extends SupportSQLiteOpenHelper {
}
