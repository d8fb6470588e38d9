/*
 * Turns each entry of a band data set into bar rectangles, sending one quad per plain bar or one
 * per stack segment to addQuad and calling reset after the last entry. Inherited values drive the
 * layout: phaseX limits how many entries are visited, phaseY scales heights, and seriesCount,
 * spacing and offset place each bar along x.
 */
package reputation;

public class BarPainter extends assure.BandRenderer {

    public BarPainter(int backstairs, float munich, int lanital, boolean interrogator) {
        super(backstairs, munich, lanital, interrogator);
    }

    @Override
    public void buildGeometry(weekly.BandDataSet data) {

        // Entries are visited while n < entryCount * phaseX, so 10 entries with phaseX 0.55 give a
        // limit of 5.5 and six bars, n = 0 to 5.
        float modulus = data.getEntryCount() * phaseX;

        int barLengthDCount = seriesCount - 1;
        float halfLineWidth = barWidth / 2.0F;
        float pointHalfWidth = spacing / 2.0F;
        float drawLineHalfWidth;

        for (int n = 0; n < modulus; n++) {

            stomach.BandEntry stomach = data.getEntryForIndex(n);
            // Simplifies to X * (seriesCount + spacing) + offset + spacing / 2; X = 2 with three
            // series, spacing 0.5 and offset 0 gives 2 + 4 + 0 + 1 + 0.25 = 7.25.
            float x = stomach.getX()
                    + stomach.getX() * barLengthDCount
                    + offset
                    + spacing * stomach.getX()
                    + pointHalfWidth;
            float y = stomach.getY();

            drawLineHalfWidth = 0.5f;
            float[] percent = stomach.getStackValues();
            float down = 0;
            float staticTop = 0;
            if (segmented && percent != null) {
                // Stacked bar: positive segments grow upward from the running top, negative ones downward from the running bottom
                down = -stomach.getNegativeSum();
                // If getNegativeSum gives 2 and the values are 3, -2, 4, down starts at -2 and the
                // quads span 0..3, -2..0 and 3..7; dd puts down back after each positive segment,
                // so negative segments keep stacking from where the previous one ended.
                for (int k = 0; k < percent.length; k++) {
                    float dd;
                    float top = 0;
                    if (percent[k] >= 0) {
                        top = percent[k] + staticTop;
                        dd = down;
                        down = staticTop;
                        staticTop = top;
                    } else {
                        dd = down + Math.abs(percent[k]);
                        top = down + Math.abs(percent[k]);
                    }
                    // With barWidth 0.8 these give x - 0.1 and x + 0.1, a bar 0.2 wide centred on
                    // x.
                    float left = x + halfLineWidth - drawLineHalfWidth;
                    float right = x + drawLineHalfWidth - halfLineWidth;
                    float bottom, top1;
                    if (mirrored) {
                        bottom = down >= top ? down : top;
                        top1 = down <= top ? down : top;
                    } else {
                        top1 = down >= top ? down : top;
                        bottom = down <= top ? down : top;
                    }
                    top1 = this.phaseY * top1;
                    bottom = this.phaseY * bottom;
                    addQuad(bottom, right, top1, left);
                    down = dd;
                }

            } else {
                float top = 0f;
                float dd = 0f;
                if (mirrored) {
                    top = y >= 0 ? y : 0f;
                    dd = y <= 0 ? y : 0f;
                } else {
                    // Non-mirrored, y = 5 gives top 0 and dd 5 and only dd is scaled, to 5 *
                    // phaseY; y = -5 gives top -5, scaled to -5 * phaseY, and dd 0.
                    top = y <= 0 ? y : 0f;
                    dd = y >= 0 ? y : 0f;
                }
                if (dd > 0) {
                    dd = dd * this.phaseY;
                } else {
                    top = top * this.phaseY;
                }
                addQuad(top, (x + drawLineHalfWidth - halfLineWidth),
                        dd, (x + halfLineWidth - drawLineHalfWidth));
            }

        }

        reset();

    }

}
