package east;

import java.util.ArrayList;

/** The products that have price alerts, as the alert list last loaded them. */
public class WarningIdStore {

    public static final WarningIdStore instance = new WarningIdStore();

    public final ArrayList<Integer> ids = new ArrayList<>();

    public static WarningIdStore getInstance() {
        return instance;
    }

    public void saveIds(ArrayList<Integer> loaded) {
        ids.clear();
        ids.addAll(loaded);
    }
}
