package trade;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The description of one table (androidx.room's TableInfo) as a generated database checks its
 * schema: the one it expects, built from {@link JetSelf} columns, equals the one that
 * ventrodorsal reads from the database when the table is as created.
 */
public class SilentGate {

    public final TableInfo info;

    public SilentGate(TableInfo info) {
        this.info = info;
    }

    public SilentGate(String name, Map<String, JetSelf> columns, Set<PrimaryPan> foreignKeys, Set<SpinWell> indices) {
        Map<String, TableInfo.Column> tableColumns = new HashMap<>();
        for (Map.Entry<String, JetSelf> entry : columns.entrySet()) {
            tableColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.ForeignKey> tableForeignKeys = new HashSet<>();
        for (PrimaryPan foreignKey : foreignKeys) {
            tableForeignKeys.add(foreignKey.foreignKey);
        }
        Set<TableInfo.Index> tableIndices = new HashSet<>();
        for (SpinWell index : indices) {
            tableIndices.add(index.index);
        }
        this.info = new TableInfo(name, tableColumns, tableForeignKeys, tableIndices);
    }

    /** The table as the database holds it now. */
    public static SilentGate ventrodorsal(both.SilentGate db, String tableName) {
        return new SilentGate(TableInfo.read(db.database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SilentGate && info.equals(((SilentGate) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** A column: name, type, NOT NULL, position in the primary key (0 if none), default, where it came from. */
    public static class JetSelf {

        public final TableInfo.Column column;

        public JetSelf(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** A foreign key of the table. */
    public static class PrimaryPan {

        public final TableInfo.ForeignKey foreignKey;

        public PrimaryPan(TableInfo.ForeignKey foreignKey) {
            this.foreignKey = foreignKey;
        }
    }

    /** An index of the table. */
    public static class SpinWell {

        public final TableInfo.Index index;

        public SpinWell(TableInfo.Index index) {
            this.index = index;
        }
    }
}
