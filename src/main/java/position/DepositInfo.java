package position;

import java.util.ArrayList;
import java.util.List;

/** The deposit offers that the server lists. */
public class DepositInfo {
    public final List<Object> items = new ArrayList<>();

    public int getSize() {
        return items.size();
    }
}
