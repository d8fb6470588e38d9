package reflect;

import calculate.BollData;
import calculate.IndicatorData;
import calculate.KdjData;

/** Hears an indicator request: the BOLL and KDJ lines of the answer with the whole answer, or its failure. */
public interface IndicatorListener {
    void onResult(BollData bollData, KdjData kdjData, IndicatorData indicatorData);

    void onFailed();
}
