/*
 * Shows a dialog with a title and two text buttons, and reports which button was clicked by its
 * view id to one listener. The constructor fills in the texts and registers the dialog itself as
 * the click handler of both buttons.
 */
package leader;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

/** Asks whether to leave a deposit screen: a title and two buttons (R.id.action_btn_pos, R.id.action_btn_neg). */
public class ReturnDialog extends Dialog implements View.OnClickListener {
    public activity.ButtonListener buttonListener;

    public ReturnDialog(Context context, String title, String posText, String negText) {
        super(context);
        setContentView(R.layout.dialog_return);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        TextView pos = findViewById(R.id.action_btn_pos);
        TextView neg = findViewById(R.id.action_btn_neg);
        pos.setText(posText);
        neg.setText(negText);
        pos.setOnClickListener(this);
        neg.setOnClickListener(this);
    }

    public void setOnButtonClickListener(activity.ButtonListener listener) {
        buttonListener = listener;
    }

    /**
     * A method reference adapts this second kind of listener, so both setters store into the same
     * field and the later call replaces the earlier listener.
     */
    public void setOnButtonClickListener(activity.OnButtonClickListener listener) {
        buttonListener = listener::onButtonClick;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any listener is set are dropped, and this method does not dismiss the
        // dialog.
        if (buttonListener != null) {
            buttonListener.onButtonClick(v.getId());
        }
    }
}
