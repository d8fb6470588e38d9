package intelligence;

import android.graphics.DashPathEffect;

/** How a data set's highlight guide lines are drawn: colour, width, dash, and which of the two lines show. */
public interface GuideLineStyle {

    int getLineColor();

    float getLineWidth();

    DashPathEffect getLineDashEffect();

    boolean isVerticalLineEnabled();

    boolean isHorizontalLineEnabled();
}
