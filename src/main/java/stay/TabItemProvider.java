/*
 * Builds the home screen's bottom tab items, one DataItem for each title, in the order of TITLES.
 */
package stay;

import hyh.ph.bn.R;

import model.DataItem;

import position.TabItemList;

/** The home screen's bottom tabs, in order: each item holds its key and its title. */
public class TabItemProvider {

    /**
     * The order here is the tabs' order, and each added title adds a tab.
     */
    public static final int[] TITLES = {R.string.main_menu_item_home, R.string.main_menu_item_quote,
            R.string.main_menu_item_trade, R.string.main_menu_item_new, R.string.main_menu_item_my};

    public TabItemList getItems() {
        TabItemList items = new TabItemList();
        for (int title : TITLES) {
            DataItem item = new DataItem();
            item.putString(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
            // The title resource is turned into text on each call to getItems, not once.
            item.putString(resemble.StringDecoder.decode("", ""), art.AppContext.getString(title));
            items.add(item);
        }
        return items;
    }
}
