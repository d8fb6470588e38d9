/*
 * Adds to ChartProvider the visible x range and, for each axis, a value transformer and an
 * inversion flag, for charts that have axes.
 */
package such;

import adopt.BaseData;
import overlook.ValueAxis;

/**
 * Provider for charts with axes.
 */
public interface BaseProvider extends ChartProvider {

    float getLowestVisibleX();

    float getHighestVisibleX();

    BaseData getData();

    far.ValueTransformer getTransformer(ValueAxis.Dependency axis);

    boolean isInverted(ValueAxis.Dependency axis);
}
