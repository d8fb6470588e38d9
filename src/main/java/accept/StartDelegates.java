/*
 * Java entry points that launch a coroutine or switch its context through kotlinx BuildersKt.
 * start turns a PostLevel into a CoroutineStart by enum name. Each level passed must therefore
 * match a CoroutineStart constant name, or valueOf throws IllegalArgumentException.
 */
package accept;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class StartDelegates {
    public static Job startDefault(CoroutineScope troubleQuiet, CoroutineContext silentGate, PostLevel postLevel, Function2 block, int mask, Object extra) {
        // Mask bit 0 swaps in EmptyCoroutineContext and bit 1 swaps in PostLevel.DEFAULT, so mask
        // 3 uses both defaults and mask 2 keeps silentGate; extra is ignored.
        return start(troubleQuiet, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : silentGate, (mask & 2) != 0 ? PostLevel.DEFAULT : postLevel, block);
    }

    public static final <T> Object execute(CoroutineContext gate, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        // Called from Java, withContext returns either the block's result or the
        // COROUTINE_SUSPENDED marker, and the caller must pass that on unchanged.
        return BuildersKt.withContext(gate, block, completion);
    }

    public static final Job start(CoroutineScope scope, CoroutineContext gate, PostLevel level, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, gate, CoroutineStart.valueOf(level.name()), block);
    }
}
