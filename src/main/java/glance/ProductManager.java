/*
 * Keeps the app's product catalogue in memory as one shared instance, with the user's purchase,
 * download, local and public lists beside it, and answers the screens' lookups, filters, sorts and
 * summaries from them. JSON from the server comes in through the load, add and update methods.
 * They parse it into Product records and keep the derived state in step: purchasedIds and
 * downloadedIds hold ids, downloadCounts holds counts per parent id, and hotIds goes with each
 * product's hot flag. The build methods merge those sets into one id list and remember it in
 * lastIds, so a set that has not changed gives null. getInstance creates and initialises the
 * instance, and release empties it and drops the static reference.
 */
package glance;

import android.text.TextUtils;
import android.util.LongSparseArray;

import anger.AppSession;

import art.ResUtil;

import beside.NumberUtil;

import criteria.immediately.personnel.estate.PauseThemselvesService;

import file.TaskExecutor;

import for_.Product;

import hyh.ph.bn.R;

import impose.RemovedCache;

import military.SelectionCache;

import position.ProductList;

import previous.DateUtils;

import recording.JsonHelper;

import resemble.StringDecoder;

import shoe.Logger;

import stay.ConfigReader;

import suffer.StringUtils;

import train.CategoryLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods that replace or edit the list fields are synchronized on the instance, while catalogue
 * reads go through concurrent maps and copy-on-write lists, so readers on other threads can
 * iterate without locking.
 */
public class ProductManager {

    /**
     * The id list that a build method returned most recently, compared as a set with each new
     * result so that an unchanged set returns null; resetIds empties it so the next build returns
     * a list again.
     */
    public CopyOnWriteArrayList<Integer> lastIds;
    /**
     * Parent ids, plus a second id where it is nonzero, taken from the download rows.
     * loadDownloads and removeDownload build a new set and addDownload adds to it, so a reference
     * taken before a rebuild keeps the older contents.
     */
    public HashSet<Integer> downloadedIds;
    /**
     * Ids read from purchase rows whose id field is nonzero. loadPurchases and removePurchase
     * replace the set and addPurchase adds to it.
     */
    public HashSet<Integer> purchasedIds;
    /**
     * Hot product ids in display order. setHotItems and loadHotIds assign a new list, so a list
     * got earlier from getHotIds does not see later loads; markHot and unmarkHot edit the current
     * list in place.
     */
    public CopyOnWriteArrayList<Integer> hotIds;
    public String tag = StringDecoder.decode("", "");
    /**
     * Boolean flags keyed by an id string; getFlag treats an absent key as false.
     */
    public ConcurrentHashMap<String, Boolean> flags;
    /**
     * How many download rows each parent id has, keyed by the decimal string of that id; rows with
     * parent id 0 are counted under "0".
     */
    public ConcurrentHashMap<String, Integer> downloadCounts;
    /**
     * The single record filled by loadServerItem; hasMultiple and matchesTemplateTitle read it.
     */
    public Product serverItem;
    /**
     * The catalogue, keyed by the decimal string of each product's int id, so product 42 sits
     * under "42" and the int lookups append "" before reading.
     */
    public ConcurrentHashMap<String, Product> itemsById;
    public ProductList purchaseList;
    public ProductList downloadList;
    public ProductList localList;
    public ProductList publicList;
    /**
     * Product ids of each group in the order the server sent them, keyed by the group id as a
     * string; putGroup fills it and collectGroup and getAsset read it.
     */
    public ConcurrentHashMap<String, List<Integer>> groupIds;
    /**
     * Filled by indexItems and read by getIndex, which gives -1 for an absent id, and by
     * getRanking, which gives 0.
     */
    public LongSparseArray<Integer> indexById;//产品ID到列表位置
    /**
     * Empty until loadDefaults reads them from string resources.
     */
    public static String defaultB = "";
    public static String defaultE = "";
    public static String defaultL = "";
    public static String defaultU = "";
    public static String defaultO = "";
    /**
     * Orders products by a text field compared without case, then settles ties with a
     * case-sensitive compareTo, so "abc" and "ABC" are equal at first and "ABC" then sorts first
     * because upper-case letters have lower code points.
     */
    public static Comparator<Product> textComparator = new Comparator<Product>() {
        @Override
        public int compare(Product o1, Product o2) {
            int compareNum = String.CASE_INSENSITIVE_ORDER.compare(o1.getString(StringDecoder.decode("", "")), o2.getString(StringDecoder.decode("", "")));
            if (compareNum == 0) {
                return o1.getString(StringDecoder.decode("", "")).compareTo(o2.getString(StringDecoder.decode("", "")));
            } else {
                return compareNum;
            }
        }
    };
    /**
     * Cache built by the first getCategoryItems call that finds something; init does not reset it,
     * so it stays until the process ends.
     */
    public ProductList categoryItems = new ProductList();
    /**
     * Cache of category product ids as strings, built the same way by getCategoryIds and never
     * cleared here.
     */
    public ArrayList categoryIds = new ArrayList<>();
    /**
     * Set only by setOnline and reset by release.
     */
    public boolean online = false;

    /**
     * Volatile so that a thread taking the fast path of getInstance sees a reference another
     * thread published under the lock.
     */
    public static volatile ProductManager instance;

    // the signed-in user's values, their open positions, the notice and the coupons, as the server last gave them
    public model.DataBean userInfo = new model.DataBean();
    public position.PositionList holdings = new position.PositionList();
    public String notice = "";
    public final ArrayList<model.DataBean> coupons = new ArrayList<>();
    // the trade account's figures and the server's settings, as the server last gave them
    public for_.DataItem accountInfo = new for_.DataItem();
    public for_.DataItem settings = new for_.DataItem();
    // the trade data requests sent to the engine, in order: a screen refreshes with the first again
    public final ArrayList<String> requests = new ArrayList<>();

    public boolean contains(String request) {
        return requests.contains(request);
    }

    public String getRequest(int index) {
        // Returns "" for an index at or past the end; a negative index still reaches
        // ArrayList.get, which throws.
        return index < requests.size() ? requests.get(index) : "";
    }

    /** An order's product, as the order result dialog opens its text with it. */
    public String describeOrder(for_.DataItem order) {
        return OrderStore.getInstance().getProductName(order);
    }

    /** The product ids of a group, for the trade client to follow. */
    public ArrayList<Integer> getAsset(String groupKey) {
        List<Integer> ids = groupIds.get(groupKey);
        // Copies the group's list, so changes the caller makes do not reach groupIds, and gives an
        // empty list rather than null when the group is unknown.
        return ids == null ? new ArrayList<Integer>() : new ArrayList<>(ids);
    }

    public String getNotice() {
        return notice;
    }

    /** The ids of a product group's products (see getAsset), and whether it has any. */
    public ArrayList<Integer> getProductIds(String groupKey) {
        return getAsset(groupKey);
    }

    public boolean hasProducts(String groupKey) {
        // Builds a copy through getAsset on every call only to test for emptiness.
        return !getAsset(groupKey).isEmpty();
    }

    /** The coupon that the given pay way uses, or null. */
    public model.DataBean findCoupon(int payWay) {
        for (model.DataBean coupon : coupons) {
            // Returns the first coupon whose int field equals payWay, so any later coupon with the
            // same pay way is never returned.
            if (coupon.getInt(StringDecoder.decode("", "")) == payWay) {
                return coupon;
            }
        }
        return null;
    }

    public model.DataBean getDefaultCoupon() {
        // Picks the coupon at index 0, in the order the list was filled.
        return coupons.isEmpty() ? null : coupons.get(0);
    }

    /** The first product of the user's own list, as a menu item, or null while that list is empty. */
    public for_.MenuItem getCurrentProduct() {
        if (localList == null || localList.size() == 0) {
            return null;
        }
        for_.MenuItem item = new for_.MenuItem();
        // Copies the JSON values of the first local product into a new MenuItem, so edits to the
        // item do not touch localList.
        JsonHelper.fillBean(item, ((Product) localList.get(0)).values);
        return item;
    }

    public String getProductName(for_.DataItem product) {
        // Reads one text field; product must not be null.
        return product.getString(StringDecoder.decode("", ""));
    }

    public static ProductManager getInstance() {
        // The first check skips the lock once the instance exists, and the second, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager();
                    // init allocates the collections that most methods use, so an instance is
                    // unusable until it has run.
                    instance.init();
                }
            }
        }
        return instance;
    }

    public final void init() {
        // Allocates new empty collections and drops any previous ones, but leaves categoryItems,
        // categoryIds and the plain fields as they were.
        flags = new ConcurrentHashMap<>();
        serverItem = new Product();
        itemsById = new ConcurrentHashMap<>();
        downloadList = new ProductList();
        purchaseList = new ProductList();
        localList = new ProductList();
        publicList = new ProductList();
        lastIds = new CopyOnWriteArrayList<>();
        hotIds = new CopyOnWriteArrayList<>();
        downloadCounts = new ConcurrentHashMap<>();
        downloadedIds = new HashSet<>();
        purchasedIds = new HashSet<>();
        pickedIds = new ConcurrentHashMap<>();
        groupIds = new ConcurrentHashMap<>();
        indexById = new LongSparseArray<>();
    }

    public void loadDefaults() {
        // Needs string resources to be available through ResUtil; until it runs the defaults stay
        // empty.
        defaultB = ResUtil.getString(R.string.m_default_b);
        defaultE = ResUtil.getString(R.string.m_default_e);
        defaultL = ResUtil.getString(R.string.m_default_l);
        defaultU = ResUtil.getString(R.string.m_default_u);
        defaultO = ResUtil.getString(R.string.m_default_o);
    }

    /**
     * Gathers products that pass two int-field tests, then sorts them with sort in a mode chosen
     * from address.
     */
    public ProductList listByType(String address) {
        ProductList products;

        products = new ProductList();

        for (String key : itemsById.keySet()) {
            Product product = itemsById.get(key);
            // Keeps a product only when one int field equals 1 and another is nonzero.
            if (product.getInt(StringDecoder.decode("", "")) == 1) {
                if (product.getInt(StringDecoder.decode("", "")) != 0) {
                    products.add(product);
                }
            }
        }

        // Mode stays 1 when address equals the first StringDecoder value. Otherwise it becomes 2
        // when address equals the second value and 0 for any other address.
        int mode = 1;
        if (!address.equals(StringDecoder.decode("", ""))) {
            if (address.equals(StringDecoder.decode("", ""))) {
                mode = 2;
            } else {
                mode = 0;
            }
        }

        products = sort(products, mode);

        return products;
    }

    public ProductList listCategory(String address) {
        // Logs the requested address before choosing between the full scan and the group path.
        Logger.debug(tag, StringDecoder.decode("", "") + address);
        ProductList products;

        products = new ProductList();

        // One address value selects a scan of the whole catalogue. Any other address is treated as
        // a group key and read in the group's stored order.
        if (address.equals(StringDecoder.decode("", ""))) {
            // When the configured filter string is non-empty, a product is kept only if its text
            // field occurs as a substring of the filter; a filter of "A,B" keeps products named
            // "A" or "B", and also any name such as "," that happens to occur inside it.
            String filterString = new ConfigReader().getString();
            for (String key : itemsById.keySet()) {
                Product product = itemsById.get(key);
                if (product == null)
                    continue;

                if (product.getInt(StringDecoder.decode("", "")) != 0 && (address.equals(product.getInt(StringDecoder.decode("", "")) + "") || address.equals(StringDecoder.decode("", "")))) {
                    if (!filterString.isEmpty()) {
                        if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                            products.add(product);
                        }
                    } else {
                        products.add(product);
                    }
                }
            }

            // Passes rhs before lhs to StringUtils.compareStrings, so the list comes out in
            // reverse of that method's order.
            Collections.sort(products.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    //排序
                    if (lhs != null && rhs != null) {
                        return StringUtils.compareStrings(rhs.getString(StringDecoder.decode("", "")), (lhs.getString(StringDecoder.decode("", ""))));
                    }
                    return 0;
                }
            });
        } else {
            // Appends to products, so the result keeps the id order stored for the group.
            collectGroup(address, products);
        }

        return products;
    }

    /**
     * Returns the cached list once it has any entry. A pass that finds nothing leaves it empty, so
     * the next call scans again.
     */
    public ArrayList<String> getCategoryIds() {
        try {
            if (categoryIds.size() > 0) {
                return categoryIds;
            }

            // The category list comes from CategoryLoader, and each category's text field is
            // matched against a product's int field as a decimal string.
            ProductList categories = CategoryLoader.loadCategories();

            String filterString = new ConfigReader().getString();

            // Walking the categories in the outer loop groups the ids by category in
            // CategoryLoader's order, though the catalogue map's iteration order decides the order
            // inside a category.
            for (int i = 0; i < categories.size(); i++) {
                for (String key : itemsById.keySet()) {
                    Product product = itemsById.get(key);
                    if (product != null && product.getInt(StringDecoder.decode("", "")) != 0 && (product.getInt(StringDecoder.decode("", "")) + "").equals(categories.get(i).getString(StringDecoder.decode("", "")))) {
                        if (!filterString.isEmpty()) {
                            if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                                categoryIds.add(product.getInt(StringDecoder.decode("", "")) + "");
                            }
                        } else {
                            categoryIds.add(product.getInt(StringDecoder.decode("", "")) + "");
                        }
                    }
                }
            }

        } catch (Exception e) {
        }

        return categoryIds;
    }

    /**
     * Appends to result those products of the group that exist in the catalogue and pass the same
     * field and filter tests as the full scan; an unknown or empty group adds nothing.
     */
    public void collectGroup(String address, ProductList result) {
        List<Integer> productsList = groupIds.get(address + "");
        String filterString = new ConfigReader().getString();
        if (productsList != null && productsList.size() > 0) {
            for (int i = 0; i < productsList.size(); i++) {
                int productId = productsList.get(i);
                Product product = itemsById.get(productId + "");
                if (product != null && product.getInt(StringDecoder.decode("", "")) != 0 && (address.equals(product.getInt(StringDecoder.decode("", "")) + "") || address.equals(StringDecoder.decode("", "")))) {
                    if (!filterString.isEmpty()) {
                        if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                            result.add(product);
                        }
                    } else {
                        result.add(product);
                    }
                }
            }
        }
    }

    /**
     * 切换分类
     *
     * @param address
     * @return
     */
    public ProductList listTypedCategory(String address) {
        // Works like listCategory, but keeps only products whose type field is 1 and logs each
        // type it reads.
        Logger.info(tag, StringDecoder.decode("", "") + address);

        ProductList productsALL = new ProductList();

        if (address.equals(StringDecoder.decode("", ""))) {
            String filterString = new ConfigReader().getString();
            for (String key : itemsById.keySet()) {
                Product product = itemsById.get(key);
                if (product != null && product.getInt(StringDecoder.decode("", "")) != 0 && (address.equals(product.getInt(StringDecoder.decode("", "")) + "") || address.equals(StringDecoder.decode("", "")))) {
                    int type = product.getInt(StringDecoder.decode("", ""));
                    Logger.info(tag, StringDecoder.decode("", "") + type);
                    if (type == 1) {
                        if (!filterString.isEmpty()) {
                            if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                                productsALL.add(product);
                            }
                        } else {
                            productsALL.add(product);
                        }
                    }
                }
            }
            // Same reversed comparison as listCategory, so the two methods list products in the
            // same order.
            Collections.sort(productsALL.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    //排序
                    if (lhs != null && rhs != null) {
                        return StringUtils.compareStrings(rhs.getString(StringDecoder.decode("", "")), (lhs.getString(StringDecoder.decode("", ""))));
                    }
                    return 0;
                }
            });
        } else {
            // Group path with the type test; its own try block means a failing group leaves
            // productsALL as filled so far.
            collectTypedGroup(address, productsALL);
        }
        return productsALL;
    }

    /**
     * Exceptions stop the walk and keep what was already added to productsALL.
     */
    public void collectTypedGroup(String address, ProductList productsALL) {
        try {
            List<Integer> keys = groupIds.get(address + "");
            String filterString = new ConfigReader().getString();
            if (keys != null && keys.size() > 0) {
                for (int i = 0; i < keys.size(); i++) {
                    int productId = keys.get(i);
                    Product product = itemsById.get(productId + "");
                    if (product != null && product.getInt(StringDecoder.decode("", "")) != 0 && (address.equals(product.getInt(StringDecoder.decode("", "")) + "") || address.equals(StringDecoder.decode("", "")))) {
                        int type = product.getInt(StringDecoder.decode("", ""));
                        Logger.info(tag, StringDecoder.decode("", "") + type);
                        if (type == 1) {
                            if (!filterString.isEmpty()) {
                                if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                                    productsALL.add(product);
                                }
                            } else {
                                productsALL.add(product);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 排序
     *
     * @param productsALL
     * @param style
     * @return
     */
    public ProductList sort(ProductList productsALL, final int style) {
        // Sorts the given list in place and returns that same list; a null or empty list comes
        // back unchanged.
        if (productsALL == null || productsALL.size() <= 0)
            return productsALL;

        Logger.print(StringDecoder.decode("", "") + style);

        // Style 0 orders by a flag only: products whose int field is 1 come first.
        // Collections.sort is stable, so products within each side keep their previous order.
        if (style == 0)
            Collections.sort(productsALL.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    //排序
                    if (lhs != null && rhs != null) {
                        boolean isLhs = lhs.getInt(StringDecoder.decode("", "")) != 1;
                        boolean isRhs = rhs.getInt(StringDecoder.decode("", "")) != 1;
                        if (isLhs && !isRhs) {
                            return 1;
                        }

                        if (isLhs && isRhs) {
                            return 0;
                        }

                        if (!isLhs && !isRhs) {
                            return 0;
                        }

                        if (!isLhs && isRhs) {
                            return -1;
                        }
                    }
                    return 0;
                }
            });
        else
            Collections.sort(productsALL.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    //排序
                    if (lhs != null && rhs != null) {
                        // For three fields a, b and c parsed as floats, style 3 ranks by (a - b) /
                        // c from highest to lowest; a=110, b=100, c=100 gives 0.1, which sorts
                        // before a product giving 0.05.
                        if (style == 3) {
                            float div1 = (NumberUtil.parseFloat(lhs.getString(StringDecoder.decode("", ""))) - NumberUtil.parseFloat(lhs.getString(StringDecoder.decode("", "")))) / NumberUtil.parseFloat(lhs.getString(StringDecoder.decode("", "")));
                            float div2 = (NumberUtil.parseFloat(rhs.getString(StringDecoder.decode("", ""))) - NumberUtil.parseFloat(rhs.getString(StringDecoder.decode("", "")))) / NumberUtil.parseFloat(rhs.getString(StringDecoder.decode("", "")));
                            if (div1 > div2) {
                                return -1;
                            } else if (div1 == div2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        } else {
                            // Other styles compare one float field: style 1 sorts ascending and
                            // style 2 descending. Any other style returns 0 for every pair, which
                            // leaves a stable sort's input order as it was.
                            if (NumberUtil.parseFloat(lhs.getString(StringDecoder.decode("", ""))) > NumberUtil.parseFloat(rhs.getString(StringDecoder.decode("", "")))) {
                                int order;
                                if (style == 1) {
                                    order = 1;
                                } else if (style == 2) {
                                    order = -1;
                                } else {
                                    order = 0;
                                }
                                return order;
                            } else if (NumberUtil.parseFloat(lhs.getString(StringDecoder.decode("", ""))) == NumberUtil.parseFloat(rhs.getString(StringDecoder.decode("", "")))) {
                                return 0;
                            } else {
                                int order;
                                if (style == 1) {
                                    order = -1;
                                } else if (style == 2) {
                                    order = 1;
                                } else {
                                    order = 0;
                                }
                                return order;
                            }
                        }
                    }
                    return 0;
                }
            });
        return productsALL;
    }

    /**
     * The containsKey check is followed by a separate get, so an entry removed between the two
     * returns null, as an absent key does.
     */
    public Product getItemByKey(String productId) {
        if (itemsById.containsKey(productId)) {
            return itemsById.get(productId);
        }
        return null;
    }

    /**
     * Same lookup keyed by the decimal string of productId.
     */
    public Product getItem(int productId) {
        if (itemsById.containsKey(productId + "")) {
            return itemsById.get(productId + "");
        }
        return null;
    }

    /**
     * Flags are applied only when the catalogue and the hot list both have entries; loadHotIds
     * calls this after each load.
     */
    public void refreshIfReady() {
        if (itemsById.size() == 0 || hotIds.size() == 0)
            return;
        applyHotFlags();
    }

    //在后台按热门列表设置每个产品的标记
    public void applyHotFlags() {
        // Runs on TaskExecutor's thread, so callers return before any flag changes and must not
        // expect them to be set yet.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Iterates a HashMap copy of the catalogue so that concurrent loads do not change
                // the set being walked; the Product objects themselves are shared, so the flags
                // land on the live records.
                HashMap<String, Product> clone = new HashMap<>(itemsById);
                for (String key : clone.keySet()) {
                    Product p = clone.get(key);
                    if (p == null) {
                        continue;
                    }
                    boolean isHot = false;

                    // Copies hotIds once for each product, and a product is hot when its id field
                    // equals any entry; e.g. hot ids [7, 9] set the flag on product 9 to 1 and on
                    // product 8 to 0.
                    List<Integer> data = new ArrayList<>(hotIds);
                    for (int i = 0; i < data.size(); i++) {
                        if (p.getInt(StringDecoder.decode("", "")) == (data.get(i))) {
                            isHot = true;
                            break;
                        }
                    }

                    if (isHot) {
                        p.setInt(StringDecoder.decode("", ""), 1);
                    } else {
                        p.setInt(StringDecoder.decode("", ""), 0);
                    }
                }
            }
        });
    }

    //返回第一个分类中排序后的首个产品
    public Product findFirstCategoryItem() {
        // Walks the categories in order and returns the catalogue record of the first product that
        // listCategory lists for one of them, or null when none qualifies or anything throws.
        Product hotDesign = null;
        try {
            ProductList categories = CategoryLoader.loadCategories();
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    Product items = categories.get(i);
                    if (items != null) {
                        String hostId = items.getString(StringDecoder.decode("", ""));
                        // A category whose id is "14" is skipped, matching putGroup, which stores
                        // nothing for group 14.
                        if (!hostId.equals(String.valueOf(14))) {
                            ProductList designs = getInstance().listCategory(hostId);
                            if (designs != null && designs.size() > 0) {
                                int productId = designs.getList().get(0).getInt(StringDecoder.decode("", ""));
                                // A first product whose id field is 0 does not stop the search;
                                // the loop moves on to the next category.
                                if (productId != 0) {
                                    hotDesign = getInstance().getItem(productId);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return hotDesign;
    }

    /**
     * Rebuilds the id-to-position map from scratch. When an id appears twice, put replaces the
     * value, so the later position wins; e.g. ids [5, 8, 5] map 5 to 2 and 8 to 1.
     */
    public synchronized void indexItems(ProductList products) {
        indexById.clear();
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            int productId = product.getInt(StringDecoder.decode("", ""));
            indexById.put(productId, i);
        }
    }

    /**
     * Does nothing for an id not in the catalogue.
     */
    public final void setHotFlag(int isHot, int productId) {
        if (itemsById.containsKey(productId + "")) {
            Product product = itemsById.get(productId + "");
            product.setInt(StringDecoder.decode("", ""), isHot);
        }
    }

    public boolean hasMultiple() {
        // True when the server record holds more than one value.
        return (serverItem.size() > 1);
    }

    public boolean matchesTemplateTitle() {
        // Compares a text field of the server record with the app_tmp_title5 resource; the build
        // methods use the result to decide whether to add a fixed id.
        return (serverItem.getString(StringDecoder.decode("", "")).equals(ResUtil.getString(R.string.app_tmp_title5)));
    }

    /**
     * Scans purchaseList front to back for a matching id field. Reaching the end returns null, and
     * so does any exception, such as the list shrinking while it is read.
     */
    public Product findPurchase(int productId) {
        int i = 0;
        while (true) {
            try {
                if (i >= purchaseList.size()) {
                    return null;
                }
                if (productId == purchaseList.get(i).getInt(StringDecoder.decode("", ""))) {
                    return purchaseList.get(i);
                }
            } catch (Exception e) {
                return null;
            }
            i++;
        }
    }

    /**
     * Empties the list before parsing, so content that is not a JSON array leaves localList empty
     * rather than as it was.
     */
    public synchronized void loadLocal(String content) {
        try {
            localList.clear();
            JSONArray array = new JSONArray(content);
            JsonHelper.fillList(localList, array);
        } catch (Exception e) {
        }
    }

    /**
     * Puts the newest product at the front, calling add only when the list is empty.
     */
    public synchronized void addLocal(Product mProduct) {
        //插到最前面
        if (localList.size() > 0)
            localList.insert(0, mProduct);
        else
            localList.add(mProduct);
    }

    /**
     * Linear search that returns the first download row whose id field equals id.
     */
    public Product findDownload(int id) {
        for (int i = 0; i < downloadList.size(); i++) {
            if (id == downloadList.get(i).getInt(StringDecoder.decode("", ""))) {
                return downloadList.get(i);
            }
        }
        return null;
    }

    /**
     * Rebuilds the three download structures from a JSON array. A parse failure after the clears
     * leaves them empty, or partly filled up to the failing row.
     */
    public synchronized void loadDownloads(String content) {
        try {
            downloadList.clear();
            downloadCounts.clear();
            downloadedIds = new HashSet<>();
            JSONArray array = new JSONArray(content);
            JsonHelper.fillList(downloadList, array);
            for (int i = 0; i < downloadList.size(); i++) {
                Product product = downloadList.get(i);
                int parentId = product.getInt(StringDecoder.decode("", ""));
                product.getInt(StringDecoder.decode("", ""));
                // Ids are recorded only for rows with a nonzero parent id, and the second id only
                // when it is nonzero as well.
                if (parentId != 0) {
                    downloadedIds.add(parentId);
                    if (product.getInt(StringDecoder.decode("", "")) != 0)
                        downloadedIds.add(product.getInt(StringDecoder.decode("", "")));
                }
                //按父ID计数
                Integer i_count = 0;
                if (downloadCounts.containsKey(parentId + "")) {
                    i_count = downloadCounts.get(parentId + "");
                }
                // Counts every row, so two rows with parent id 5 and one with none leave {"5": 2,
                // "0": 1}.
                downloadCounts.put(parentId + "", i_count + 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized like indexItems, so a lookup never sees the map halfway through a rebuild.
     */
    public synchronized int getIndex(int productId) {
        Integer ret = indexById.get(productId);
        if (ret != null) {
            return ret;
        } else {
            return -1;
        }
    }

    /**
     * Parses one purchase object, copies four int fields from the catalogue record with the same
     * id, and puts the result at the front of purchaseList.
     */
    public synchronized void addPurchase(String js) {
        try {
            JSONObject jsonObject = new JSONObject(js);
            Product newProduct = new Product();
            JsonHelper.fillBean(newProduct, jsonObject);

            // The catalogue lookup uses the new record's id field; when the product is not in the
            // catalogue, the parsed values are kept as they came.
            Product oldProduct = itemsById.get(newProduct.getInt(StringDecoder.decode("", "")) + "");
            if (oldProduct != null) {
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
            }

            //插入记录
            if (purchaseList.size() > 0) {
                purchaseList.insert(0, newProduct);
            } else {
                purchaseList.add(newProduct);
            }

            // purchasedIds gains the id only when it is nonzero, matching loadPurchases.
            if (newProduct.getInt(StringDecoder.decode("", "")) != 0) {
                purchasedIds.add(newProduct.getInt(StringDecoder.decode("", "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Merges a server JSON object into a catalogue product. Missing keys read as 0 or "" through
     * optInt and optString, so most fields are overwritten whether or not the server sent them.
     */
    public void updateItem(Product product, JSONObject json) {
        // A nonzero value is stored and its paired flag set to 0, while an absent or zero value
        // leaves the stored value and sets the flag to 1; e.g. a value of 5 stores 5 with flag 0.
        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
            product.setInt(StringDecoder.decode("", ""), 0);
        } else {
            product.setInt(StringDecoder.decode("", ""), 1);
        }

        // Copied unconditionally, so a missing key sets this field to 0.
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));

        // These four fields change only when the JSON carries a nonzero value, so an absent key
        // keeps the previous one.
        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
            product.setInt(StringDecoder.decode("", ""), 0);
        } else {
            product.setInt(StringDecoder.decode("", ""), 1);
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
            product.setInt(StringDecoder.decode("", ""), 0);
        } else {
            product.setInt(StringDecoder.decode("", ""), 1);
        }

        // Text fields are replaced outright, so a key missing from the JSON leaves an empty string
        // behind.
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));

        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));

        // When this JSON field is 0 or missing, a product field is forced to 0.
        if (json.optInt(StringDecoder.decode("", "")) == 0) {
            product.setInt(StringDecoder.decode("", ""), 0);
        }
    }

    /**
     * Applies a server update to a purchase or download row with the same paired-flag rule as
     * updateItem for two fields, then overwrites the remaining text and int fields, turning
     * missing keys into "" and 0.
     */
    public final void applyUpdate(Product product, JSONObject json) {
        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
            product.setInt(StringDecoder.decode("", ""), 0);
        } else {
            product.setInt(StringDecoder.decode("", ""), 1);
        }

        if (json.optInt(StringDecoder.decode("", "")) != 0) {
            product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
            product.setInt(StringDecoder.decode("", ""), 0);
        } else {
            product.setInt(StringDecoder.decode("", ""), 1);
        }

        // These unconditional copies mean a partial update object clears every field it leaves
        // out.
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));

        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));

        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));

        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));
        product.setInt(StringDecoder.decode("", ""), json.optInt(StringDecoder.decode("", "")));

        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
        product.setString(StringDecoder.decode("", ""), json.optString(StringDecoder.decode("", "")));
    }

    //类型为1的排在前面，其余在后
    public ProductList groupByType(ProductList dataList) {
        // Returns a new list with products whose type field is 1 first; each side keeps its input
        // order and null entries are dropped. An exception returns the list as far as it was
        // built.
        ProductList hotList = new ProductList();
        try {
            ProductList models1 = new ProductList();
            ProductList models0 = new ProductList();
            for (int i = 0; i < dataList.size(); i++) {
                Product data = dataList.get(i);
                if (data != null) {
                    if (data.getInt(StringDecoder.decode("", "")) == 1) {
                        models1.add(data);
                    } else {
                        models0.add(data);
                    }
                }
            }
            hotList.addAll(models1);
            hotList.addAll(models0);
        } catch (Exception e) {
        }
        return hotList;
    }

    /**
     * Selects the purchases of one parent id and writes totals into the returned list's summary.
     */
    public ProductList purchaseSummary(int parentId) {
        ProductList ret = new ProductList();
        try {
            if (downloadList == null) {
                return ret;
            }

            for (int i = 0; i < purchaseList.size(); i++) {
                if (purchaseList.get(i).getInt(StringDecoder.decode("", "")) == parentId) {
                    ret.add(purchaseList.get(i));
                }
            }
            // A price field of each selected purchase is added to one total when its type field is
            // 1 and to the other otherwise; prices 10 and 5 with types 1 and 0 give totals 10 and
            // 5.
            double tot_sales2join_price1 = 0;
            double tot_sales2join_price0 = 0;
            for (int i = 0; i < ret.size(); i++) {
                Product data = ret.get(i);
                double join_price = NumberUtil.parseDouble(data.getString(StringDecoder.decode("", "")));
                if (data.getInt(StringDecoder.decode("", "")) == 1) {
                    tot_sales2join_price1 += join_price;
                } else {
                    tot_sales2join_price0 += join_price;
                }
                // The summary also records a text field of the first selected purchase.
                if (i == 0) {
                    ret.summary.setString(StringDecoder.decode("", ""), data.getString(StringDecoder.decode("", "")));
                }
            }
            // Totals are written through NumberUtil.formatDouble even when nothing matched, giving
            // the formatted value of 0.
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(tot_sales2join_price1));
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(tot_sales2join_price0));
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Sorts a copy, so the caller's list keeps its order; null input returns null.
     */
    public ProductList sortCopy(ProductList dataList, final int sort) {
        if (dataList == null)
            return null;

        ProductList hotList = new ProductList();
        hotList.addAll(dataList);
        try {
            if (hotList.size() > 0) {
                Collections.sort(hotList.getList(), new Comparator<Product>() {
                    @Override
                    public int compare(Product lhs, Product rhs) {
                        if (lhs == null || rhs == null)
                            return 0;
                        // Sort 2 orders by one int field descending and breaks ties by a second
                        // int field, also descending.
                        if (sort == 2) {
                            if (lhs.getInt(StringDecoder.decode("", "")) > rhs.getInt(StringDecoder.decode("", ""))) {
                                return -1;
                            } else if (lhs.getInt(StringDecoder.decode("", "")) == rhs.getInt(StringDecoder.decode("", ""))) {
                                if (rhs.getInt(StringDecoder.decode("", "")) > lhs.getInt(StringDecoder.decode("", ""))) {
                                    return 1;
                                } else if (rhs.getInt(StringDecoder.decode("", "")) == lhs.getInt(StringDecoder.decode("", ""))) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            } else {
                                return 1;
                            }
                        } else {
                            if (lhs.getInt(StringDecoder.decode("", "")) > rhs.getInt(StringDecoder.decode("", ""))) {
                                return 1;
                            } else if (lhs.getInt(StringDecoder.decode("", "")) == rhs.getInt(StringDecoder.decode("", ""))) {
                                if (rhs.getInt(StringDecoder.decode("", "")) > lhs.getInt(StringDecoder.decode("", ""))) {
                                    return -1;
                                } else if (rhs.getInt(StringDecoder.decode("", "")) == lhs.getInt(StringDecoder.decode("", ""))) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            } else {
                                return -1;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
        return hotList;
    }

    /**
     * 按当前筛选条件过滤后排序
     * @param oldList
     * @param sort
     * @return
     */
    public ProductList filterAndSort(ProductList oldList, int sort) {
        // Builds a new list, so oldList is not reordered.
        ProductList resultList = new ProductList();
        // A filter type of -1 in AppSession keeps every product; otherwise only products whose
        // field equals it are kept.
        if (AppSession.getInstance().filterType == -1) {
            resultList.addAll(oldList);
        } else {
            for (int i = 0; i < oldList.size(); i++) {
                Product data = oldList.get(i);
                if (data != null) {
                    if (data.getInt(StringDecoder.decode("", "")) == AppSession.getInstance().filterType) {
                        resultList.add(data);
                    }
                }
            }
        }

        // Sort 0 puts products whose int field is 1 first, as sort does for style 0; other values
        // go to sort with the same style number.
        if (sort == 0) {
            Collections.sort(resultList.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    //排序
                    if (lhs != null && rhs != null) {
                        boolean isLhs = lhs.getInt(StringDecoder.decode("", "")) != 1;
                        boolean isRhs = rhs.getInt(StringDecoder.decode("", "")) != 1;
                        if (isLhs && !isRhs) {
                            return 1;
                        }

                        if (isLhs && isRhs) {
                            return 0;
                        }

                        if (!isLhs && !isRhs) {
                            return 0;
                        }

                        if (!isLhs && isRhs) {
                            return -1;
                        }
                    }
                    return 0;
                }
            });
        } else {
            sort(resultList, sort);
        }

        return resultList;
    }

    /**
     * Empties the collections and nulls most of them, and nulls the static reference, so the next
     * getInstance builds a new instance. This object is then left without its collections, and
     * callers must not keep using it.
     */
    public void release() {
        Logger.info(tag, StringDecoder.decode("", ""));
        if (instance != null)
            instance = null;
        if (flags != null) {
            flags.clear();
            flags = null;
        }
        if (serverItem != null) {
            serverItem.clear();
            serverItem = null;
        }
        if (itemsById != null) {
            itemsById.clear();
            itemsById = null;
        }
        if (purchaseList != null) {
            purchaseList.clear();
            purchaseList = null;
        }
        if (downloadList != null) {
            downloadList.clear();
            downloadList = null;
        }
        if (localList != null) {
            localList.clear();
            localList = null;
        }
        if (publicList != null) {
            publicList.clear();
            publicList = null;
        }
        if (lastIds != null) {
            lastIds.clear();
            lastIds = null;
        }
        if (hotIds != null) {
            hotIds.clear();
            hotIds = null;
        }
        if (downloadCounts != null) {
            downloadCounts.clear();
            downloadCounts = null;
        }
        if (downloadedIds != null) {
            downloadedIds.clear();
            downloadedIds = null;
        }
        if (purchasedIds != null) {
            purchasedIds.clear();
            purchasedIds = null;
        }
        // pickedIds is emptied but kept, unlike the other collections.
        if (pickedIds != null) {
            pickedIds.clear();
        }
        if (groupIds != null) {
            groupIds.clear();
            groupIds = null;
        }
        if (indexById != null) {
            indexById.clear();
            indexById = null;
        }
        // Also resets the selection cache and marks the manager offline.
        SelectionCache.getInstance().reset();
        online = false;
    }

    /**
     * Like loadLocal: the list is emptied first, so content that fails to parse leaves it empty.
     */
    public synchronized void loadPublic(String content) {
        try {
            publicList.clear();
            JSONArray array = new JSONArray(content);
            JsonHelper.fillList(publicList, array);
        } catch (Exception e) {
        }
    }

    /**
     * 汇总要展示的ID列表，与上一次相同时返回null
     */
    public ArrayList buildCategoryIds(String hostId) {

        try {
            // Logs the host id and starts an empty set; a HashSet removes duplicate ids, so the
            // returned list has no repeats but no set order.
            Logger.debug(tag, StringDecoder.decode("", "") + hostId);
            HashSet<Integer> showntoworld = new HashSet<>();

            // One host value takes every hot id. Any other host takes the ids of catalogue
            // products that match it and pass two nonzero field tests.
            if (hostId.equals(StringDecoder.decode("", ""))) {

                Logger.info(tag, StringDecoder.decode("", "") + hotIds.size());

                showntoworld.addAll(hotIds);
            } else {
                for (String key : itemsById.keySet()) {
                    Product product = itemsById.get(key);
                    if (product != null && (hostId.equals(product.getInt(StringDecoder.decode("", "")) + "") || hostId.equals(StringDecoder.decode("", "")))) {
                        if (product.getInt(StringDecoder.decode("", "")) != 0 && product.getInt(StringDecoder.decode("", "")) != 0) {
                            showntoworld.add(product.getInt(StringDecoder.decode("", "")));
                        }
                    }
                }
            }

            // Downloaded and purchased ids are added for any host.
            showntoworld.addAll(downloadedIds);
            showntoworld.addAll(purchasedIds);
            // Selected ids are added only while PauseThemselvesService reports it is running.
            if (PauseThemselvesService.running)
                showntoworld.addAll(SelectionCache.getInstance().selectedIds);
            // The fixed id 3224113 is added only when matchesTemplateTitle holds.
            if (matchesTemplateTitle())
                showntoworld.add(3224113);
            // The new list is compared with lastIds as sets, so the same ids in a different order
            // count as unchanged: with lastIds [1, 2], a result {2, 1} returns null, while {1, 2,
            // 3} returns the list and replaces lastIds.
            ArrayList list = new ArrayList();
            list.addAll(showntoworld);

            //与上一次结果相同则不重新计算
            if (list.containsAll(lastIds) && lastIds.containsAll(list)) {
                Logger.print(StringDecoder.decode("", ""));
                return null;
            } else {
                lastIds.clear();
                lastIds.addAll(list);
                return list;
            }
        } catch (Exception e) {
            // Any exception returns null, which callers cannot tell apart from "unchanged".
            return null;
        }
    }

    public ArrayList<Integer> buildExtraIds() {
        try {

            // Merges selected ids into the last result. Because lastIds is always included, the
            // result differs only when a selected id is new, e.g. lastIds [1, 2] with selection
            // [2, 3] returns [1, 2, 3].
            Logger.print(StringDecoder.decode("", "") + SelectionCache.getInstance().selectedIds.size());
            HashSet<Integer> showntoworld = new HashSet<>();
            showntoworld.addAll(SelectionCache.getInstance().selectedIds);

            showntoworld.addAll(lastIds);
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.addAll(showntoworld);

            //与上一次结果相同则不重新计算
            if (list.containsAll(lastIds) && lastIds.containsAll(list)) {
                Logger.print(StringDecoder.decode("", ""));
                return null;
            } else {
                lastIds.clear();
                lastIds.addAll(list);
                return list;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A nonzero btntype is put in the set as an id of its own, and then the same sources as
     * buildCategoryIds are merged and compared with lastIds.
     */
    public ArrayList<Integer> buildIds(int btntype) {
        try {
            HashSet<Integer> showntoworld = new HashSet<>();
            if (btntype != 0)
                showntoworld.add(btntype);
            showntoworld.addAll(downloadedIds);
            showntoworld.addAll(purchasedIds);
            if (PauseThemselvesService.running)
                showntoworld.addAll(SelectionCache.getInstance().selectedIds);
            if (matchesTemplateTitle())
                showntoworld.add(3224113);
            ArrayList list = new ArrayList();
            list.addAll(showntoworld);
            if (list.containsAll(lastIds) && lastIds.containsAll(list)) {
                Logger.print(StringDecoder.decode("", ""));
                return null;
            } else {
                lastIds.clear();
                lastIds.addAll(list);
                return list;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Updates the first purchase whose id field equals the object's id, and stops there; an
     * unmatched id or bad JSON changes nothing.
     */
    public void updatePurchase(String strjson) {
        try {
            JSONObject jsonObject = new JSONObject(strjson);
            for (int i = 0; i < purchaseList.size(); i++) {
                if (jsonObject.optInt(StringDecoder.decode("", "")) == purchaseList.get(i).getInt(StringDecoder.decode("", ""))) {
                    applyUpdate(purchaseList.get(i), jsonObject);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same single-row update against downloadList.
     */
    public void updateDownload(String strjson) {
        try {
            JSONObject jsonObject = new JSONObject(strjson);

            for (int i = 0; i < downloadList.size(); i++) {
                if (jsonObject.optInt(StringDecoder.decode("", "")) == downloadList.get(i).getInt(StringDecoder.decode("", ""))) {
                    applyUpdate(downloadList.get(i), jsonObject);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies each object of the array to the first purchase it matches. A malformed element stops
     * the rest, while earlier elements stay applied.
     */
    public void updatePurchases(String strjson) {
        try {
            JSONArray jsonArray = new JSONArray(strjson);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                for (int i = 0; i < purchaseList.size(); i++) {
                    if (jsonObject.optInt(StringDecoder.decode("", "")) == purchaseList.get(i).getInt(StringDecoder.decode("", ""))) {
                        applyUpdate(purchaseList.get(i), jsonObject);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds hotIds from the products' id fields in list order. Flags are recomputed only when
     * dird is true; otherwise the products keep their previous hot flags.
     */
    public void setHotItems(ProductList productsALL, boolean dird) {
        hotIds = new CopyOnWriteArrayList<>();
        for (int i = 0; i < productsALL.size(); i++) {
            Product models = productsALL.get(i);
            hotIds.add(models.getInt(StringDecoder.decode("", "")));
        }
        if (dird)
            applyHotFlags();
    }

    /**
     * Stores the ids of one group from a JSON array of objects; group 14 is never stored.
     */
    public void putGroup(int uniqueId, String content) {
        if (uniqueId == 14) {
            return;
        }

        if (JsonHelper.isJson(content)) {
            try {
                JSONArray array = new JSONArray(content);
                // An empty array leaves any earlier ids for the group in place.
                if (array.length() > 0) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            // getInt throws when an object lacks the field, so the whole group is
                            // dropped rather than stored in part; elements that are not objects
                            // are skipped.
                            ids.add(obj.getInt(StringDecoder.decode("", "")));
                        }
                    }
                    groupIds.put(uniqueId + "", ids);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Ids picked by selectDownloads, at most ten, keyed by their decimal string; collectPicked
     * sums the download rows listed here.
     */
    public ConcurrentHashMap<String, Integer> pickedIds;

    /**
     * Replaces the hot list from a JSON array of ints and then refreshes the flags. A parse error
     * leaves the list it had reached, possibly empty.
     */
    public void loadHotIds(String content) {
        try {
            hotIds = new CopyOnWriteArrayList<>();
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                int uniqueId = array.getInt(i);
                hotIds.add(uniqueId);
            }
            refreshIfReady();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list, so callers see markHot and unmarkHot edits but not a later
     * replacement.
     */
    public List<Integer> getHotIds() {
        return hotIds;
    }

    /** The quotes of a product tab: one for each product listed under it. */
    public position.QuoteList getQuotesByTab(String tab) {
        // The quotes follow listByType's filter and order for the tab.
        return advice.QuoteCache.toQuotes(listByType(tab));
    }

    /** Whether the app lists products under the tab. */
    public boolean hasTabIndex(String tab) {
        // Uses getCategoryIds, so the first call may scan the whole catalogue.
        return getCategoryIds().contains(tab);
    }

    /** A product's place in the product list, from 1; 0 for a product not listed. */
    public int getRanking(int productId) {
        // Position 0 ranks as 1; a missing id gives 0, unlike getIndex, which gives -1.
        Integer index = indexById.get(productId);
        return index == null ? 0 : index + 1;
    }

    /** Brings each quote's values up to those of its product's record, as the store holds them now. */
    public void updateQuotes(position.QuoteList quotes, int userId) {
        for (int i = 0; i < quotes.size(); i++) {
            for_.DataItem quote = quotes.get(i);
            // Quotes whose product is not in the catalogue are left as they are.
            Product product = getItem(quote.getInt(StringDecoder.decode("", "")));
            if (product != null) {
                java.util.Iterator<String> keys = product.values.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every value of the product is copied over the quote's value of the same key,
                    // so catalogue values win over the quote's own.
                    quote.put(key, product.values.opt(key));
                }
            }
        }
    }

    /**
     * Updates the given list in place and returns that same list.
     */
    public position.QuoteList loadQuotes(position.QuoteList quotes, int userId) {
        updateQuotes(quotes, userId);
        return quotes;
    }

    /** Puts a quote's product on the watchlist, or takes it off. */
    public void addSelfStock(for_.Quote quote) {
        // Products not found in the catalogue are not added.
        Product product = getItem(quote.getInt(StringDecoder.decode("", "")));
        if (product != null) {
            military.SelectionCache.getInstance().add(product);
        }
    }

    public void removeSelfStock(for_.Quote quote) {
        Product product = getItem(quote.getInt(StringDecoder.decode("", "")));
        if (product != null) {
            military.SelectionCache.getInstance().remove(product);
        }
    }

    /** The watchlist's quotes, as the home quote grid's own tab shows them. */
    public position.QuoteList getCachedList() {
        return advice.QuoteCache.getQuotes();
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Only 1 and 0 change the state; any other value leaves it as it was.
     */
    public void setOnline(int onLine) {

        if (onLine == 1) {
            online = true;
        } else if (onLine == 0) {
            online = false;
        }
    }

    /**
     * Replaces the catalogue from a JSON array of product objects.
     */
    public void loadItems(String content) {
        try {
            JSONArray array = new JSONArray(content);
            // The map is cleared only after the text has parsed as an array, so bad input keeps
            // the old catalogue; an element that fails later leaves the products read before it.
            itemsById.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Product product = new Product();
                JsonHelper.fillBean(product, jsonObject);

                // A product whose id repeats an earlier one replaces it under the same key.
                itemsById.put(product.getInt(StringDecoder.decode("", "")) + "", product);
            }
        } catch (Exception e) {
        }
    }

    //按热门列表取出产品，找不到的从热门列表移除
    public ProductList getHotItems() {
        // Maps each hot id to its catalogue record, in hot-list order, reading from a copy of the
        // list.
        ProductList result = new ProductList();
        List temp = new ArrayList(hotIds);

        int count = temp.size();
        for (int i = 0; i < count; i++) {
            try {
                String key = temp.get(i).toString();
                Product products = itemsById.get(key);
                // An id with no record, or a record whose field is 0, is skipped and the entry at
                // the same index of the live hotIds is removed.
                if (products != null && products.getInt(StringDecoder.decode("", "")) != 0) {
                    products.getString(StringDecoder.decode("", ""));
                    result.add(products);
                } else {
                    if (i >= 0 && i < hotIds.size()) {
                        hotIds.remove(i);
                    }
                }
            } catch (Exception e) {
                // An exception ends the walk and returns the products gathered so far.
                break;
            }
        }
        return result;
    }

    public void resetIds() {
        Logger.debug(tag, StringDecoder.decode("", ""));
        if (lastIds != null)
            lastIds.clear();
    }

    /**
     * flags must not be null, which holds after init and before release.
     */
    public void setFlag(String id, boolean flag) {
        flags.put(id, flag);
    }

    public boolean getFlag(String id) {
        // Reads containsKey and get separately; a value removed between the two makes booleanValue
        // throw.
        if (flags.containsKey(id)) {
            return flags.get(id).booleanValue();
        }
        return false;
    }

    public Product findByTitle(String obj) {
        // Returns the first product in map order whose text field equals obj; with several equal
        // titles, which one comes back is not fixed.
        for (String key : itemsById.keySet()) {
            Product product = itemsById.get(key);
            if (product != null && product.getString(StringDecoder.decode("", "")).equals(obj)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Returns 0 for a parent id with no download rows.
     */
    public int getDownloadCount(int b) {
        Integer count = 0;
        if (downloadCounts.containsKey(b + "")) {
            count = downloadCounts.get(b + "");
        }
        return count;
    }

    /**
     * Updates the catalogue record for contentType with updateItem and returns it, or returns null
     * for null JSON or an unknown id without adding anything.
     */
    public Product updateExisting(int contentType, JSONObject json) {
        if (json == null) {
            return null;
        }

        if (itemsById.containsKey(contentType + "")) {
            Product product = itemsById.get(contentType + "");
            updateItem(product, json);
            return product;
        } else {
            return null;
        }
    }

    /**
     * Linear search returning the first public item whose id field equals topicId.
     */
    public Product findPublic(int topicId) {
        for (int i = 0; i < publicList.size(); i++) {
            if (topicId == publicList.get(i).getInt(StringDecoder.decode("", ""))) {
                return publicList.get(i);
            }
        }
        return null;
    }

    /**
     * Refills serverItem from a JSON object; input that does not parse leaves the previous values.
     */
    public void loadServerItem(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);

            serverItem.clear();
            JsonHelper.fillBean(serverItem, jsonObject);

            // The session's server name is taken from the record only while it is still the empty
            // string, so the first non-empty value set elsewhere is kept.
            if ("".equals(AppSession.getInstance().serverName)) {
                AppSession.getInstance().serverName = serverItem.getString(StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
        }
    }

    public String getTitle(Product cellmodel) {
        if (cellmodel == null) {
            return "";
        }

        String title = "";
        // The session mode chooses which of two text fields gives the title.
        if (AppSession.getInstance().getMode().equals(StringDecoder.decode("", ""))) {
            title = cellmodel.getString(StringDecoder.decode("", ""));
        } else {
            title = cellmodel.getString(StringDecoder.decode("", ""));
        }

        return title;
    }

    /**
     * Gives "" for a null product, otherwise one text field.
     */
    public String getText(Product cellmodel) {
        if (cellmodel == null) {
            return "";
        }
        return cellmodel.getString(StringDecoder.decode("", ""));
    }

    //拼接最近7天内产品的提示文字，每个父ID只取一次
    public String getRecentTips() {
        // Builds one line of tips from the download rows, taking each parent id once and joining
        // entries with five spaces; any failure outside the inner block returns "".
        try {
            HashSet<Integer> parIds = new HashSet<>();
            String result = "";
            for (Product products : downloadList.getList()) {
                if (products == null) {
                    continue;
                }

                int parentId = products.getInt(StringDecoder.decode("", ""));
                // Only the first row of each parent id can add a tip.
                if (parIds.contains(parentId))
                    continue;

                // The parent's details come as JSON text from east.JetSelf; text that is not JSON
                // adds no tip but still marks the parent as seen.
                String productInfo = east.JetSelf.reluctate().orphrey(parentId);

                try {
                    if (JsonHelper.isJson(productInfo)) {
                        int createTime = new JSONObject(productInfo).optInt(StringDecoder.decode("", ""));
                        String productName = products.getString(StringDecoder.decode("", ""));
                        if (createTime > 0 && productName.length() > 0) {
                            Calendar todayCalendar = Calendar.getInstance();
                            Calendar productCalendar = Calendar.getInstance();
                            // The creation time is in seconds and is multiplied by 1000L as a
                            // long, so the product in milliseconds cannot overflow an int.
                            productCalendar.setTimeInMillis(createTime * 1000L);

                            int offset = DateUtils.daysBetween(todayCalendar, productCalendar);

                            // A tip is added only when DateUtils.daysBetween gives 0 to 6.
                            if (offset >= 0 && offset < 7) {
                                // Calendar.MONTH counts from 0, so 1 is added for display; a
                                // product created in March shows month 3.
                                String title = ResUtil.format(R.string.user_info_product_tips_date, productCalendar.get(Calendar.MONTH) + 1, productCalendar.get(Calendar.DATE));

                                int todayYear = todayCalendar.get(Calendar.YEAR);
                                int productYear = productCalendar.get(Calendar.YEAR);
                                // The form with the year is used only when the product's year
                                // differs from today's.
                                if (todayYear != productYear) {
                                    title = ResUtil.format(R.string.user_info_product_tips_date2, productYear, productCalendar.get(Calendar.MONTH) + 1, productCalendar.get(Calendar.DATE));
                                }

                                if (result.length() > 0) {
                                    result = result + "     " + ResUtil.format(R.string.user_info_product_tips_title, productName, title);
                                } else {
                                    result = ResUtil.format(R.string.user_info_product_tips_title, products.getString(StringDecoder.decode("", "")), title);
                                }
                            }
                        }
                    }
                    // A JSONException skips this step, so that parent can be tried again on a
                    // later row.
                    parIds.add(parentId);
                } catch (JSONException e) {
                }
            }

            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns download rows whose two int fields equal the given values, and records their ids in
     * pickedIds.
     */
    public ProductList selectDownloads(int firstValue, int secondValue) {
        ProductList result = new ProductList();
        try {
            for (Product product : downloadList.getList()) {
                int productId = product.getInt(StringDecoder.decode("", ""));
                int valueOne = product.getInt(StringDecoder.decode("", ""));
                int valueTwo = product.getInt(StringDecoder.decode("", ""));
                if (valueOne == firstValue && valueTwo == secondValue) {
                    result.add(product);
                    ConcurrentHashMap<String, Integer> picked = this.pickedIds;
                    // The size is checked before each put, so at most ten ids are picked, and rows
                    // after that are still returned.
                    if (picked != null && picked.size() < 10) {
                        this.pickedIds.put("" + productId, productId);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Removes the rows with this id and rebuilds purchasedIds from the rows it keeps. Exceptions
     * leave the list and set as changed so far.
     */
    public synchronized void removePurchase(int productId) {
        try {
            purchasedIds = new HashSet<>();
            for (int i = 0; i < purchaseList.size(); i++) {
                Product product = purchaseList.get(i);
                if (product != null) {
                    if (product.getInt(StringDecoder.decode("", "")) == productId) {
                        purchaseList.remove(i);
                    } else if (product.getInt(StringDecoder.decode("", "")) != 0) {
                        purchasedIds.add(product.getInt(StringDecoder.decode("", "")));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Selects the download rows of one parent id and writes six values into the summary of the
     * returned list.
     */
    public ProductList downloadSummary(int parentId) {
        ProductList ret = new ProductList();
        try {
            if (downloadList == null) {
                return ret;
            }
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).getInt(StringDecoder.decode("", "")) == parentId) {
                    ret.add(downloadList.get(i));
                }
            }
            double total = 0.0;
            double typeOneFirst = 0.0;
            double typeOneSecond = 0.0;
            double otherFirst = 0.0;
            double otherSecond = 0.0;
            // Each row adds its second value to the overall total and both values to one pair of
            // totals by type; rows (2, 10) of type 1 and (3, 5) of another type give a total of
            // 15, a type-1 pair of 2 and 10, and another pair of 3 and 5.
            for (int i = 0; i < ret.size(); i++) {
                Product data = ret.get(i);
                double firstValue = NumberUtil.parseDouble(data.getString(StringDecoder.decode("", "")));
                double secondValue = NumberUtil.parseDouble(data.getString(StringDecoder.decode("", "")));
                total += secondValue;
                if (data.getInt(StringDecoder.decode("", "")) == 1) {
                    typeOneFirst += firstValue;
                    typeOneSecond += secondValue;
                } else {
                    otherFirst += firstValue;
                    otherSecond += secondValue;
                }
                if (i == 0) {
                    ret.summary.setString(StringDecoder.decode("", ""), data.getString(StringDecoder.decode("", "")));
                }
            }
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(total));
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(typeOneFirst));
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(typeOneSecond));
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(otherFirst));
            ret.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatDouble(otherSecond));
            return ret;
        } catch (Exception e) {
            return ret;
        }
    }

    /**
     * Same test as selectDownloads without touching pickedIds. downloadList must be set, as there
     * is no try block here.
     */
    public ProductList filterDownloads(int firstValue, int secondValue) {
        ProductList result = new ProductList();
        for (Product product : downloadList.getList()) {
            int valueOne = product.getInt(StringDecoder.decode("", ""));
            int valueTwo = product.getInt(StringDecoder.decode("", ""));
            if (valueOne == firstValue && valueTwo == secondValue) {
                result.add(product);
            }
        }
        return result;
    }

    /**
     * Returns the first product in map order whose text field equals obj.
     */
    public Product findByText(String obj) {
        new ProductList();
        for (String key : itemsById.keySet()) {
            Product product = itemsById.get(key);
            if (product != null && product.getString(StringDecoder.decode("", "")).equals(obj)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Applies each object to the first download row with the same id and returns the distinct ids
     * updated, in no fixed order.
     */
    public ArrayList<Integer> updateDownloads(int contentType, String strjson) {
        HashSet<Integer> updated = new HashSet<>();
        try {
            JSONArray jsonArray = new JSONArray(strjson);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                for (int i = 0; i < downloadList.size(); i++) {
                    // getInt throws when the key is missing, which stops the remaining objects but
                    // keeps the ids and updates made before.
                    if (jsonObject.getInt(StringDecoder.decode("", "")) == downloadList.get(i).getInt(StringDecoder.decode("", ""))) {
                        updated.add(jsonObject.getInt(StringDecoder.decode("", "")));
                        applyUpdate(downloadList.get(i), jsonObject);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // A parse failure returns the ids gathered so far, possibly none.
        return new ArrayList<>(updated);
    }

    /**
     * Replaces purchaseList and purchasedIds from a JSON array; bad content leaves both empty.
     */
    public synchronized void loadPurchases(String content) {
        try {
            purchaseList.clear();
            purchasedIds = new HashSet<>();
            JSONArray array = new JSONArray(content);
            JsonHelper.fillList(purchaseList, array);
            for (int i = 0; i < purchaseList.size(); i++) {
                Product product = purchaseList.get(i);
                if (product != null && product.getInt(StringDecoder.decode("", "")) != 0) {
                    purchasedIds.add(product.getInt(StringDecoder.decode("", "")));
                }
            }
        } catch (Exception e) {
        }
    }

    //两个文字字段都为空的排在前面
    public ProductList sortByText(ProductList dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Products with both text fields empty sort first; since Collections.sort is stable,
            // the others keep their order, and the caller's list itself is reordered.
            Collections.sort(dataList.getList(), new Comparator<Product>() {
                @Override
                public int compare(Product lhs, Product rhs) {
                    if (lhs != null && rhs != null) {
                        boolean hasLhs = !(TextUtils.isEmpty(lhs.getString(StringDecoder.decode("", ""))) && TextUtils.isEmpty(lhs.getString(StringDecoder.decode("", ""))));
                        boolean hasRhs = !(TextUtils.isEmpty(rhs.getString(StringDecoder.decode("", ""))) && TextUtils.isEmpty(rhs.getString(StringDecoder.decode("", ""))));
                        if (hasLhs && !hasRhs) {
                            return 1;
                        }
                        if (hasLhs && hasRhs) {
                            return 0;
                        }
                        if (!hasLhs && !hasRhs) {
                            return 0;
                        }
                        return -1;
                    }
                    return 0;
                }
            });
        }
        return dataList;
    }

    /**
     * Parses one object, puts it at the front of publicList and returns it, or returns null when
     * the text does not parse.
     */
    public synchronized Product addPublic(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            Product product = new Product();
            JsonHelper.fillBean(product, jsonObject);
            if (publicList.size() > 0) {
                publicList.insert(0, product);
            } else {
                publicList.add(product);
            }
            return product;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the product's hot flag and puts its id at the front of hotIds, unless the id is already
     * there.
     */
    public void markHot(Product product) {
        setHotFlag(1, product.getInt(StringDecoder.decode("", "")));
        if (!hotIds.contains(product.getInt(StringDecoder.decode("", "")))) {
            hotIds.add(0, Integer.valueOf(product.getInt(StringDecoder.decode("", ""))));
        }
    }

    /**
     * Parses one download object, copies four int fields from the catalogue record with the same
     * id, and puts it at the front of downloadList. It then updates downloadedIds and
     * downloadCounts as loadDownloads does for one row.
     */
    public synchronized void addDownload(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            Product newProduct = new Product();
            JsonHelper.fillBean(newProduct, jsonObject);
            Product oldProduct = itemsById.get(newProduct.getInt(StringDecoder.decode("", "")) + "");
            if (oldProduct != null) {
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
                newProduct.setInt(StringDecoder.decode("", ""), oldProduct.getInt(StringDecoder.decode("", "")));
            }
            if (downloadList.size() > 0) {
                downloadList.insert(0, newProduct);
            } else {
                downloadList.add(newProduct);
            }
            int parentId = newProduct.getInt(StringDecoder.decode("", ""));
            if (parentId != 0) {
                downloadedIds.add(parentId);
                if (newProduct.getInt(StringDecoder.decode("", "")) != 0) {
                    downloadedIds.add(newProduct.getInt(StringDecoder.decode("", "")));
                }
            }
            Integer i_count = 0;
            if (downloadCounts.containsKey(parentId + "")) {
                i_count = downloadCounts.get(parentId + "");
            }
            // Rows without a parent id are counted under "0", as in loadDownloads.
            downloadCounts.put(parentId + "", i_count + 1);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the catalogue records for the ids in the given order, skipping any that are not
     * found; reading a copy means the caller's list may change meanwhile.
     */
    public ProductList getItems(List<Integer> ids) {
        ProductList result = new ProductList();
        List temp = new ArrayList<>(ids);
        int i = 0;
        try {
            for (; i < temp.size(); i++) {
                String key = temp.get(i).toString();
                Product product = itemsById.get(key);
                if (product != null) {
                    result.add(product);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Clears the flag and removes the first hotIds entry whose string form equals the product's
     * id.
     */
    public void unmarkHot(Product product) {
        int productId = product.getInt(StringDecoder.decode("", ""));
        setHotFlag(0, productId);
        for (int i = 0; i < this.hotIds.size(); i++) {
            if (this.hotIds.get(i).toString().equals("" + product.getInt(StringDecoder.decode("", "")))) {
                this.hotIds.remove(i);
                break;
            }
        }
    }

    /**
     * A product matches when the text occurs in a text field as it is, or in an upper-cased form
     * of a field. Upper-case input therefore matches either case: "AB" finds "ab", while "ab" does
     * not find "AB".
     */
    public ProductList search(String text) {
        ProductList result = new ProductList();
        for (String key : itemsById.keySet()) {
            Product product = itemsById.get(key);
            if (!product.getString(StringDecoder.decode("", "")).contains(text)
                    && !product.getString(StringDecoder.decode("", "")).toUpperCase().contains(text)) {
                continue;
            }
            result.add(product);
        }
        return result;
    }

    /**
     * Same scan and caching rules as getCategoryIds, collecting the products themselves.
     */
    public ProductList getCategoryItems() {
        try {
            if (categoryItems.size() > 0) {
                return categoryItems;
            }

            ProductList categories = CategoryLoader.loadCategories();

            String filterString = new ConfigReader().getString();

            for (int i = 0; i < categories.size(); i++) {
                for (String key : itemsById.keySet()) {
                    Product product = itemsById.get(key);
                    if (product != null && product.getInt(StringDecoder.decode("", "")) != 0 && (product.getInt(StringDecoder.decode("", "")) + "").equals(categories.get(i).getString(StringDecoder.decode("", "")))) {
                        if (!filterString.isEmpty()) {
                            if (filterString.contains(product.getString(StringDecoder.decode("", "")))) {
                                categoryItems.add(product);
                            }
                        } else {
                            categoryItems.add(product);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return categoryItems;
    }

    //汇总已选中的下载项，计算加权值与合计
    public ProductList collectPicked(int firstValue, int secondValue) {
        try {
            ProductList result = new ProductList();
            JSONArray array = new JSONArray();
            float weightedSum = 0.0F;
            float weightSum = 0.0F;
            int digits = 0;
            // Only rows that match both values and whose id is in pickedIds take part; each is
            // added to the result and its id to a JSON array.
            for (Product product : downloadList.getList()) {
                int productId = product.getInt(StringDecoder.decode("", ""));
                int valueOne = product.getInt(StringDecoder.decode("", ""));
                int valueTwo = product.getInt(StringDecoder.decode("", ""));
                // The digit count is read from every row, so the average is formatted with the
                // value of the last row in the list, matched or not.
                digits = product.getInt(StringDecoder.decode("", ""));
                if (valueOne == firstValue && valueTwo == secondValue) {
                    ConcurrentHashMap<String, Integer> picked = this.pickedIds;
                    if (picked != null && picked.containsKey("" + productId)) {
                        // The average is weighted: values 10 and 20 with weights 1 and 3 give 70
                        // over 4, i.e. 17.5. A field that Float.parseFloat cannot read makes the
                        // whole method return null.
                        float value = Float.parseFloat(product.getString(StringDecoder.decode("", "")));
                        float weight = Float.parseFloat(product.getString(StringDecoder.decode("", "")));
                        weightedSum += value * weight;
                        weightSum += weight;
                        // Each picked row also has an int field set to 0.
                        product.setInt(StringDecoder.decode("", ""), 0);
                        result.add(product);
                        array.put(productId);
                    }
                }
            }
            result.summary.setString(StringDecoder.decode("", ""), array.toString());
            // When no row is picked, both sums are 0, and dividing float 0 by 0 gives NaN before
            // formatting.
            result.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatFloat(weightedSum / weightSum, digits));
            result.summary.setString(StringDecoder.decode("", ""), NumberUtil.formatFloat(weightSum, 2));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes rows with this id, keeps the first removed record in RemovedCache, and rebuilds
     * downloadedIds from rows with other ids.
     */
    public synchronized void removeDownload(int productId) {
        try {
            downloadedIds = new HashSet<>();
            for (int i = 0; i < downloadList.size(); i++) {
                Product product = downloadList.get(i);
                int parentId = product.getInt(StringDecoder.decode("", ""));
                if (product.getInt(StringDecoder.decode("", "")) == productId) {
                    if (!RemovedCache.items.containsKey(productId)) {
                        RemovedCache.items.put(productId, product);
                    }
                    downloadList.remove(i);
                    Integer i_count = 0;
                    if (downloadCounts.containsKey(parentId + "")) {
                        i_count = downloadCounts.get(parentId + "");
                    }
                    // The count for the removed row's parent drops by one and never below 0.
                    if (i_count > 0) {
                        i_count = i_count - 1;
                    }
                    downloadCounts.put(parentId + "", i_count);
                } else if (parentId != 0) {
                    downloadedIds.add(parentId);
                    if (product.getInt(StringDecoder.decode("", "")) != 0) {
                        downloadedIds.add(product.getInt(StringDecoder.decode("", "")));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike updateExisting, an unknown id adds a new product built from the JSON under the key
     * contentType.
     */
    public Product updateOrAdd(int contentType, JSONObject json) {
        if (json == null) {
            return null;
        }

        if (itemsById.containsKey(contentType + "")) {
            Product product = itemsById.get(contentType + "");
            updateItem(product, json);
            return product;
        }
        Product product = new Product();
        JsonHelper.fillBean(product, json);
        itemsById.put(contentType + "", product);
        return product;
    }

    /**
     * Starts the set from the caller's ids and then merges the same sources as the other build
     * methods, returning null when the result equals lastIds as a set.
     */
    public ArrayList<Integer> buildIdsFrom(List ids) {
        try {
            HashSet<Integer> showntoworld = new HashSet<>();
            showntoworld.addAll(ids);
            showntoworld.addAll(downloadedIds);
            showntoworld.addAll(purchasedIds);
            if (PauseThemselvesService.running)
                showntoworld.addAll(SelectionCache.getInstance().selectedIds);
            if (matchesTemplateTitle())
                showntoworld.add(3224113);
            ArrayList list = new ArrayList();
            list.addAll(showntoworld);
            if (list.containsAll(lastIds) && lastIds.containsAll(list)) {
                Logger.print(StringDecoder.decode("", ""));
                return null;
            }
            lastIds.clear();
            lastIds.addAll(list);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    // the status bar's style on a page of the home screen: dark icons (0) over the guest's light page,
    // light icons (1) over a logged-in account's picture
    public int getStatusBarStyle(int page) {
        // Any account type other than 0 gives 1.
        return anger.AppState.getInstance().getAccountType() == 0 ? 0 : 1;
    }

    // the order forms' view of a product: its record as the form's quote, and as its trade settings
    public model.TradeData getQuote(int productId) {
        // Returns null when the product is not in the catalogue; otherwise a new TradeData
        // carrying a copy of each of its values.
        Product item = getItem(productId);
        if (item == null) {
            return null;
        }
        model.TradeData quote = new model.TradeData();
        java.util.Iterator<String> keys = item.values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            quote.put(key, item.values.opt(key));
        }
        return quote;
    }

    /**
     * Returns the catalogue record itself, so changes to it reach the catalogue.
     */
    public for_.DataItem getProductConfig(int productId) {
        return getItem(productId);
    }

    /**
     * A null product gives "".
     */
    public String getSymbolName(for_.DataItem product) {
        return product == null ? "" : product.getString(StringDecoder.decode("", ""));
    }

    // the margin calculator's view of the account: whether margins go by tiers and are shown in the
    // multiplier's currency (the account's settings), and the open orders on a product
    public boolean isEnabled() {
        // Reads boolean fields of the settings record filled from the server.
        return settings.getBoolean(StringDecoder.decode("", ""));
    }

    public boolean isMultiplierMode() {
        return settings.getBoolean(StringDecoder.decode("", ""));
    }

    public position.Position getPosition(int productId) {
        position.Position position = new position.Position();
        // Iterates a copy of the order list, so orders added meanwhile do not disturb the walk,
        // and collects the orders whose product field equals productId.
        for (for_.DataItem order : new ArrayList<>(glance.OrderStore.getInstance().orderList)) {
            if (order.getInt(StringDecoder.decode("", "")) == productId) {
                position.add(order);
            }
        }
        return position;
    }

    // the watchlist's quotes in the order its sort button asks: as added (0), falling first (1) or rising first (2), by their change
    public void filterByType(position.QuoteList quotes, final int type) {
        if (type == 0 || quotes == null) {
            return;
        }
        // Sorts the list in place by a parsed change field; type 2 gives the highest first and any
        // other nonzero type the lowest first.
        Collections.sort(quotes.<for_.Quote>getList(), new Comparator<for_.Quote>() {
            @Override
            public int compare(for_.Quote a, for_.Quote b) {
                double x = NumberUtil.parseDouble(a.getString(StringDecoder.decode("", "")));
                double y = NumberUtil.parseDouble(b.getString(StringDecoder.decode("", "")));
                return type == 2 ? Double.compare(y, x) : Double.compare(x, y);
            }
        });
    }

    // the watchlist keeps the product as the quote list does: a copy of its values
    public void addFavorite(for_.DataItem item) {
        // The watchlist receives a new Product built from the item's values, not the item itself.
        Product product = new Product();
        recording.JsonHelper.fillBean(product, item.values);
        military.SelectionCache.getInstance().add(product);
    }

    public void removeFavorite(for_.DataItem item) {
        Product product = new Product();
        recording.JsonHelper.fillBean(product, item.values);
        military.SelectionCache.getInstance().remove(product);
    }

    // the products whose quotes a product's screen subscribes to: the product itself, when it is known
    public List<Product> getQuoteCode(int productId) {
        // Returns an empty list when the product is not in the catalogue.
        List<Product> products = new ArrayList<>();
        Product product = getItem(productId);
        if (product != null) {
            products.add(product);
        }
        return products;
    }
}
