package pink;

public class HorizontalMatrixTransformer extends far.MatrixTransformer {


    public HorizontalMatrixTransformer(highway.ViewportMetrics adapter) {
        super(adapter);
    }

    @Override
    public void setupOffsetMatrix(boolean isSh) {
        imageMatrix.reset();
        if (!isSh) {
            imageMatrix.postTranslate(metrics.leftOffset(), metrics.totalHeight() - metrics.bottomOffset());
        } else {
            // mirror along the x axis
            imageMatrix.setTranslate(-(metrics.totalWidth() - metrics.rightOffset()), metrics.totalHeight() - metrics.bottomOffset());
            imageMatrix.postScale(-1, 1);
        }
    }
}
