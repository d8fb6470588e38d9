package anger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens the trade screens; screens are named by class, as {@link Navigator} does. */
public class TradeNavigator {

    // The records screen on one of its history types (the trade screen's "more" menu picks them).
    public static void openAttractiveMechanism(Activity activity, int historyType) {
        Intent intent = Navigator.page(activity, "accuse.actual.entry.deny.AttractiveMechanismActivity");
        intent.putExtra(Navigator.key(), historyType);
        Navigator.start(activity, intent);
    }

    // A position's detail screen, from the position lists.
    public static void openOrderDetail(conflict.BaseActivity activity, int orderId) {
        JetSelf.openOffStress(activity, orderId);
    }

    // The screen that closes an order, on the order's product; source tells which list it came from.
    public static void openCloseOrder(Activity activity, for_.DataItem order, int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(Navigator.key(), order.getInt(Navigator.key()));
        bundle.putInt(Navigator.key(), order.getInt(Navigator.key()));
        bundle.putInt(Navigator.key(), source);
        Intent intent = Navigator.page(activity, "criteria.current.meat.sector.CloseOrderActivity");
        intent.putExtra(Navigator.key(), bundle);
        Navigator.start(activity, intent);
    }

    // The screen that modifies an order's stop-loss and take-profit.
    public static void openModifyOrder(Activity activity, for_.DataItem order, int source) {
        Navigator.openModifyOrder(activity, order);
    }

    // A product's chart screen, from a trade list.
    public static void openChart(Context context, int productId, int chartType, int source, position.DataList list) {
        Navigator.openChart((Activity) context, productId, chartType, source, list);
    }

    // The one-key screen of a product's positions: mode 0 closes them, 1 modifies them.
    public static void openTradeDetail(Context context, int id, int orderId, int mode) {
        JetSelf.openCourseConclude((conflict.BaseActivity) context, id, orderId, mode);
    }
}
