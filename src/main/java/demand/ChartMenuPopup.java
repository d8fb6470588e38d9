/*
 * Builds a vertical list of text rows inside a popup, one row per data item, and shows it as a
 * drop-down from an anchor view. setItems() can rebuild the rows at any time. A row's tap closes
 * the popup before passing the row's position and item to the listener. setSelectedTitle() marks
 * the row whose text matches.
 */
package demand;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import approach.OnItemSelectedListener;

import hyh.ph.bn.R;

import position.DataList;

/**
 * The chart screen's menu: a list of setting items under the title bar, each row its item's title;
 * a tap on a row passes its position and item on and closes the menu.
 */
public class ChartMenuPopup {

    public Activity activity;
    public View anchor;
    public PopupWindow window;
    public LinearLayout list;
    public DataList items;
    public OnItemSelectedListener<for_.DataItem> listener;

    public ChartMenuPopup(Activity activity, View anchor, int background, String title, DataList items,
                          OnItemSelectedListener<for_.DataItem> listener) {
        this.activity = activity;
        this.anchor = anchor;
        this.listener = listener;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(background);
        // Focusable, so the open popup takes key input such as back.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setItems(items);
    }

    public void setItems(DataList items) {
        this.items = items;
        list.removeAllViews();
        // 12 dp in pixels: density 2 gives 24 px on three sides and 48 px on the right.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; items != null && i < items.size(); i++) {
            final int position = i;
            final for_.DataItem item = items.get(i);
            TextView row = new TextView(activity);
            row.setText(art.ResUtils.getString(item.getInt(resemble.StringCodec.decode("", ""))));
            row.setTextColor(activity.getResources().getColor(R.color.color_nav_title));
            row.setPadding(padding, padding, padding * 2, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed before the listener runs, so whatever the listener shows
                    // next appears with the menu already gone.
                    close();
                    if (listener != null) {
                        listener.onItemSelected(position, item);
                    }
                }
            });
            list.addView(row);
        }
    }

    public boolean isOpen() {
        return window.isShowing();
    }

    public void open() {
        // Gravity.END lines up the popup's end edge with the anchor's end edge, just below the
        // anchor.
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void close() {
        window.dismiss();
    }

    // marks the row of the given title as the current one
    public void setSelectedTitle(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each child is a TextView because setItems() adds only those; a row whose text
            // differs is unselected, so at most the matching rows stay marked.
            row.setSelected(((TextView) row).getText().toString().equals(title));
        }
    }
}
