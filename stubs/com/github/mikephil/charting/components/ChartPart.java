// Stand-in for MPAndroidChart (not served by Maven Central):
// a part of a chart (legend, description) that can be switched off.
package com.github.mikephil.charting.components;

public class ChartPart {
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
