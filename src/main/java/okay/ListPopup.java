/*
 * Builds a vertical list of text rows inside a focusable PopupWindow, with an optional title row
 * first and the row at the selected position drawn in its own color. The three anchor constructors
 * adapt their listener types to the single-argument callback of the main constructor, passing null
 * as the second argument. A tap on a row stores its position in selected, dismisses the window and
 * then calls the callback. Nothing appears until show is called with an anchor.
 */
package okay;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A drop-down list of titles under an anchor view; a tap on a title hands its position to the listener and closes the list. */
public class ListPopup {
    /**
     * Created at the end of the main constructor; the row click handlers read it only when tapped,
     * so it is set by then.
     */
    public PopupWindow popupWindow;
    public LinearLayout contentView;
    /**
     * Index into items of the highlighted row; a value outside 0 to items.length - 1 highlights no
     * row.
     */
    public int selected;

    public ListPopup(Context context, View anchor, String title, int selected, String[] items,
                     approach.OnItemSelectListener listener) {
        this(context, title, selected, items, position -> listener.onItemSelect(position, null));
    }

    public ListPopup(Context context, View anchor, String title, int selected, String[] items,
                     approach.OnItemSelectedListener listener) {
        this(context, title, selected, items, position -> listener.onItemSelected(position, null));
    }

    public ListPopup(Context context, View anchor, String title, int selected, String[] items,
                     approach.OnItemActionListener listener) {
        this(context, title, selected, items, position -> listener.onItemAction(position, null));
    }

    public ListPopup(Context context, String title, int selected, String[] items, activity.BtnClickListener onPick) {
        this.selected = selected;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no row, so the item rows then start at child index 0.
        if (title != null && title.length() > 0) {
            contentView.addView(row(context, title, Color.GRAY));
        }
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = row(context, items[i], i == selected ? Color.rgb(0x24, 0x67, 0xE2) : Color.rgb(0x22, 0x22, 0x22));
            row.setOnClickListener(v -> {
                // Stored before dismissing and calling back, so the callback already sees the new
                // position.
                this.selected = position;
                popupWindow.dismiss();
                onPick.onBtnClick(position);
            });
            contentView.addView(row);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with focusable true in the constructor above, a touch outside the list closes
        // it.
        popupWindow.setOutsideTouchable(true);
    }

    public static TextView row(Context context, String text, int color) {
        TextView row = new TextView(context);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px top and bottom and 48 px left
        // and right.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setText(text);
        row.setTextColor(color);
        return row;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
