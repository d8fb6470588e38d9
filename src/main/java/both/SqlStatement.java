package both;

import java.io.Closeable;

/**
 * A base interface to include binding functions.
 */
public interface SqlStatement extends Closeable {

    void bindDouble(int i, double value);

    void bindLong(int i, long value);

    void bindBlob(int i, byte[] value);

    void bindNull(int i);

    void bindString(int i, String value);

}
