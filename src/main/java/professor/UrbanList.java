/*
 * A LabeledList of urban.Detail built from product labels and one detail, which wrapInList puts
 * into a new mutable one-element list.
 */
package professor;

import java.util.ArrayList;
import java.util.List;

public class UrbanList extends adopt.LabeledList<urban.Detail> {
    public UrbanList(List<String> products, urban.Detail details) {
        super(products, wrapInList(details));
    }

    public static List<urban.Detail> wrapInList(urban.Detail details) {
        List<urban.Detail> list = new ArrayList<>();
        list.add(details);
        return list;
    }
}
