package scale.council.gear.foreign;

import android.content.Context;

import authority.Metric;
import valuable.ValuableSpot;

/**
 * The name (and member names) the value layer gives a chart's marker view, {@link InflatedOverlay}:
 * hulda() binds the highlighted entry, munich()/hula() place the marker.
 */
public abstract class SuitWealth extends InflatedOverlay {

    public SuitWealth(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public abstract void hulda(valuable.JetSelf entry, authority.JetSelf highlight);

    public abstract int munich(float xpos);

    public abstract int hula(float y);

    @Override
    public void bindData(ValuableSpot slot, Metric model) {
        hulda((valuable.JetSelf) slot, (authority.JetSelf) model);
    }

    @Override
    public int offsetX(float relativeX) {
        return munich(relativeX);
    }

    @Override
    public int offsetY(float relativeY) {
        return hula(relativeY);
    }
}
