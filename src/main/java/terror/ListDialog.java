/*
 * A full-screen dialog showing a title and one tappable row for each record of a
 * position.BeanList. The constructor builds the fixed frame and its cancel button. bindList fills
 * the rows and can be called again to replace them. The title and row texts are read from the
 * records with a key from resemble.StringCodec. A tap closes the dialog, then passes the host
 * activity and that row's record to the controller.
 */
package terror;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

/** The pop-up of several records: a row of each record's title; a tap on a row runs its action through the pop-up controller. */
public class ListDialog extends Dialog {
    public Activity host;
    public TextView titleView;
    public LinearLayout listLayout;

    public ListDialog(Activity host) {
        super(host, R.style.dialog_loading_bar_no_frame);
        this.host = host;
        // Inflated with no parent, so the match-parent params given to addContentView below set
        // its size.
        View view = LayoutInflater.from(host).inflate(R.layout.dialog_popup_list, null, false);
        titleView = view.findViewById(R.id.popup_title);
        listLayout = view.findViewById(R.id.popup_list);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStart() {
        // In ARGB, the alpha byte 0x4D is 77 of 255, about 30 percent, which dims the screen
        // behind the dialog with black.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void bindList(position.BeanList list, final breakfast.PopupController controller) {
        titleView.setText(list.extra.getValue(resemble.StringCodec.decode("", "")));
        // Clearing first means a second bind replaces the rows instead of adding duplicates.
        listLayout.removeAllViews();
        for (int i = 0; i < list.count(); i++) {
            final model.DataBean bean = list.itemAt(i);
            // The parent is passed only for layout params, with attachToRoot false, so the row is
            // added once, by addView below.
            TextView row = (TextView) LayoutInflater.from(host).inflate(R.layout.item_popup_list, listLayout, false);
            row.setText(bean.getValue(resemble.StringCodec.decode("", "")));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the action runs, so it is already gone when
                    // the controller acts.
                    dismiss();
                    controller.handleAction(host, bean);
                }
            });
            listLayout.addView(row);
        }
    }
}
