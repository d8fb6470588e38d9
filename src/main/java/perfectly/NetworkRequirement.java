package perfectly;

import androidx.work.NetworkType;

/** The network a background job waits for, as WorkManager names it. */
public enum NetworkRequirement {
    NONE(NetworkType.NOT_REQUIRED), CONNECTED(NetworkType.CONNECTED), UNMETERED(NetworkType.UNMETERED);

    public final NetworkType type;

    NetworkRequirement(NetworkType type) {
        this.type = type;
    }
}
