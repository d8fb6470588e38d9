package religious;

import android.content.Context;

/** {@link AddressConfirmDialog} under the name the USDT withdraw page gives it: confirms the withdrawal with the account's password and code, then sends it. */
public class DrawConfirmDialog extends AddressConfirmDialog {

    public interface Callback extends ResultCallback {
        void onResult(String message);

        @Override
        default void onSuccess(String message) {
            onResult(message);
        }
    }

    public DrawConfirmDialog(Context context, String account, for_.DataRecord record, String from, Callback callback) {
        super(context, account, asModel(record), from, callback);
    }

    public static for_.DataModel asModel(for_.DataRecord record) {
        for_.DataModel model = new for_.DataModel();
        recording.DataUtils.fill(model, record.values);
        return model;
    }
}
