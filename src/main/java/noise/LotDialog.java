package noise;

import android.content.Context;

/** The market order form's lot dialog, {@link OrderDialog}: the contract's properties and the product's lot. */
public class LotDialog extends OrderDialog {

    public LotDialog(Context context, String title, String amount, String suffix) {
        super(context, title, amount, suffix);
    }

    public void setData(position.Position rows, for_.DataItem product) {
        item.Property lot = new item.Property();
        for (java.util.Map.Entry<String, String> value : product.getValues().entrySet()) {
            lot.put(value.getKey(), value.getValue());
        }
        bindOrder(rows, lot);
    }
}
