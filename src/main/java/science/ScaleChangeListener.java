/*
 * Callback interface reporting a scale ratio together with two float coordinates.
 */
package science;

public interface ScaleChangeListener {
    void onScaleChange(float ratio, float vX0, float vY0);
}
