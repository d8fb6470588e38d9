/*
 * Runs a ContentResolver query that can be cancelled through the project's own signal wrapper. It
 * unwraps the platform CancellationSignal and turns the platform's OperationCanceledException into
 * CanceledException. Every other exception is rethrown unchanged.
 */
package dry;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import boy.CanceledException;

public final class SafeQuery {


    /**
     * 带取消信号的查询，查询被取消时抛出 CanceledException
     *
     * @param resolver
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     * @param cancellationSignal
     * @return
     */
    public static Cursor query(ContentResolver resolver,
                               Uri uri, String[] projection,
                               String selection, String[] selectionArgs,
                               String sortOrder, boy.CancelSignal cancellationSignal) {
        try {
            // The wrapper's object must be a platform CancellationSignal, and a null wrapper
            // queries with no signal.
            CancellationSignal signal = (CancellationSignal) (cancellationSignal != null ? cancellationSignal.getSignalObject() : null);
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
        } catch (Exception e) {
            if (e instanceof OperationCanceledException) {
                // Callers catch the project's CanceledException rather than the platform
                // exception.
                throw new CanceledException();
            }
            throw e;
        }
    }

}
