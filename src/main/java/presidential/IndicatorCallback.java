package presidential;

import java.util.List;

/** Hears a chart's indicator lines: the BOLL values and their times, then the KDJ values and theirs. */
public interface IndicatorCallback {
    void onIndicatorData(List<float[]> bollValues, List<String> bollLabels, List<float[]> kdjValues, List<String> kdjLabels);
}
