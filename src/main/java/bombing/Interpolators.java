package bombing;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Factory for {@link Interpolator Interpolators}.
 */
public final class Interpolators {

  /**
   * Returns a {@link PathInterpolator} built from the two given control points.
   *
   * @param controlX1 The x-coordinate of the first control point
   * @param controlY1 The y-coordinate of the first control point
   * @param controlX2 The x-coordinate of the second control point
   * @param controlY2 The y-coordinate of the second control point
   */
  public static Interpolator pathInterpolator(
      float controlX1, float controlY1, float controlX2, float controlY2) {
    return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
  }
}
