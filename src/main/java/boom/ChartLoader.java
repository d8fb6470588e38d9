/*
 * Builds an indicator request in full mode for the stored activity, starts it, and passes the BOLL
 * and KDJ values and labels to the caller's callback.
 */
package boom;

import android.app.Activity;

import calculate.IndicatorData;

import data.IndicatorParams;
import data.IndicatorRequest;

/**
 * The chart loader
 */

public class ChartLoader {

    public Activity activity;

    public ChartLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(final presidential.IndicatorCallback callback) {

        IndicatorRequest request = new IndicatorRequest ();
        IndicatorParams chartParam = new IndicatorParams.Builder ().build();
        chartParam.setMode (IndicatorParams.Mode.FULL);
        request.setActivity (activity);
        request.setParams (chartParam);
        request.setListener (new reflect.IndicatorListener () {
            @Override
            public void onResult(calculate.BollData BOLLData, calculate.KdjData KDJData, IndicatorData indicatorData) {

                // With a null callback the request still runs but its result is discarded, and
                // onFailed is empty, so the callback never hears of a failure.
                if(callback != null) {
                    callback.onIndicatorData (BOLLData.getValues ()
                            ,BOLLData.getLabels ()
                            ,KDJData.getValues ()
                            ,KDJData.getLabels ());
                }
            }

            @Override
            public void onFailed() {

            }
        });
        request.start ();
    }
}
