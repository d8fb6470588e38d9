/*
 * Turns a band data set into flat rectangle coordinates in the inherited float buffer, four floats
 * per rectangle in the order x1, y1, x2, y2. buildGeometry walks the entries and places each at an
 * x derived from its own x, its series slot and the spacing. It then emits either one rectangle
 * from zero to the value or one rectangle per stacked value. addQuad appends to the buffer and
 * advances the inherited position, and reset runs after the loop. Bar width, offset and mirroring
 * take effect only if set before buildGeometry.
 */
package assure;

public class BandRenderer extends minor.QuadBuffer<weekly.BandDataSet> {

    public float spacing;

    public int seriesCount;

    public int offset = 0;
    public float barWidth = 0;

    public boolean mirrored = false;

    public boolean segmented;

    public BandRenderer(int index, float spacing, int seriesCount, boolean segmented) {
        super(index);
        this.spacing = spacing;
        this.seriesCount = seriesCount;
        this.segmented = segmented;
    }

    // Fills the buffer with one quad per bar, or one quad per stack segment.
    @Override
    public void buildGeometry(final weekly.BandDataSet chart) {

        float xIndex;
        float start, end;

        // phaseX scales how many entries are drawn. The loop runs while i is below this float, so
        // 10 entries at phase 0.55 give 5.5 and draw indices 0 through 5.
        final float totalCount = chart.getEntryCount() * phaseX;

        int bandIndex = seriesCount - 1;
        final float halfBarWidth = barWidth / 2f;

        final float halfSpacing = spacing / 2f;

        for (int i = 0; i < totalCount; i += 1) {

            stomach.BandEntry bar = chart.getEntryForIndex(i);

            // The entry's x is multiplied by (1 + bandIndex + spacing), then offset and half the
            // spacing are added. For example, x=2, seriesCount=3, spacing=0.2 and offset=0 give
            // 2+4+0.4+0.1=6.5.
            xIndex = bar.getX() + bandIndex * bar.getX() + offset
                    + spacing * bar.getX()
                    + halfSpacing;

            float top = bar.getY();

            float[] vals = bar.getStackValues();

            // single value per bar
            if (!segmented || vals == null) {

                // The rectangle spans one unit centered on x, narrowed by half of barWidth on each
                // side, so x=6.5 with barWidth 0.2 gives 6.1 to 6.9.
                start = xIndex - 0.5f + halfBarWidth;
                end = xIndex + 0.5f - halfBarWidth;

                float yStart, yEnd;

                // Mirroring swaps which of the value and zero becomes the first y. A value of 5
                // gives (5, 0) normally and (0, 5) mirrored.
                if (mirrored) {
                    yStart = (top <= 0.f) ? top : 0.f;
                    yEnd = (top >= 0.f) ? top : 0.f;
                } else {
                    yStart = (top >= 0.f) ? top : 0.f;
                    yEnd = (top <= 0.f) ? top : 0.f;
                }

                // Only one end is scaled by phaseY: yStart when it is positive, otherwise yEnd.
                if (yStart > 0) {
                    yStart *= phaseY;
                } else {
                    yEnd *= phaseY;
                }

                addQuad(start, yStart, end, yEnd);

            } else {

                // Positive segments stack upward from zero through posY and y. Negative segments
                // stack upward from minus the negative sum through negY. Values [3, -2, 4] with a
                // negative sum of 2 give rectangles 0–3, -2–0 and 3–7.
                float y = 0f;
                float posY = 0f;
                float negY = -bar.getNegativeSum();
                float yStart, yEnd;

                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    if (value >= 0f) {

                        posY += value;
                        yStart = posY;
                        yEnd = y;
                        y = posY;

                    } else {
                        yStart = negY;
                        yEnd = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    start = (xIndex - 0.5f) + halfBarWidth;
                    end = (xIndex + 0.5f) - halfBarWidth;

                    float bottomEdge, topEdge;

                    // Orders each segment's two edges the same way the single-value branch orders
                    // value and zero, then scales both edges by phaseY.
                    if (mirrored) {
                        bottomEdge = (yStart <= yEnd) ? yStart : yEnd;
                        topEdge = (yStart >= yEnd) ? yStart : yEnd;
                    } else {
                        bottomEdge = (yStart >= yEnd) ? yStart : yEnd;
                        topEdge = (yStart <= yEnd) ? yStart : yEnd;
                    }

                    addQuad(start, bottomEdge * phaseY, end, topEdge * phaseY);
                }
            }
        }

        reset();
    }

    /**
     * Writes without a bounds check, so the inherited buffer must hold four floats for every
     * rectangle emitted before reset.
     */
    public void addQuad(float x1, float y1, float x2, float y2) {

        final float[] vertices = buffer;
        final int curPos = position;

        vertices[curPos] = x1;
        vertices[curPos + 1] = y1;
        vertices[curPos + 2] = x2;
        vertices[curPos + 3] = y2;

        position += 4;
    }

    public void setMirrored(boolean isMirrored) {
        this.mirrored = isMirrored;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }


}
