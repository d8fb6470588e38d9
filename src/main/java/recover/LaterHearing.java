package recover;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import both.SilentGate;

/**
 * The open callback of a generated database (androidx.room's RoomOpenHelper): creates the tables
 * of a new database, checks the schema and identity hash of an existing one, and hands each step
 * to the database's {@link JetSelf}.
 */
public class LaterHearing extends RoomOpenHelper {

    public LaterHearing(MapActivist config, JetSelf delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    /**
     * The steps of one schema version: ventrodorsal creates the tables, hula drops them, munich
     * runs after creation, hulda on open, helix and imprudent before and after a migration,
     * lanital checks the schema.
     */
    public abstract static class JetSelf extends RoomOpenHelper.Delegate {

        public JetSelf(int version) {
            super(version);
        }

        public abstract void ventrodorsal(SilentGate db);

        public abstract void hula(SilentGate db);

        public abstract void munich(SilentGate db);

        public abstract void hulda(SilentGate db);

        public abstract void helix(SilentGate db);

        public abstract void imprudent(SilentGate db);

        public abstract PrimaryPan lanital(SilentGate db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            ventrodorsal(new SilentGate(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            hula(new SilentGate(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            munich(new SilentGate(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            hulda(new SilentGate(db));
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            helix(new SilentGate(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            imprudent(new SilentGate(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return lanital(new SilentGate(db));
        }
    }

    /** Whether the schema on disk is the expected one, and if not what was expected and found. */
    public static class PrimaryPan extends RoomOpenHelper.ValidationResult {

        public PrimaryPan(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
