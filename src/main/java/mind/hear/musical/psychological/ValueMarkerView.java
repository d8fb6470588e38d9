/*
 * Chart marker that shows a prefix and a number, formatted by a DecimalFormat, in a small text
 * label. Callers store the value and prefix through setData. refreshContent ignores the
 * highlighted entry and shows the stored value, while setText formats the value it is given
 * straight away.
 */
package mind.hear.musical.psychological;

import android.content.Context;
import android.widget.TextView;

import authority.Highlight;

import hyh.ph.bn.R;

import java.text.DecimalFormat;

import scale.council.gear.foreign.BaseMarkerView;

import valuable.Entry;

public class ValueMarkerView extends BaseMarkerView {

    public DecimalFormat format;
    public TextView label;
    public String prefix = "";
    public float value;

    public ValueMarkerView(Context context, int layoutResource, DecimalFormat format) {
        super(context, layoutResource);
        this.format = format;
        label = findViewById(R.id.marker_tv);
        label.setTextSize(9f);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Shows the stored value, not the entry's, so setData must run before the chart refreshes
        // the marker.
        label.setText(prefix + format.format(value));
    }

    public void setData(String prefix, float value) {
        this.value = value;
        this.prefix = prefix;
    }

    public void setData(float value) {
        this.value = value;
    }

    @Override
    public int getXOffset(float offset) {
        return 0;
    }

    @Override
    public int getYOffset(float offset) {
        return 0;
    }


    /**
     * Passing 0 for either argument leaves that color unchanged.
     */
    public void setTextColor(int color, int background) {

        if (color != 0) {
            label.setTextColor(color);
        }

        if (background != 0) {
            label.setBackgroundColor(background);
        }
    }


    public void setText(float xValue) {

        label.setText(prefix + format.format(xValue));
    }

    public void setmFormat(DecimalFormat format) {

        this.format = format;
    }

}
