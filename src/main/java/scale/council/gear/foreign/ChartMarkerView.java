package scale.council.gear.foreign;

import android.content.Context;

import authority.ChartHighlight;
import authority.Metric;
import valuable.ChartEntry;
import valuable.ValuableSpot;

/**
 * The name (and member names) the text markers give a chart's marker view, {@link InflatedOverlay}:
 * refreshContent() binds the highlighted entry, getXOffset()/getYOffset() place the marker.
 */
public abstract class ChartMarkerView extends InflatedOverlay {

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public abstract void refreshContent(ChartEntry entry, ChartHighlight highlight);

    public abstract int getXOffset(float posX);

    public abstract int getYOffset(float posY);

    @Override
    public void bindData(ValuableSpot slot, Metric model) {
        refreshContent((ChartEntry) slot, (ChartHighlight) model);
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
