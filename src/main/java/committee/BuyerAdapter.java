/*
 * Binds buyer.BuyerItem rows entirely through the inherited list adapter and adds nothing of its
 * own.
 */
package committee;

public class BuyerAdapter extends adopt.BaseListAdapter<buyer.BuyerItem> {
}
