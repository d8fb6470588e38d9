package valuemark.format.number.view;

import android.content.Context;

import java.text.DecimalFormat;

/** The marker of the highlighted value on the day-line chart's left axis: the value in its number format. */
public class ValueMarker extends marker.frame.layout.view.MarkerLayout {

    public DecimalFormat format;

    public ValueMarker(Context context, int layout, DecimalFormat format) {
        super(context, layout);
        this.format = format;
    }

    public void refresh(float value) {
        setText(format.format(value));
    }
}
