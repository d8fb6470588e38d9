/*
 * Turns a touch point on a chart into a Highlight. getHighlight converts the touch x to a data
 * index through the left-axis transformer, and candidatesFor collects the values of each visible
 * data set at that index. closestCandidate then picks the candidate nearest the touch. The
 * Highlight's y comes from the touch position clamped to the left axis range, and on scrolling
 * charts the index is clamped to the visible window. The only state is the chart given to the
 * constructor.
 */
package barely;

import android.util.Log;

import asleep.LayoutSource;

import authority.Highlight;

import charity.article.legislation.depict.ScrollingChart;

import humor.type.dry.corner.FixedRangeChart;

import law.Chart;

import occupation.Highlighter;

import overlook.ChartAxis.Side;

import resemble.StringDecoder;

import tonight.JetSelf;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends Chart>  {

    /** instance of the underlying chart */
    public T chart;


    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    /**
     * Picks the axis side whose nearest candidate lies closest to y, with ties going to RIGHT,
     * then returns the closest candidate on that side. A dataSetIndex of -1 considers every data
     * set.
     */
    public JetSelf closestCandidate(int xIndex, float y, int dataSetIndex) {

        List<JetSelf> selectionDetails = candidatesFor(xIndex, dataSetIndex);

        float leftdist = Highlighter.minDistance(selectionDetails, y, Side.LEFT);
        float rightdist = Highlighter.minDistance(selectionDetails, y, Side.RIGHT);

        Side axis = leftdist < rightdist ? Side.LEFT
                : Side.RIGHT;

        JetSelf detail = Highlighter.closestHighlight(selectionDetails, y, axis);

        return detail;
    }

    /**
     * Only the x slot matters; the transformed value is rounded to the nearest index, so 4.6
     * becomes index 5 and 4.4 becomes 4.
     */
    public int xIndexFor(float x) {
        float[] pts = new float[] {
                x, 0
        };

        chart.getTransformer(Side.LEFT).pixelsToValue(pts);

        int xVal = Math.round(pts[0]);

        return xVal;
    }

    public List<JetSelf> candidatesFor(int xIndex, int dataSetIndex) {

        List<JetSelf> selectionDetails = new ArrayList<JetSelf>();

        // A chart with no data gives an empty list.
        if(chart.getData() == null) {
            return selectionDetails;
        }

        // One buffer is reused for every value; only its y slot is set before each transform, and
        // only the transformed y is read.
        float[] valPts = new float[2];

        for(int i = 0, dataSetCount = chart.getData().getDataSetCount();i<dataSetCount;i++){

            // only include the requested data set, if one is given
            if(dataSetIndex > -1 && dataSetIndex != i)

                continue;

            LayoutSource<?> dataSet = chart.getData().getDataSetByIndex(i);

            // don't include invisible datasets
            if(!dataSet.isVisible())
                continue;

            float[] vals = dataSet.valuesAt(xIndex);


            for(float val: vals) {

                // NaN values are skipped, and so are values whose pixel position comes out NaN.
                if(Float.isNaN(val))
                    continue;

                valPts[1] = val;

                chart.getTransformer(dataSet.getSide()).pointValuesToPixel(valPts);

                if(Float.isNaN(valPts[1]))
                    continue;

                // Each candidate keeps the pixel y, the raw value, the data set index and the data
                // set.
                JetSelf sd = new JetSelf(valPts[1], val,  i, dataSet);
                selectionDetails.add(sd);

            }
        }

        return selectionDetails;
    }


    public Highlight getHighlight(float x, float y) {

        int xIndex = xIndexFor(x);

        JetSelf detail = closestCandidate(xIndex, y, -1);

        // min and max come from the left axis of the two known chart types; charts of any other
        // type keep both at 0.
        float min = 0;
        float max = 0;

        if(chart instanceof FixedRangeChart) {
            min = ((FixedRangeChart)chart).getAxisLeft().axisMin();
            max = ((FixedRangeChart)chart).getAxisLeft().axisMax();
        } else if (chart instanceof ScrollingChart) {
            min = ((ScrollingChart)chart).getAxisLeft().axisMin();
            max = ((ScrollingChart)chart).getAxisLeft().axisMax();
        }

        // no candidate near the touch: clamp the index and keep y inside the left axis range
        if(detail == null) {
            if (chart instanceof  FixedRangeChart) {
                // A touch left of the chart maps to index 0, and an index at or past the last
                // entry of the first data set maps to that last entry, so with 30 entries index 35
                // becomes 29.
                if(x < 0) {
                    xIndex = 0;
                } else if (xIndex >= chart.getData().getDataSetByIndex(0).getEntryCount() - 1) {
                    xIndex = chart.getData().getDataSetByIndex(0).getEntryCount() - 1;
                }

                // The touch value is clamped to the axis: with an axis from 0 to 100, a touch
                // mapping to 120 gives 100, -5 gives 0 and 50 stays 50.
                if (pixelToValue(y) >= max) {
                    return new Highlight(xIndex, max, 0, 0);
                } else if(pixelToValue(y) <= min){
                    return new Highlight(xIndex, min, 0, 0);
                } else {
                    return new Highlight(xIndex, pixelToValue(y), 0, 0);
                }
            } else if (chart instanceof ScrollingChart) {
                int maxx = ((ScrollingChart) chart).getHighestVisibleXIndex();
                int minx = ((ScrollingChart) chart).getLowestVisibleXIndex();
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + maxx);
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + minx);
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + xIndex);



                // Scrolling charts clamp to the visible window instead: with visible indexes 10 to
                // 40, index 7 becomes 10 and 45 becomes 40.
                if(xIndex < minx) {
                    xIndex = minx;
                } else if (xIndex >= maxx) {
                    xIndex = maxx;
                }

                if (pixelToValue(y) >= max) {
                    return new Highlight(xIndex, max, 0, 0);
                } else if( pixelToValue(y) <= min){
                    return new Highlight(xIndex, min, 0, 0);
                } else {
                    return new Highlight(xIndex, pixelToValue(y), 0, 0);
                }
            } else {
                if (pixelToValue(y) >= max) {
                    return new Highlight(xIndex, max, 0, 0);
                } else if( pixelToValue(y) <= min){
                    return new Highlight(xIndex, min, 0, 0);
                }
            }



        }

        // When a candidate was found, scrolling charts keep its count and flags at every y clamp,
        // while other charts keep them only when y lies inside the axis range.
        if (chart instanceof ScrollingChart) {
            int maxx = ((ScrollingChart) chart).getHighestVisibleXIndex();
            int minx = ((ScrollingChart) chart).getLowestVisibleXIndex();
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + maxx);
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + minx);
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + xIndex);



            if(xIndex < minx) {
                xIndex = minx;
            } else if (xIndex >= maxx) {
                xIndex = maxx;
            }

            if (pixelToValue(y) >= max) {
                return new Highlight(xIndex, max, detail.count, detail.flags);
            } else if( pixelToValue(y) <= min){
                return new Highlight(xIndex, min, detail.count, detail.flags);
            } else {
                return new Highlight(xIndex, pixelToValue(y), detail.count, detail.flags);
            }
        } else {
            if (pixelToValue(y) >= max) {
                return new Highlight(xIndex, max, 0, 0);
            } else if( pixelToValue(y) <= min){
                return new Highlight(xIndex, min, 0, 0);
            } else  {
                return new Highlight(xIndex, pixelToValue(y), detail.count, detail.flags);
            }
        }
    }


    /**
     * Converts only the y pixel, and always with the left-axis transformer, whichever side the
     * chosen candidate was on.
     */
    public float pixelToValue(float y) {
        float[] pts = new float[] {
                0,
                y
        };

        chart.getTransformer(Side.LEFT).pixelsToValue(pts);

        float yVal = pts[1];

        return yVal;
    }

}
