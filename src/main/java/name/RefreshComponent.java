/*
 * View-backed piece of a pull-to-refresh layout, such as a header or footer, that is driven
 * through a gesture. It is first initialized with its Frame and heights, then updated while pulled
 * or moved, then released and animated, and finally asked to finish, returning an int.
 */
package name;

import android.view.View;

import exercise.Grade;

public interface RefreshComponent extends german.RangeListener {

    View getView();

    Grade getSpinnerStyle();

    void onInitialized(Frame frame, int height, int extendHeight);

    void onPulling(float percent, int offset, int height);

    void onReleased(RefreshPlan sRefreshLayout, int height, int extendHeight);

    void onStartAnimator(Frame frame, int height, int extendHeight);

    int onFinish(Frame frame, boolean success);

    void onMove(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    boolean isLoading();

    void setPrimaryColors(int... primaryColors);
}
