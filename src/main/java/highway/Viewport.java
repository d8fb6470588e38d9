package highway;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * Keeps the content area, scale and translation of a zoomable view.
 * <p/>
 * init with view width and height
 */
public class Viewport {
	public final Matrix drawMatrix = new Matrix();
	public final float[] matrixValues = new float[9];
	/**
	 * bounds of the content area inside the view
	 */
	public RectF contentRect = new RectF();
	public float viewWidth = 0, viewHeight = 0;
	public float minScaleY = 1, maxScaleY = Float.MAX_VALUE;
	public float minScaleX = 1, maxScaleX = Float.MAX_VALUE;
	public float scaleX = 1, scaleY = 1, transX = 0, transY = 0;
	public float overScrollX = 0, overScrollY = 0;

	public Matrix scaledMatrix(float sx, float sy, float px, float py) {
		final Matrix m = new Matrix();
		m.set(drawMatrix);
		m.postScale(sx, sy, px, py);
		return m;
	}

	/**
	 * set min scale X
	 *
	 * @param scaleX
	 */
	public void setMinScaleX(float scaleX) {
		this.minScaleX = scaleX < 1 ? 1 : scaleX;
		constrainMatrix(drawMatrix, contentRect);
	}

	/**
	 * translate so that the given point is moved onto the left-upper corner of the content
	 *
	 * @param center point to move
	 * @param view   view that render background
	 */
	public void translateTo(float[] center, View view) {
		final Matrix lookingMatrix = new Matrix();
		lookingMatrix.set(drawMatrix);
		final float diffX = center[0] - getLeft();
		final float diffY = center[1] - getTop();
		lookingMatrix.postTranslate(-diffX, -diffY);
		applyMatrix(lookingMatrix, view, true);
	}

	/**
	 * set max scale X
	 *
	 * @param scaleX {@link Float#MAX_VALUE} for no limitation
	 */
	public void setMaxScaleX(float scaleX) {
		this.maxScaleX = scaleX == 0 ? Float.MAX_VALUE : scaleX;
		constrainMatrix(drawMatrix, contentRect);
	}

	/**
	 * set min scale Y, the minimum scale will be capped at 1 or this calculated min scale Y which ever larger
	 *
	 * @param scaleY min scale Y
	 */
	public void setMinScaleY(float scaleY) {
		this.minScaleY = scaleY < 1 ? 1 : scaleY;
		constrainMatrix(drawMatrix, contentRect);
	}

	/**
	 * apply new matrix to {@link #drawMatrix} so that its value falls into scale and translate limit.
	 *
	 * @param newMatrix    new matrix for transform
	 * @param view         see {@link View#invalidate()}
	 * @param shouldDrawNow see {@link View#invalidate()}
	 * @return value of matrix after setting, modify it for more transform
	 */
	public Matrix applyMatrix(Matrix newMatrix, View view, boolean shouldDrawNow) {
		drawMatrix.set(newMatrix);
		constrainMatrix(drawMatrix, contentRect);
		if (shouldDrawNow) {
			view.invalidate();
		}
		newMatrix.set(drawMatrix);
		return newMatrix;
	}

	public void setViewSize(float width, float height) {
		float l = getLeft(), t = getTop(), r = getRightSpace(), b = getBottomSpace();
		this.viewHeight = height;
		this.viewWidth = width;
		setContentRect(l, t, r, b);
	}

	/**
	 * constraint scale and translation so that the content won't scroll off further than the over scroll
	 *
	 * @param m
	 * @param onDrawRect
	 */
	public void constrainMatrix(Matrix m, RectF onDrawRect) {
		m.getValues(matrixValues);
		final float transX = matrixValues[Matrix.MTRANS_X];
		final float calcScaleX = matrixValues[Matrix.MSCALE_X];
		final float transY = matrixValues[Matrix.MTRANS_Y];
		final float calcScaleY = matrixValues[Matrix.MSCALE_Y];
		final float minScaleX = this.minScaleX;
		final float maxScaleX = this.maxScaleX;
		this.scaleX = Math.min(Math.max(minScaleX, calcScaleX), maxScaleX);
		this.scaleY = Math.min(Math.max(minScaleY, calcScaleY), maxScaleY);

		float rightContainLimitX;
		float rightContainLimitY;
		if (onDrawRect != null) {
			rightContainLimitX = onDrawRect.width();
			rightContainLimitY = onDrawRect.height();
		} else {
			rightContainLimitX = 0;
			rightContainLimitY = 0;
		}

		final float leftLimit = -rightContainLimitX * (this.scaleX - 1);
		this.transX = Math.min(Math.max(transX, leftLimit - overScrollX), overScrollX);
		//calculate translation limit

		final float topLimit = rightContainLimitY * (this.scaleY - 1);
		this.transY = Math.max(Math.min(transY, topLimit + overScrollY), -overScrollY);

		matrixValues[Matrix.MTRANS_X] = this.transX;
		matrixValues[Matrix.MSCALE_X] = this.scaleX;
		matrixValues[Matrix.MTRANS_Y] = this.transY;
		matrixValues[Matrix.MSCALE_Y] = this.scaleY;
		m.setValues(matrixValues);
	}

	/**
	 * @param min 1 is minimum
	 * @param max Float.MAX_VALUE for unset
	 */
	public void setScaleLimits(float min, float max) {
		max = max == 0 ? Float.MAX_VALUE : max;
		this.minScaleX = min < 1 ? 1 : min;
		this.maxScaleX = max;
		constrainMatrix(drawMatrix, contentRect);
	}

	/**
	 * @param x2 right in max scale
	 * @return true if current right edge greater or equal to given
	 */
	public boolean isRightAtLeast(float x2) {
		float currentRight = (int) (x2 * 100) / 100f;
		return contentRect.right >= currentRight;
	}

	public boolean isOverScrollZero() {
		return overScrollX <= 0 && overScrollY <= 0;
	}

	public float getContentTop() {
		return contentRect.top;
	}

	public RectF getContentRect() {
		return contentRect;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public boolean isScaleYAtMin() {
		return !(scaleY > minScaleY) && !(minScaleY > 1);
	}

	public Matrix getDrawMatrix() {
		return drawMatrix;
	}

	public boolean isHorizontallyWithin(float x2) {
		return isLeftWithin(x2) && isRightAtLeast(x2);
	}

	public float getContentLeft() {
		return contentRect.left;
	}

	public float getContentBottom() {
		return contentRect.bottom;
	}

	public boolean isScaleYBelowMax() {
		return scaleY < maxScaleY;
	}

	public boolean isScaleYAboveMin() {
		return scaleY > minScaleY;
	}

	public boolean isTopWithin(float y1) {
		return contentRect.top <= y1;
	}

	public float getWidth() {
		return contentRect.width();
	}

	public boolean isLeftWithin(float x1) {
		return contentRect.left <= x1;
	}

	public float getHeight() {
		return contentRect.height();
	}

	public float getLeft() {
		return contentRect.left;
	}

	public float getTop() {
		return contentRect.top;
	}

	public void setContentRect(float left, float top, float rightSpace, float bottomSpace) {
		final float right = viewWidth - rightSpace;
		final float bottom = viewHeight - bottomSpace;
		contentRect.set(left, top, right, bottom);
	}

	public boolean isScaleXAboveMin() {
		return scaleX > minScaleX;
	}

	public PointF getCenter() {
		return new PointF(contentRect.centerX(), contentRect.centerY());
	}

	public float getViewHeight() {
		return viewHeight;
	}

	public boolean hasViewSize() {
		return viewHeight > 0 && viewWidth > 0;
	}

	public float getBottomSpace() {
		return viewHeight - contentRect.bottom;
	}

	public boolean isAtMinScale() {
		return isScaleXAtMin() && isScaleYAtMin();
	}

	public void setOverScrollY(float overScrollY) {
		this.overScrollY = occupation.Units.dp(overScrollY);
	}

	public boolean isBottomAtLeast(float y2) {
		float currentBottom = (int) (y2 * 100) / 100f;
		return contentRect.bottom >= currentBottom;
	}

	public boolean isVerticallyWithin(float y2) {
		return isTopWithin(y2) && isBottomAtLeast(y2);
	}

	public float getContentRight() {
		return contentRect.right;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	public boolean isContained(float x2, float y2) {
		return isHorizontallyWithin(x2) && isVerticallyWithin(y2);
	}

	public void setOverScrollX(float overScrollX) {
		this.overScrollX = occupation.Units.dp(overScrollX);
	}

	public float getRightSpace() {
		return viewWidth - contentRect.right;
	}

	public boolean isScaleXAtMin() {
		return !(scaleX > minScaleX) && !(minScaleX > 1);
	}

	public boolean isScaleXBelowMax() {
		return scaleX < maxScaleX;
	}

	/** The zoom and scroll matrix a price chart's controller scales. */
	public Matrix getTouchMatrix() {
		return drawMatrix;
	}

	public float offsetTop() {
		return contentRect.top;
	}

	public float offsetRight() {
		return viewWidth - contentRect.right;
	}

	public float offsetBottom() {
		return viewHeight - contentRect.bottom;
	}
}
