package arrival;

/**
 * Whether the pages owe a refresh: set when the connection comes back, cleared once the page
 * shown has refreshed.
 */
public class RefreshManager {

    public static RefreshManager instance = new RefreshManager();

    public boolean active = false;

    public static RefreshManager getInstance() {
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void clear() {
        active = false;
    }
}
