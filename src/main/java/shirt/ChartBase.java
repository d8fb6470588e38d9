/*
 * Generic chart dataset base that holds grid and label visibility, line width and a dash effect,
 * and exposes them through the LineStyleSource getters. Grid and labels start on and there is no
 * dash.
 */
package shirt;

import android.graphics.DashPathEffect;

import java.util.List;

public abstract class ChartBase<T extends valuable.ChartEntry> extends loan.EntrySet<T> implements intelligence.LineStyleSource<T>{
    public boolean showGrid;
    public boolean showLabels;
    public float lineWidth;
    public DashPathEffect dashEffect;

    public ChartBase(List<T> yVals, String label) {
        super(yVals, label);
        this.showGrid = true;
        this.showLabels = true;
        this.lineWidth = 0.5f;
        this.dashEffect = null;
        // The width that remains is 0.5 passed through occupation.Units.dp, so the raw 0.5f set
        // above does not last.
        this.lineWidth = occupation.Units.dp(0.5f);
    }

    public void setShowGrid(boolean enabled) {
        this.showGrid = enabled;
    }

    public void setShowLabels(boolean enabled) {
        this.showLabels = enabled;
    }

    @Override
    public boolean isShowGrid() {
        return this.showGrid;
    }

    @Override
    public boolean isShowLabels() {
        return this.showLabels;
    }

    @Override
    public float getLineWidth() {
        return this.lineWidth;
    }

    @Override
    public DashPathEffect getDashEffect() {
        return this.dashEffect;
    }
}
