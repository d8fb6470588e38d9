package teach;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

/**
 * A quote's menu in the watchlist: buy, sell, the contract's properties, and adding it to or removing it from the
 * watchlist, as the quote is on it or not. Each entry is a record holding its text's id; a tap hands it to the
 * callback and closes the menu.
 */
public class QuoteMenuDialog extends Dialog {

    public QuoteMenuDialog(conflict.BaseActivity activity, for_.Quote quote, final approach.MenuCallback callback) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int[] texts = {R.string.quote_menu_buy, R.string.quote_menu_sell, R.string.quote_menu_property,
                quote != null && quote.getInt(resemble.StringDecoder.decode("", "")) == 1
                        ? R.string.quote_menu_self_cancel : R.string.quote_menu_self_add};
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            final for_.Quote item = new for_.Quote();
            item.putInt(resemble.StringDecoder.decode("", ""), texts[i]);
            TextView row = new TextView(activity);
            row.setText(texts[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 32, 0, 32);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.onMenuSelected(index, item);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
