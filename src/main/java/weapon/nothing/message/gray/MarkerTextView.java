/*
 * Chart marker that shows one line of text, the label and a value separated by a space, in a
 * single TextView with 9-size text. setData stores the pair that refreshContent shows on each
 * highlight, and setText shows the label with a float instead. Both offset methods return zero.
 */
package weapon.nothing.message.gray;

import android.content.Context;
import android.widget.TextView;

import hyh.ph.bn.R;

import scale.council.gear.foreign.ChartMarkerView;

import valuable.ChartEntry;

public class MarkerTextView extends ChartMarkerView {
    public String label = "";
    /**
     * Starts as null, so refreshing before setData shows the label followed by "null".
     */
    public String value;

    public TextView markerText;

    public MarkerTextView(Context context, int layoutResource) {
        super(context, layoutResource);

        markerText = findViewById(R.id.marker_tv);
        markerText.setTextSize(9);
    }

    public void setData(String label, String value) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getXOffset(float posX) {
        return 0;
    }

    @Override
    public int getYOffset(float posY) {
        return 0;
    }

    /**
     * Zero means leave unchanged, so a color value of 0 can never be applied.
     */
    public void setTextColor(int color, int bgColor) {
        if (color != 0)
            markerText.setTextColor(color);
        if (bgColor != 0)
            markerText.setBackgroundColor(bgColor);
    }

    @Override
    public void refreshContent(ChartEntry e, authority.ChartHighlight highlight) {
        markerText.setText(label + " " + value);
    }

    public void setText(float position) {
        // The float uses Java's default string form, so 1.5f shows as "label 1.5".
        markerText.setText(label + " " + position);
    }
}
