/*
 * Java wrappers over kotlinx JobKt.cancel for a coroutine context. cancelDefault follows the
 * Kotlin default-argument mask.
 */
package accept;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class CancellationDelegates {
    public static void cancelDefault(CoroutineContext gate, CancellationException cause, int mask, Object extra) {
        // With mask bit 0 set, the cause is replaced by null, so mask 1 cancels without a cause;
        // extra is ignored.
        cancel(gate, (mask & 1) != 0 ? null : cause);
    }

    public static final void cancel(CoroutineContext silentGate, CancellationException cancellationException) {
        JobKt.cancel(silentGate, cancellationException);
    }
}
