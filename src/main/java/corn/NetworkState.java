/*
 * Value object for four network flags, compared field by field and printed as a bracketed summary.
 */
package corn;

/**
 * 获取网络连接状态标识
 */
public class NetworkState {

    public boolean connected;
    public boolean validated;
    public boolean metered;
    public boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NetworkState)) return false;
        NetworkState other = (NetworkState) obj;
        // Two states are equal exactly when all four flags match, which keeps this consistent with
        // hashCode.
        return this.connected == other.connected && this.validated == other.validated && this.metered == other.metered && this.notRoaming == other.notRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag sets its own bit at positions 0, 4, 8 and 12, so the sixteen combinations hash
        // to distinct values; all true gives 1 + 16 + 256 + 4096 = 4369.
        int v = connected ? 1 : 0;
        v += validated ? 1 << 4 : 0;
        v += metered ? 1 << 8 : 0;
        v += notRoaming ? 1 << 12 : 0;
        return v;
    }

    @Override
    public String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", connected, validated, metered, notRoaming);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMetered() {
        return metered;
    }

    public boolean isNotRoaming() {
        return notRoaming;
    }

    public boolean isValidated() {
        return validated;
    }
}
