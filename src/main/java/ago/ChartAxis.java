/*
 * Holds the settings for one chart axis: visibility, grid and label switches, line and text
 * styling, an optional dash pattern for grid lines, optional fixed bounds and a list of label
 * entries. Setting a custom min or max also raises the matching has-flag, so readers can tell a
 * chosen bound from the 0 default. The constructor sets the inherited padding, spacing and margin
 * to 10, 5 and 5 dp.
 */
package ago;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartAxis extends convert.ChartBase {
    public float customMin = 0.f;
    public float customMax = 0.f;

    public float offset = 0.f;
    public boolean visible = true;
    public boolean drawGrid = true;
    public boolean drawLabels = true;

    public boolean inverted = false;


    public List<island.Entry> entries;

    public ChartAxis() {
        this.padding = occupation.Units.dp(10.0F);
        this.spacing = occupation.Units.dp(5.0F);
        this.margin = occupation.Units.dp(5.0F);
        this.entries = new ArrayList<>();
    }

    /**
     * Only this setter raises hasCustomMax, so writing customMax directly leaves the bound looking
     * unset.
     */
    public void setCustomMax(float customMax) {
        this.hasCustomMax = true;
        this.customMax = customMax;
    }

    /**
     * Logs an error once more than six entries are held, but still keeps the entry; for example,
     * the seventh add logs and the size becomes 7.
     */
    public void addEntry(island.Entry entry) {
        entries.add(entry);
        if (entries.size() > 6) {
            Log.e(resemble.Decoder.decode("", ""), resemble.Decoder.decode("", ""));
        }
    }

    public boolean hasCustomMax = false;

    /**
     * Only this setter raises hasCustomMin.
     */
    public void setCustomMin(float customMin) {
        this.hasCustomMin = true;
        this.customMin = customMin;
    }

    public boolean hasCustomMin = false;

    public int lineColor = Color.GRAY;
    public float lineWidth = 1.f;
    public int textColor = Color.GRAY;
    public float textSize = 1.f;
    public DashPathEffect gridEffect = null;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Builds dashes of lineLength separated by gaps of spacing, with the pattern shifted by phase.
     * It is only stored here and read back through getGridEffect.
     */
    public void setGridEffect(float lineLength, float spacing, float phase) {
        this.gridEffect = new DashPathEffect(new float[] { lineLength, spacing }, phase);
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public List<island.Entry> getEntries() {
        return entries;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public DashPathEffect getGridEffect() {
        return gridEffect;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
    }

    public float getCustomMax() {
        return customMax;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public float getCustomMin() {
        return customMin;
    }

    public boolean isInverted() {
        return inverted;
    }
}
