/*
 * Builds the offset matrix that moves drawing to the viewport's left and bottom margins, with an
 * option to mirror it horizontally.
 */
package pink;

public class HorizontalMatrixTransformer extends far.ValueTransformer {


    public HorizontalMatrixTransformer(highway.Viewport adapter) {
        super(adapter);
    }

    @Override
    public void setupOffsetMatrix(boolean isSh) {
        imageMatrix.reset();
        if (!isSh) {
            imageMatrix.postTranslate(metrics.getLeft(), metrics.getViewHeight() - metrics.getBottomSpace());
        } else {
            // mirror along the x axis
            imageMatrix.setTranslate(-(metrics.getViewWidth() - metrics.getRightSpace()), metrics.getViewHeight() - metrics.getBottomSpace());
            // The translate comes first and the flip second, so x becomes (viewWidth - rightSpace)
            // - x. x=0 lands at the right margin and larger x values move leftward.
            imageMatrix.postScale(-1, 1);
        }
    }
}
