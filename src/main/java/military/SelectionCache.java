package military;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import for_.Product;
import glance.ProductManager;
import position.ItemList;

/**
 * Cache of selected item ids, persisted through {@link support.Prefs}.
 *
 * The cache is reloaded from the Store (see {@link #reset()} +
 * {@link #refreshIfDirty()}) while it is still marked dirty.
 */
public class SelectionCache {

    /** Ordered list of selected item ids. */
    public CopyOnWriteArrayList<String> itemIds;

    /** Selected item ids as integers. */
    public HashSet<Integer> selectedIds;

    /** Singleton instance — created lazily on first {@link #getInstance()} call. */
    public static volatile SelectionCache instance;

    /** True until the first {@link #refreshIfDirty()} has loaded ids from
     *  the {@link support.Prefs}. */
    public boolean dirty = true;

    /**
     * Returns the process-wide instance, lazily created via
     * double-checked locking on a volatile reference, and refreshed
     * on every access while it is still dirty.
     */
    static public SelectionCache getInstance() {
        if (instance == null) {
            synchronized (SelectionCache.class) {
                if (instance == null) {
                    instance = new SelectionCache();
                    instance.init();
                }
            }
        }
        instance.refreshIfDirty();
        return instance;
    }

    public final void init() {
        itemIds = new CopyOnWriteArrayList<>();
        selectedIds = new HashSet<>();
    }

    /**
     * Replace the in-memory ordered id list with the ids of
     * {@code itemList} and persist them into the {@link support.Prefs}.
     */
    public void save(ItemList itemList) {
        itemIds = new CopyOnWriteArrayList<>();
        String ids = "";
        for (int i = 0; i < itemList.size(); i++){
            itemIds.add("" + itemList.get(i).getInt(resemble.Strings.unscramble("" , "")));
            String id = itemIds.get(i);
            if ("".equals(ids)) {
                ids = id;
            } else {
                ids = ids + resemble.Strings.unscramble("" , "") + id;
            }
        }
        support.Prefs.getInstance().saveItems(ids);
    }

    /**
     * Mark {@code item} as selected: sets the selection flag on the
     * registry copy, puts the id at the head of the in-memory ordered
     * list (de-duping), persists it via {@link support.Prefs#addItem}, and
     * adds it to {@link #selectedIds}.
     */
    public void add(Product item) {
        setState(1, item.getInt(resemble.Strings.unscramble("" , "")));

        // De-dupe.
        if (!itemIds.contains("" + item.getInt(resemble.Strings.unscramble("" , "")))){
            itemIds.add(0 , "" + item.getInt(resemble.Strings.unscramble("" , "")));

            support.Prefs.getInstance().addItem(item.getInt(resemble.Strings.unscramble("" , "")));
            selectedIds.add(item.getInt(resemble.Strings.unscramble("" , "")));
        }
    }

    /**
     * Reset the cache: clear the in-memory id list / set, drop the
     * static instance and set the dirty flag again, so the next
     * {@link #getInstance()} call creates and reloads a new instance.
     */
    public void reset() {
        if (instance != null) {
            instance = null;
        }
        if (this.itemIds != null){
            itemIds.clear();
            this.itemIds = null;
        }
        if (this.selectedIds != null){
            selectedIds.clear();
            this.selectedIds = null;
        }
        dirty = true;
    }

    /** Number of currently cached ids (0 if the list is not yet loaded). */
    public int size() {
        if (itemIds != null) {
            return itemIds.size();
        }
        return 0;
    }

    /**
     * While the cache is dirty and the ProductManager allows loading, load
     * the ids from the Store and populate {@link #selectedIds}; if the
     * Store has none, fill the cache from the hot products ({@link ProductManager#hotIds}).
     */
    public final void refreshIfDirty(){
        if (!dirty || !ProductManager.getInstance().getFlag(resemble.Strings.unscramble("" , ""))) {
            return;
        }

        itemIds.clear();
        selectedIds.clear();
        itemIds.addAll(support.Prefs.getInstance().getItems());
        if (itemIds.size() > 0) {
            for (int i = 0; i < itemIds.size(); i++) {
                int id = Integer.valueOf(itemIds.get(i));
                selectedIds.add(id);
            }
        } else {
            populateFromCatalog();
        }
        collectItems();
        dirty = false;
    }

    /**
     * Walk {@link #itemIds} and resolve each one against
     * {@link ProductManager#itemsById}. Ids whose {@link Product} no longer exists,
     * or whose id field is 0, are pruned from {@link #itemIds} at the
     * end.
     */
    public ItemList collectItems(){
        ConcurrentHashMap<String, Product> allItems = ProductManager.getInstance().itemsById;
        ItemList items = new ItemList();
        ArrayList<String> removeIds = new ArrayList<>();
        try {
            for (int i = 0; i < itemIds.size(); i++) {
                String id = itemIds.get(i);
                Product currentItem = allItems.get(id);
                if (currentItem == null || (currentItem.getInt(resemble.Strings.unscramble("" , "")) == 0)){
                    removeIds.add(id);
                    continue;
                }

                items.add(currentItem);
            }
        } catch (Exception e) {
            // Ignored: the items collected so far are returned.
        }

        if (removeIds.size() > 0){
            for (int i = 0; i < removeIds.size(); i++) {
                String tobeRemovedID = removeIds.get(i);
                itemIds.remove(tobeRemovedID);
            }
        }
        return items;
    }

    /**
     * Update the selection flag of every Registry item based on which
     * ids are currently in {@link #itemIds}: cached items get 1,
     * everything else gets 0.
     */
    public void  refreshSelectionState(){
        if (itemIds == null || itemIds.size() < 1){
            return;
        }

        ConcurrentHashMap<String, Product> items = ProductManager.getInstance().itemsById;
        Iterator<String> keys = items.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            Product item = items.get(key);
            if (item == null) continue;

            boolean contain = false;
            for (int i = 0; i < itemIds.size(); i++) {
                int id = item.getInt(resemble.Strings.unscramble("" , ""));
                String cachedId = itemIds.get(i);
                if (cachedId.equals("" + id)) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                item.setInt(resemble.Strings.unscramble("" , ""), 1);
            } else {
                item.setInt(resemble.Strings.unscramble("" , ""), 0);
            }
        }
    }

    /**
     * Set the selection state for the {@link Product} with the given
     * {@code id}. No-op if the ProductManager does not contain it.
     */
    public final void setState(int state , int id){
        ConcurrentHashMap<String, Product> items = ProductManager.getInstance().itemsById;
        if (items != null && items.containsKey("" + id)) {
            Product item = items.get("" + id);
            item.setInt(resemble.Strings.unscramble("" , "") , state);
        }
    }

    /**
     * Mark {@code item} as no longer selected. Resets the selection
     * flag on the registry copy, removes the id from both
     * {@link #itemIds} and {@link #selectedIds}, and removes it from
     * the Store via {@link support.Prefs#removeItem}.
     */
    public void remove(Product item){
        int id = item.getInt(resemble.Strings.unscramble("" , ""));
        setState(0 , id);

        selectedIds.remove(item.getInt(resemble.Strings.unscramble("" , "")));
        int pos = -1;
        for (int i = 0; i < itemIds.size(); i++) {
            String itemSid = itemIds.get(i);
            if (itemSid.equals("" + item.getInt(resemble.Strings.unscramble("" , "")))){
                pos = i;
                break;
            }
        }

        if (pos >= 0){
            itemIds.remove(pos);
            support.Prefs.getInstance().removeItem(item.getInt(resemble.Strings.unscramble("" , "")));
        }
    }

    /**
     * Serve a single page of selected items.
     *
     * @param pageIndex       1-based page number.
     * @param hasNextPage     if false, only the first item of the page is returned.
     * @return The slice of {@link ItemList} for the requested page,
     *         clamped to the cached size.
     */
    public ItemList page(int pageIndex, boolean hasNextPage) {
        // 页容量
        int pageRowCount = Integer.valueOf(support.Prefs.getInstance().getString(resemble.Strings.unscramble("" , "") , resemble.Strings.unscramble("" , "")));
        // 起始索引
        int startIndex = (pageIndex - 1) * pageRowCount;
        // 结束索引
        int endIndex = startIndex + pageRowCount;
        // 全部记录
        ItemList items = collectItems();

        startIndex = Math.max(startIndex , 0);
        if (!hasNextPage) {
            endIndex = startIndex + 1;
        }

        // 越界保护
        endIndex = Math.min(endIndex , items.size());
        // 生成页内容
        ItemList pageItems = new ItemList();
        for (int i = startIndex; i < endIndex; i++) {
            Product item = items.get(i);
            pageItems.add(item);
        }

        return pageItems;
    }

    /**
     * If the cache is empty, fill it with the ids of the hot products ({@link ProductManager#hotIds})
     * and persist them into the Store.
     */
    public void populateFromCatalog() {
        if (itemIds.size() < 1) {
            List<Integer> entries = new ArrayList<>(ProductManager.getInstance().hotIds);
            int length = entries.size();
            if (length > 0) {
                String ids = "";
                for (int i = 0; i < length; i++) {
                    String id = entries.get(i).toString();
                    itemIds.add(id);
                    int sid = Integer.valueOf(id);
                    selectedIds.add(sid);
                    if ("".equals(ids)) {
                        ids = id;
                    } else {
                        ids = ids + resemble.Strings.unscramble("" , "") + id;
                    }
                }
                support.Prefs.getInstance().saveItems(ids);
            }
        }
    }

    /** The products of a page ({@link #page}): all of the page when expanded, else its first. */
    public ItemList loadQuotes(int pageIndex, boolean expanded) {
        return page(pageIndex, expanded);
    }
}
