/*
 * Fluent contract for driving a refresh layout: it sets drag limits, attaches header and footer
 * components, sets state and finished flags, starts animation, and exposes its Frame and a
 * ValueAnimator.
 */
package name;

import android.animation.ValueAnimator;

import exercise.RefreshState;

public interface RefreshPlan {

    RefreshPlan resize(int duration, float maxDragRate, float dragRate);

    RefreshPlan attachTo(RefreshComponent component, boolean isHeader);

    RefreshPlan attach(RefreshComponent component, int y);

    RefreshPlan withState(RefreshState neutral);

    RefreshPlan animate(int height, boolean force);

    RefreshPlan setFinished(boolean hasMoreData);

    public Frame getFrame();


    RefreshPlan begin();

    ValueAnimator createAnimator(int headerMaxDragRate);
}
