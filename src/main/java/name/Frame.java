/*
 * Chainable control surface over a refresh layout's ViewGroup: callers adjust and reset it through
 * fluent setters and read its RefreshState.
 */
package name;

import android.view.ViewGroup;

import exercise.RefreshState;

public interface Frame {
    Frame setOffset(int value);

    Frame setPinned(boolean fixedContent);

    Frame setDuration(int duration);

    Frame setOpen(boolean noMoreData);

    Frame setScale(float scale);

    RefreshState getState();

    Frame reset();

    ViewGroup getLayout();
}
