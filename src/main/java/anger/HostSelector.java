package anger;

/** A kind of server address and the entry of its list in use: {@link HostFailover} under the name some screens give it. */
public class HostSelector extends HostFailover {
    public static HostSelector instance;

    public HostSelector(String kind) {
        super(kind);
    }

    public static HostSelector getInstance() {
        if (instance == null) {
            instance = new HostSelector("");
        }
        return instance;
    }

    /** Puts the given kind on the entry of its list that answered, and keeps that choice. */
    public void setWorkingIndex(String kind, int index) {
        HostSelector host = new HostSelector(kind);
        // advance() moves to the next entry and reads its address: start one before the one that answered
        host.index = index - 1;
        host.advance();
        host.save();
    }

    public String getBaseUrl() {
        return getValue();
    }

    // The next entry of the list, while some entry has not been tried yet
    public boolean tryNextHost() {
        if (attempts + 1 >= count) {
            return false;
        }
        advance();
        return true;
    }

    // Back to the entry that last answered
    public void reset() {
        restore();
    }

    public void markSuccess() {
        save();
    }
}
