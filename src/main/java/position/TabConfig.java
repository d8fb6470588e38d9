package position;

import java.util.ArrayList;

/** The tabs of a tab screen, as their titles in order. */
public class TabConfig extends ArrayList<String> {

    public int getTabCount() {
        return size();
    }
}
