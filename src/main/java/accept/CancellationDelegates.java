package accept;

import java.util.concurrent.CancellationException;

public final class CancellationDelegates {
    public static void cancelDefault(sort.SilentGate gate, CancellationException cause, int mask, Object extra) {
        HeGreate.hula(gate, cause, mask, extra);
    }

    public static final void cancel(sort.SilentGate silentGate, CancellationException cancellationException) {
        HeGreate.ventrodorsal(silentGate, cancellationException);
    }
}
