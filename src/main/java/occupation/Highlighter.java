package occupation;

import java.util.List;

import overlook.ChartAxis;
import tonight.JetSelf;

/** Picks among the values found at a touched x index: the one nearest the touch in pixels, per axis side. */
public class Highlighter {

    /** The smallest pixel distance from y of the values drawn against the given side. */
    public static float minDistance(List<JetSelf> values, float y, ChartAxis.Side side) {
        float min = Float.MAX_VALUE;
        for (JetSelf value : values) {
            if (value.owner.getSide() == side) {
                min = Math.min(min, Math.abs(value.size - y));
            }
        }
        return min;
    }

    /** The value drawn against the given side that lies nearest y in pixels, or null when there is none. */
    public static JetSelf closestHighlight(List<JetSelf> values, float y, ChartAxis.Side side) {
        JetSelf closest = null;
        float distance = Float.MAX_VALUE;
        for (JetSelf value : values) {
            if (value.owner.getSide() == side) {
                float d = Math.abs(value.size - y);
                if (d < distance) {
                    closest = value;
                    distance = d;
                }
            }
        }
        return closest;
    }
}
