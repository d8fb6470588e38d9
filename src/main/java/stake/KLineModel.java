/*
 * Holds a K-line chart's bars, period code and main and sub indicator templates; getRecords and
 * getBars return the same live list, so a change through either shows in both.
 */
package stake;

import charity.article.principle.belief.ClusterShe;

import circle.involve.fan.IndicatorTemplate;

import java.util.ArrayList;
import java.util.List;

/** A K-line chart's model (medical.ChartController): its periods (bars), their period code, the main and sub indicator lines. */
public class KLineModel {
    public List<ClusterShe> bars = new ArrayList<>();
    /**
     * Has no setter here and stays 0 until something sets the field directly.
     */
    public int period;
    /**
     * Both templates start as new objects, so their getters return null only after a setter is
     * passed null.
     */
    public IndicatorTemplate mainLines = new IndicatorTemplate();
    public IndicatorTemplate subLines = new IndicatorTemplate();

    public List<ClusterShe> getRecords() {
        return bars;
    }

    public List<ClusterShe> getBars() {
        return bars;
    }

    public int getPeriod() {
        return period;
    }

    public IndicatorTemplate getMainLines() {
        return mainLines;
    }

    public void setMainLines(IndicatorTemplate mainLines) {
        this.mainLines = mainLines;
    }

    public IndicatorTemplate getSubLines() {
        return subLines;
    }

    public void setSubLines(IndicatorTemplate subLines) {
        this.subLines = subLines;
    }
}
