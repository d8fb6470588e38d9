/*
 * Maps an animation fraction to an output by linear interpolation over keyframe values spread
 * evenly across 0 to 1, with subclasses supplying the array.
 */
package mouth;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] values;
    public final float   step;

    public KeyframeInterpolator(float[] keyframe) {
        values = keyframe;
        step = 1f / (values.length - 1);
    }

    // Linear interpolation between evenly spaced keyframe values.
    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // Segment index, e.g. values {0, 0.8, 1}, step 0.5, input 0.75: i=1,
        // delta=(0.75-0.5)/0.5=0.5, result 0.8+0.5*0.2=0.9.
        int i = (int) (input * (values.length - 1));
        i = Math.min(i, values.length - 2);

        float min   = values[i];
        float max   = values[i + 1];
        float delta = (input - i * step) / step;
        return min + (delta * (max - min));
    }
}
