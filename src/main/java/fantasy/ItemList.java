package fantasy;

import java.util.ArrayList;
import java.util.List;

/** A picker's text choices, in the order added. */
public class ItemList {

    public final List<String> values = new ArrayList<>();

    public void add(String value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public String get(int index) {
        return values.get(index);
    }
}
