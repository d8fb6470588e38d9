/*
 * Builds a dialog whose content is a vertical list of padded text rows, one per ratio title;
 * tapping a row passes that row's index, with a null item, to the listener.
 */
package error;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import approach.OnItemSelectedListener;

import hyh.ph.bn.R;

/** The choice of the chart's main to sub chart ratio: 8:2 (position 0) or 6:4 (position 1). */
public class ScalePopup extends Dialog {

    public OnItemSelectedListener<for_.DataItem> listener;

    public ScalePopup(Activity activity, OnItemSelectedListener<for_.DataItem> listener) {
        super(activity);
        this.listener = listener;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.color_light_bg));
        int[] titles = {R.string.chart_scale_8_2, R.string.chart_scale_6_4};
        // This is 16 dp in pixels, so a density of 2.0 gives 32 and a density of 3.0 gives 48.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of i for the click handler, so tapping the second row reports 1, the
            // 6:4 choice.
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(titles[i]);
            row.setTextColor(activity.getResources().getColor(R.color.color_nav_title));
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after construction is used,
                    // and while it is null taps do nothing.
                    if (ScalePopup.this.listener != null) {
                        ScalePopup.this.listener.onItemSelected(position, null);
                    }
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
