/*
 * Callback contract, extending a base listener, for reporting price updates, view and loading
 * state changes, closing, loaded list items and message results to whatever implements it.
 */
package fishing;

import android.view.MotionEvent;

import charity.article.principle.belief.MessageBean;

public interface TradeListener extends enter.BaseListener {
    public void onPrice(double lastDone, MessageBean msgBean);
    public void onRefresh();

    public void onTabSelected(int position);

    public void onLoadingChanged(boolean bLoading);

    public void onTouch(MotionEvent ev);
    public void onSize(int w, int h);
    public void onVisibilityChanged(boolean visible);

    public void onClose();

    public void onItemsLoaded(authority.ListItem[] items);

    public void onResult(String msgId, String content);
}
