/*
 * Shows one deposit choice as an alert message: setDepositInfo keeps the info in a public field
 * and shows its size, as text, as the message.
 */
package buy;

import android.app.AlertDialog;
import android.content.Context;

/** Offers the deposit choices that the server listed. */
public class DepositDialog extends AlertDialog {
    public position.DepositInfo depositInfo;

    public DepositDialog(Context context) {
        super(context);
    }

    public void setDepositInfo(position.DepositInfo depositInfo) {
        this.depositInfo = depositInfo;
        setMessage(String.valueOf(depositInfo.getSize()));
    }
}
