package scale.council.gear.foreign;

import android.content.Context;

import authority.HighlightInfo;
import authority.Metric;
import valuable.Entry;
import valuable.ValuableSpot;

/**
 * The name (and member names) the label marker gives a chart's marker view, {@link InflatedOverlay}:
 * refreshContent() binds the highlighted entry, getOffsetX()/getOffsetY() place the marker.
 */
public abstract class ChartMarker extends InflatedOverlay {

    public ChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public abstract void refreshContent(Entry entry, HighlightInfo highlight);

    public abstract int getOffsetX(float x);

    public abstract int getOffsetY(float y);

    @Override
    public void bindData(ValuableSpot slot, Metric model) {
        refreshContent((Entry) slot, (HighlightInfo) model);
    }

    @Override
    public int offsetX(float relativeX) {
        return getOffsetX(relativeX);
    }

    @Override
    public int offsetY(float relativeY) {
        return getOffsetY(relativeY);
    }
}
