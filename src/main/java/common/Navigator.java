/*
 * Builds intents for the app's screens and starts them through launch(). openWebPage,
 * openQuoteDetail and openWarningList put their arguments as extras under the EXTRA_* keys and
 * pass request code 0, so they start the screen without waiting for a result. openLogin and
 * openProductSelector hand their arguments on to anger helpers.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the app's screens for the browser and price-warning pages: the open* methods open the
 * login, web, chart and warning screens with their arguments as extras.
 */
public class Navigator {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_INDEX = "index";

    public static void openLogin(Context context, int requestCode, int mode) {
        anger.Navigator.openLogin(context, requestCode, mode);
    }

    public static void openWebPage(Context context, int type, String url) {
        Intent intent = new Intent(context, among.democrat.beach.incredible.WebPageActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_URL, url);
        launch(context, intent, 0);
    }

    public static void openQuoteDetail(Context context, int quoteId, int quoteType, int index, Bundle extras) {
        Intent intent = new Intent().setClassName(context, "effective.myself.something.before.ChartActivity");
        intent.putExtra(EXTRA_ID, quoteId);
        intent.putExtra(EXTRA_TYPE, quoteType);
        intent.putExtra(EXTRA_INDEX, index);
        // The caller's bundle is merged last, so a key such as "type" in it replaces the quoteType
        // set above.
        if (extras != null) {
            intent.putExtras(extras);
        }
        launch(context, intent, 0);
    }

    public static void openProductSelector(Activity activity, String contract, int productId, int sourceProductId) {
        // the product list reads its choice's contract and products from the one bundle anger.JetSelf hands it
        anger.JetSelf.openAlthoughProportion(activity, contract, productId, sourceProductId);
    }

    public static void openWarningList(Activity activity) {
        launch(activity, new Intent(activity, effective.painting.film.patch.WarningListActivity.class), 0);
    }

    public static void launch(Context context, Intent intent, int requestCode) {
        // A result is requested only from an Activity and only for a positive code; a code of 0 or
        // a non-Activity context falls through to startActivity.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
