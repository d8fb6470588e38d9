package scale.council.gear.foreign;

import android.content.Context;

import authority.Highlight;
import authority.Metric;
import valuable.Entry;
import valuable.ValuableSpot;

/**
 * The name (and member names) the value markers give a chart's marker view, {@link InflatedOverlay}:
 * refreshContent() binds the highlighted entry, getXOffset()/getYOffset() place the marker.
 */
public abstract class BaseMarkerView extends InflatedOverlay {

    public BaseMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public abstract void refreshContent(Entry entry, Highlight highlight);

    public abstract int getXOffset(float offset);

    public abstract int getYOffset(float offset);

    @Override
    public void bindData(ValuableSpot slot, Metric model) {
        refreshContent((Entry) slot, (Highlight) model);
    }

    @Override
    public int offsetX(float relativeX) {
        return getXOffset(relativeX);
    }

    @Override
    public int offsetY(float relativeY) {
        return getYOffset(relativeY);
    }
}
