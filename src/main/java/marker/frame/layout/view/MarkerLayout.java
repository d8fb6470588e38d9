package marker.frame.layout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A chart marker: its layout (a label, marker_tv) with a text, drawn on the chart's canvas centred on a point and
 * kept inside the chart's width. The day-line chart shows the highlighted x index's label in it.
 */
public class MarkerLayout {

    public final View view;
    public final TextView label;

    public MarkerLayout(Context context, int layout) {
        view = LayoutInflater.from(context).inflate(layout, null);
        label = view.findViewById(hyh.ph.bn.R.id.marker_tv);
    }

    public void setText(CharSequence text) {
        label.setText(text);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public CharSequence getText() {
        return label.getText();
    }

    /** Draws the marker centred on x with its top at y, inside 0..width. */
    public void draw(Canvas canvas, float x, float y, float width) {
        float left = Math.max(0, Math.min(x - view.getWidth() / 2f, width - view.getWidth()));
        int count = canvas.save();
        canvas.translate(left, y);
        view.draw(canvas);
        canvas.restoreToCount(count);
    }
}
