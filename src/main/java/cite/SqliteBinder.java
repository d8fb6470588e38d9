/*
 * Adapts the Binder interface to an SQLiteProgram: each method forwards its index and value to the
 * matching bind call, whose indices start at 1, and close closes the program.
 */
package cite;

import android.database.sqlite.SQLiteProgram;

import both.Binder;

/**
 * Clause: Binder
 */
public class SqliteBinder implements Binder {

    public final SQLiteProgram program;

    public SqliteBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override public void needlestone(int index) {
        program.bindNull(index);
    }

    @Override public void biform(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override public void fluvioglacial(int index, long value) {
        program.bindLong(index, value);
    }

    @Override public void magistracy(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /**
     * bindString and bindBlob reject null values, so nulls have to go through needlestone.
     */
    @Override public void shammy(int index, String value) {
        program.bindString(index, value);
    }

    @Override public void close() {
        program.close();
    }
}
