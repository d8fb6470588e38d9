/*
 * Draws candlestick charts on an Android Canvas from the chart's candle data. drawData walks each
 * visible data set, and drawCandle turns every entry in the visible index window into one of two
 * shapes: a body with upper and lower shadows, or, when candle bars are off, a high-low wick with
 * open and close ticks. drawValues labels entries with their high value, and drawHighlighted marks
 * selected entries through the inherited drawLines. All drawing shares renderPaint and the
 * inherited minX/maxX window, animator phases and viewport bounds. The point buffers below are
 * refilled for each entry, so they hold only the current entry's coordinates.
 */
package apparent;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class CandleStickRenderer extends nuclear.AbstractLineRenderer {

    /**
     * Supplies candle data, the max visible count and the per-axis transformers; every draw method
     * reads it.
     */
    public possible.CandleSource chart;

    /**
     * Two shadow segments as x0,y0,x1,y1 pairs for drawLines: the high to the upper body edge,
     * then the low to the lower body edge.
     */
    public float[] linePoints = new float[8];
    /**
     * Left x, close y, right x and open y of the candle body, converted to pixels in place.
     */
    public float[] rectPoints = new float[4];
    /**
     * Vertical high-to-low wick, used only when candle bars are turned off.
     */
    public float[] wickPoints = new float[4];
    /**
     * Open tick at the open level, from the bar's left edge to its centre.
     */
    public float[] openTickPoints = new float[4];
    /**
     * Close tick at the close level, from the bar's right edge to its centre.
     */
    public float[] closeTickPoints = new float[4];

    public CandleStickRenderer(possible.CandleSource chart, monitor.ScaleState animator,
                    highway.Viewport viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    /**
     * Nothing to allocate, because the point buffers are fields created with the renderer.
     */
    @Override
    public void initBuffers() {

    }

    @Override
    public void drawValues(Canvas c) {

        // Labels are drawn only when the entry count is below the max visible count times the
        // viewport's x scale. With a max of 100 and a scale of 2, up to 199 entries get labels.
        if (!(chart.getCandleData().getEntryCount() < chart.getMaxVisibleCount()
                * bounds.getScaleX()))
            return;

        List<urban.StickDataSet> dataSets = chart.getCandleData()
                .getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {

            urban.StickDataSet dataSet = dataSets.get(i);

            if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            far.ValueTransformer trans = chart
                    .getTransformer(dataSet.getAxisDependency());

            // Clamps the inherited window to the data set. With minX -3 and maxX 40 on 25 entries,
            // values are built for indices 0 to 24.
            int minx = Math.max(minX, 0);
            int maxx = Math.min(maxX + 1,
                    dataSet.getEntryCount());

            // vals holds x,y pixel pairs for entries minx to maxx-1, so pair j/2 belongs to entry
            // j/2 + minx.
            float[] vals = trans.generateTransformedValues(dataSet,
                    animator.getScaleX(), animator.getScaleY(),
                    minx, maxx);

            float yOffset = occupation.Units.dp(5f);

            for (int j = 0; j < vals.length; j += 2) {

                float x = vals[j];
                float y = vals[j + 1];

                // The first point failing isRightAtLeast ends the loop for this set. Points
                // failing the left or vertical test are only skipped one by one.
                if (!bounds.isRightAtLeast(x))
                    break;

                if (!bounds.isLeftWithin(x))
                    continue;

                if (!bounds.isVerticallyWithin(y))
                    continue;

                int posi = j / 2;

                farm.StickEntry e = dataSet.getEntryForIndex(posi + minx);

                // The label text is the entry's high value, placed 5 dp above the transformed
                // point. The colour is looked up by posi, the offset within the window.
                drawValue(c, dataSet.getValueFormatter(),
                        e.getHigh(), e, i, x,
                        y - yOffset, dataSet.getValueTextColor(posi));
            }
        }
    }

    @Override
    public void drawData(Canvas c) {

        List<urban.StickDataSet> dataSets = chart.getCandleData()
                .getDataSets();

        for (urban.StickDataSet dataSet : dataSets) {

            // Hidden or empty data sets are skipped, so drawCandle always gets at least one entry.
            if (!dataSet.isVisible() || dataSet.getEntryCount() <= 0)
                continue;

            drawCandle(c, dataSet);
        }
    }

    public void drawCandle(Canvas c, urban.StickDataSet dataSet) {

        far.ValueTransformer trans = chart
                .getTransformer(dataSet.getAxisDependency());

        // phaseX is clamped to 0..1, while phaseY is applied to every y value unclamped.
        float phaseX = Math.max(0.f, Math.min(1.f, animator.getScaleX()));
        float phaseY = animator.getScaleY();
        float barSpace = dataSet.getBarSpace();
        boolean showCandleBar = dataSet.getShowCandleBar();

        int minx = Math.max(minX, 0);
        int maxx = Math.min(maxX + 1, dataSet.getEntryCount());

        // This shadow width is the stroke width for every line and stroked body this method draws,
        // since nothing below changes it.
        renderPaint.setStrokeWidth(dataSet.getShadowWidth());

        int range = maxx - minx;
        // Only the leading part of the window is drawn while the x animation runs. With minx 10,
        // maxx 30 and phaseX 0.5, max is ceil(20 * 0.5 + 10) = 20, so entries 10 to 19 are drawn.
        int max = (int) Math.ceil((range * phaseX) + minx);

        for (int j = minx; j < max; j++) {

            farm.StickEntry e = dataSet.getEntryForIndex(j);

            // Positions come from the entry's own x index rather than j. Entries whose x index
            // falls outside the window are skipped.
            int posi = e.getXIndex();

            if (posi < minx || posi >= maxx)
                continue;

            float shadowHigh = e.getHigh();
            float shadowLow = e.getLow();
            float open = e.getOpen();
            float close = e.getClose();

            if (showCandleBar) {

                linePoints[0] = posi;
                linePoints[2] = posi;
                linePoints[4] = posi;
                linePoints[6] = posi;

                // For a falling candle the first segment ends at open and the second at close; for
                // a rising one it is the reverse. With open equal to close, both segments end at
                // open.
                if (open > close) {

                    linePoints[1] = shadowHigh * phaseY;
                    linePoints[3] = open * phaseY;
                    linePoints[5] = shadowLow * phaseY;
                    linePoints[7] = close * phaseY;

                } else if (open < close) {

                    linePoints[1] = shadowHigh * phaseY;
                    linePoints[3] = close * phaseY;
                    linePoints[5] = shadowLow * phaseY;
                    linePoints[7] = open * phaseY;

                } else {

                    linePoints[1] = shadowHigh * phaseY;
                    linePoints[3] = open * phaseY;
                    linePoints[5] = shadowLow * phaseY;
                    linePoints[7] = linePoints[3];
                }

                // Converts all four points to pixels in place before the shadows are drawn.
                trans.pointValuesToPixel(linePoints);

                // 1122867 marks an unset colour; the entry's own colour is used instead
                if (dataSet.getShadowColorSameAsCandle()) {
                    if (open > close) {
                        renderPaint
                                .setColor(dataSet.getDecreasingColor() == 1122867 ? dataSet
                                        .getColor(j) : dataSet.getDecreasingColor());
                    } else if (open < close) {
                        renderPaint
                                .setColor(dataSet.getIncreasingColor() == 1122867 ? dataSet
                                        .getColor(j) : dataSet.getIncreasingColor());
                    } else {
                        renderPaint
                                .setColor(dataSet.getNeutralColor() == 1122867 ? dataSet
                                        .getColor(j) : dataSet.getNeutralColor());
                    }
                } else {
                    // Without the same-as-candle flag, every shadow uses the single shadow colour
                    // whatever the direction.
                    renderPaint.setColor(dataSet.getShadowColor() == 1122867 ? dataSet
                            .getColor(j) : dataSet.getShadowColor());
                }

                renderPaint.setStyle(Paint.Style.STROKE);

                c.drawLines(linePoints, renderPaint);

                // The body spans the x index plus and minus half a unit, inset by barSpace. With
                // posi 7 and barSpace 0.1 it runs from 6.6 to 7.4.
                rectPoints[0] =  posi - 0.5f + barSpace;
                rectPoints[1] = close * phaseY;
                rectPoints[2] = posi + 0.5f - barSpace;
                rectPoints[3] = open * phaseY;


                trans.pointValuesToPixel(rectPoints);

                // The y arguments to drawRect swap with direction: the open pixel is passed as top
                // for a falling candle and the close pixel for a rising one. Each direction has
                // its own paint style.
                if (open > close) {

                    if (dataSet.getDecreasingColor() == 1122867) {
                        renderPaint.setColor(dataSet.getColor(j));
                    } else {
                        renderPaint.setColor(dataSet.getDecreasingColor());
                    }

                    renderPaint.setStyle(dataSet.getDecreasingPaintStyle());

                    c.drawRect(rectPoints[0], rectPoints[3], rectPoints[2],
                            rectPoints[1], renderPaint);

                } else if (open < close) {

                    if (dataSet.getIncreasingColor() == 1122867) {
                        renderPaint.setColor(dataSet.getColor(j));
                    } else {
                        renderPaint.setColor(dataSet.getIncreasingColor());
                    }

                    renderPaint.setStyle(dataSet.getIncreasingPaintStyle());

                    c.drawRect(rectPoints[0], rectPoints[1], rectPoints[2],
                            rectPoints[3], renderPaint);

                } else {

                    if (dataSet.getNeutralColor() == 1122867) {
                        renderPaint.setColor(dataSet.getColor(j));
                    } else {
                        renderPaint.setColor(dataSet.getNeutralColor());
                    }

                    // When open equals close the body has no height, so one horizontal line across
                    // the body width is drawn at that level instead.
                    c.drawLine(rectPoints[0], rectPoints[1], rectPoints[2],
                            rectPoints[3], renderPaint);
                }

            } else {

                // Without bars the entry becomes a vertical high-low wick, with the open tick on
                // the left and the close tick on the right.
                wickPoints[0] = posi;
                wickPoints[1] = shadowHigh * phaseY;
                wickPoints[2] = posi;
                wickPoints[3] = shadowLow * phaseY;


                openTickPoints[0] = posi - 0.5f + barSpace;
                openTickPoints[1] = open * phaseY;
                openTickPoints[2] = posi;
                openTickPoints[3] = open * phaseY;

                closeTickPoints[0] = posi + 0.5f - barSpace;
                closeTickPoints[1] = close * phaseY;
                closeTickPoints[2] = posi;
                closeTickPoints[3] = close * phaseY;

                trans.pointValuesToPixel(wickPoints);
                trans.pointValuesToPixel(openTickPoints);
                trans.pointValuesToPixel(closeTickPoints);

                // All three strokes share one colour chosen by direction, falling back to the
                // entry colour when the direction colour is unset.
                int color;
                if (open > close) {
                    color = dataSet.getDecreasingColor() == 1122867 ? dataSet
                            .getColor(j) : dataSet.getDecreasingColor();
                } else if (open < close) {
                    color = dataSet.getIncreasingColor() == 1122867 ? dataSet
                            .getColor(j) : dataSet.getIncreasingColor();
                } else {
                    color = dataSet.getNeutralColor() == 1122867 ? dataSet
                            .getColor(j) : dataSet.getNeutralColor();
                }

                renderPaint.setColor(color);

                c.drawLine(wickPoints[0], wickPoints[1], wickPoints[2], wickPoints[3], renderPaint);
                c.drawLine(openTickPoints[0], openTickPoints[1], openTickPoints[2], openTickPoints[3], renderPaint);
                c.drawLine(closeTickPoints[0], closeTickPoints[1], closeTickPoints[2], closeTickPoints[3], renderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, authority.ChartHighlight[] indices) {

        recognition.CandleData bardata = chart.getCandleData();

        for (authority.ChartHighlight high : indices) {

            // A data set index of -1 means every data set: with three sets the loop covers 0 to 2;
            // otherwise only the given index is visited.
            int min = high.getDataSetIndex() == -1 ? 0 : high.getDataSetIndex();
            int max = high.getDataSetIndex() == -1 ? bardata.getDataSetCount() : high.getDataSetIndex() + 1;

            // Skips the highlight when there is no data set to visit, as with -1 on a chart
            // without sets.
            if(max - min < 1){
                continue;
            }

            for(int i = min; i < max; i++){

                int xIndex = high.getXIndex();

                urban.StickDataSet set = chart.getCandleData().getDataSetByIndex(i);

                if (set == null || !set.isHighlightEnabled())
                    continue;

                farm.StickEntry candidate = set.getEntryForXIndex(xIndex);

                if (candidate == null || candidate.getXIndex() != xIndex)
                    continue; // only if x-value matches

                float low = candidate.getLow() * animator
                        .getScaleY();
                float high2 = candidate.getHigh() * animator
                        .getScaleY();

                // The marker sits at the entry's x index and at the highlight's own value, not at
                // the candle's high or low.
                float[] pts = new float[] {
                        xIndex, high.getValue()
                };

                chart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

                // Passes the pixel point and the set's settings to the inherited drawLines.
                drawLines(c, pts, set);
            }


        }
    }

    /**
     * Candles need no extra layer after the data and values.
     */
    @Override
    public void drawExtras(Canvas c) {

    }
}
