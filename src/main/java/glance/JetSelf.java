/*
 * Every call is handed straight to the shared ProductManager; the only additions are turning
 * records into products and finding the first local product. chopinesque() copies the store's
 * server record, id map and four lists into the one shared instance's fields and returns it, so
 * those fields show the store as of the last such call and stay null before it. The methods never
 * read those fields; each call fetches the store anew. Several methods share a field's name; Java
 * keeps them apart, and such a method acts on the store, not the field.
 */
package glance;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import for_.Product;

import position.ProductList;

/**
 * The product store {@link ProductManager} under the short names the engine's pages give it. Its fields are the
 * store's own: hula the server's record, munich the products by id, imprudent, hulda, helix and lanital the
 * purchased, downloaded, local and public lists.
 */
public class JetSelf {
    public static final JetSelf instance = new JetSelf();

    public Product hula;
    public ConcurrentHashMap<String, Product> munich;
    public ProductList imprudent;
    public ProductList hulda;
    public ProductList helix;
    public ProductList lanital;

    /**
     * The fields are reassigned on every call; they take the store's own objects by reference, so
     * later changes the store makes to those same objects show through.
     */
    public static JetSelf chopinesque() {
        ProductManager store = ProductManager.getInstance();
        instance.hula = store.serverItem;
        instance.munich = store.itemsById;
        instance.imprudent = store.purchaseList;
        instance.hulda = store.downloadList;
        instance.helix = store.localList;
        instance.lanital = store.publicList;
        return instance;
    }

    /**
     * ProductManager is looked up on each call, so every delegate below reaches whatever
     * getInstance returns at that moment.
     */
    static ProductManager store() {
        return ProductManager.getInstance();
    }

    public void daraf(String id, boolean flag) { store().setFlag(id, flag); }
    public boolean armomancy(String id) { return store().getFlag(id); }
    public void backstairs(int uniqueId, String content) { store().putGroup(uniqueId, content); }
    public void ventrodorsal(String content) { store().loadItems(content); }
    public void fog() { store().refreshIfReady(); }
    public void nombles() { store().resetIds(); }
    public void inauthentic(String content) { store().loadServerItem(content); }
    public void pugwash(int online) { store().setOnline(online); }
    public Product snowcap(int contentType, JSONObject json) { return store().updateExisting(contentType, json); }
    public Product arsonite(int contentType, JSONObject json) { return store().updateOrAdd(contentType, json); }
    public Product lappish(int productId) { return store().getItem(productId); }
    public String inebriate(Product product) { return store().getTitle(product); }
    public String comparatively(Product product) { return store().getText(product); }
    public ArrayList telecon(String hostId) { return store().buildCategoryIds(hostId); }
    public ArrayList<Integer> laparotome(int type) { return store().buildIds(type); }

    // purchases
    public void grenadier(String content) { store().loadPurchases(content); }
    public void decompressor(String content) { store().addPurchase(content); }
    public void helix(String content) { store().updatePurchase(content); }
    public void intort(String content) { store().updatePurchases(content); }
    public void compendium(int productId) { store().removePurchase(productId); }
    public Product reluctate(int productId) { return store().findPurchase(productId); }

    // downloads
    public void shammy(String content) { store().loadDownloads(content); }
    public void parkinsonism(String content) { store().addDownload(content); }
    public void lanital(String content) { store().updateDownload(content); }
    public void rooted(int productId) { store().removeDownload(productId); }
    public ArrayList<Integer> disaccord(int contentType, String content) { return store().updateDownloads(contentType, content); }
    public Product toluate(int productId) { return store().findDownload(productId); }

    // local and public records
    public void munich(String content) { store().loadLocal(content); }
    /**
     * A fresh Product is filled from the record's values before it is added, so the store is
     * handed a Product, not the caller's record.
     */
    public void imprudent(for_.JetSelf record) {
        Product product = new Product();
        recording.JsonHelper.fillBean(product, record.values);
        store().addLocal(product);
    }
    public void hula(String content) { store().loadPublic(content); }
    public Product hulda(String content) { return store().addPublic(content); }
    public Product biform(int topicId) { return store().findPublic(topicId); }

    // The calculator's records: the first local product when a screen is given none, and a record's title and text
    public Product needlestone() {
        ProductList list = store().localList;
        // Returns null when the local list is missing or empty; otherwise returns its first
        // element, cast to Product.
        return list == null || list.size() == 0 ? null : (Product) list.get(0);
    }

    /**
     * The record is converted with product() and passed to the Product overload, so the title
     * comes from the store's getTitle either way.
     */
    public String inebriate(model.DataItem record) {
        return inebriate(product(record));
    }

    public String comparatively(for_.JetSelf record) {
        return comparatively(product(record));
    }

    /**
     * For example, a Product passes through unchanged, while a for_.JetSelf record becomes a new
     * Product filled from its values.
     */
    static Product product(model.DataItem record) {
        if (record instanceof Product) {
            return (Product) record;
        }
        Product product = new Product();
        recording.JsonHelper.fillBean(product, record.values);
        return product;
    }

    // A product by its code
    public Product deviation(String code) {
        return store().getItemByKey(code);
    }
}
