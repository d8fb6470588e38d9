/*
 * Finds one page record among those train.PageConfig.loadPages() returns, matching a string field
 * read under a decoded key name against the given key.
 */
package glance;

import for_.DataItem;
import position.ItemList;

/** Finds a page of the watchlist's add screen by its key. */
public class PageRegistry {
    public static final PageRegistry instance = new PageRegistry();

    public static PageRegistry getInstance() {
        return instance;
    }

    public DataItem findByKey(String key) {
        // Pages are loaded on every lookup; the first match wins, and null is returned when none
        // matches.
        ItemList pages = train.PageConfig.loadPages();
        for (int i = 0; i < pages.size(); i++) {
            DataItem page = pages.get(i);
            if (page.getString(resemble.StringDecoder.decode("", "")).equals(key)) {
                return page;
            }
        }
        return null;
    }
}
