/*
 * Holds two string lists created on first use, plus five static string values read from the
 * provider. getPrimaryItems returns null until addPrimary has been called at least once.
 */
package fantasy;

import java.util.ArrayList;
import java.util.List;

public class TextHolder {

    public static final String VALUE_1 = resemble.StringProvider.getString("", "");
    public static final String VALUE_2 = resemble.StringProvider.getString("", "");
    public static final String VALUE_3 = resemble.StringProvider.getString("", "");
    public static final String VALUE_4 = resemble.StringProvider.getString("", "");
    public static final String VALUE_5 = resemble.StringProvider.getString("", "");

    public List<String> primaryItems;
    public List<String> secondaryItems;

    /**
     * Creates the list on the first call; later calls append, duplicates and null included.
     */
    public void addSecondary(String itemContent) {
        if (secondaryItems==null)
            secondaryItems = new ArrayList<>();
        secondaryItems.add(itemContent);
    }

    public void addPrimary(String itemContent) {
        if (primaryItems==null) {
            primaryItems = new ArrayList<>();
        }
        primaryItems.add(itemContent);
    }


    public List<String> getPrimaryItems() {
        return primaryItems;
    }

}
