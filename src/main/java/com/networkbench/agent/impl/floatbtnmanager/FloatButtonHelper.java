package com.networkbench.agent.impl.floatbtnmanager;

import android.view.View;
import android.view.ViewParent;

/** Finds the view that a touch acted on. */
public class FloatButtonHelper {

    // The view itself or its nearest clickable ancestor; null when none is clickable.
    public static View findClickableView(View view) {
        View current = view;
        while (current != null) {
            if (current.isClickable()) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
