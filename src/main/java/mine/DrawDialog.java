/*
 * Fills the draw dialog with one row per item, each with its title and reward, and reports how it
 * was closed: the close button records its view id and dismisses, and the dismiss listener passes
 * that id to the close listener.
 */
package mine;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

/**
 * The task page's draw of the day: the rewards of the day's items, each its title and its reward; closing it
 * tells the page, which then shows its tips.
 */
public class DrawDialog extends dirty.BaseDialog {

    public position.ModelList items;
    public face.OnCloseListener closeListener;
    /**
     * Stays 0 unless the close button closed the dialog, so any other dismissal reports 0.
     */
    public int closedBy = 0;

    public DrawDialog(Context context, position.ModelList items) {
        super(context);
        this.items = items;
    }

    public void setOnCloseListener(face.OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void configure() {
        layoutId = R.layout.dialog_activity_draw;
        hasHeader = false;
    }

    @Override
    public void bindView(View root) {
        LinearLayout list = root.findViewById(R.id.draw_list);
        for (int i = 0; i < items.size(); i++) {
            model.DataItem item = items.get(i);
            // Inflated against the list but not attached, so it gets the list's layout parameters
            // before addView adds it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_draw, list, false);
            ((TextView) row.findViewById(R.id.draw_title)).setText(item.getString(resemble.TextCodec.decode("", "")));
            ((TextView) row.findViewById(R.id.draw_reward)).setText(item.getString(resemble.TextCodec.decode("", "")));
            list.addView(row);
        }
        root.findViewById(R.id.draw_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedBy = v.getId();
                dismiss();
            }
        });
        // Set here rather than in the button's handler, so any dismissal reaches the close
        // listener; with no listener set, nothing is reported.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (closeListener != null) {
                    closeListener.onClose(new dirty.DialogResult(closedBy));
                }
            }
        });
    }
}
