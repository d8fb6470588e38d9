/*
 * Asks for a province and a city in an alert dialog with two stacked text fields. On OK, the
 * listener gets both values and the two joined by a comma.
 */
package boom;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

/** The address entry of the KYC details: province and city typed in; the whole address is the two, comma-joined. */
public class AddressPicker {
    public Activity activity;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void show(final presidential.AddressListener listener) {
        final EditText province = new EditText(activity);
        province.setHint(R.string.address_province);
        final EditText city = new EditText(activity);
        city.setHint(R.string.address_city);
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(province);
        fields.addView(city);
        new AlertDialog.Builder(activity).setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Both values are trimmed, so " North " and "Bay" give "North,Bay"; two empty
                    // fields give ",".
                    String p = province.getText().toString().trim();
                    String c = city.getText().toString().trim();
                    // The first argument is always empty. Leaving the dialog without OK calls
                    // nothing, since there is no other button.
                    listener.onAddressSelected("", p, c, p + "," + c);
                }).show();
    }
}
