/*
 * Abstract overlay view that inflates a layout into itself and sizes itself at once, so it can be
 * drawn onto a canvas without a parent. Subclasses bind data and supply offsets; drawAt translates
 * by the point plus those offsets, draws, then translates back.
 */
package scale.council.gear.foreign;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import authority.Metric;
import valuable.ValuableSpot;

public abstract class InflatedOverlay extends RelativeLayout {

    public InflatedOverlay(Context context, int layoutRes) {
        super(context);
        setupLayoutResource(layoutRes);
    }

    private void setupLayoutResource(int layoutId) {
        // Given a root, inflate attaches the layout's views to this overlay and returns the
        // overlay itself, so the measure and layout below size the whole overlay at its natural
        // size.
        View inflated = LayoutInflater.from(getContext()).inflate(layoutId, this);
        inflated.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public abstract void bindData(ValuableSpot slot, Metric model);

    public abstract int offsetX(float relativeX);

    public abstract int offsetY(float relativeY);

    public void drawAt(Canvas canvas, float x, float y) {
        float tx = x + offsetX(x);
        float ty = y + offsetY(y);
        canvas.translate(tx, ty);
        draw(canvas);
        canvas.translate(-tx, -ty);
    }
}
