package accept;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DisasterElectionclimb {
    public static CoroutineDispatcher hula() {
        return Dispatchers.getIO();
    }
}
