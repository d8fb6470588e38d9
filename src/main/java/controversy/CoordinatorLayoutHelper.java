/*
 * Lets a callback learn when a CoordinatorLayout's app bar is fully expanded or fully collapsed.
 * If the given view is a CoordinatorLayout, nested scrolling is turned off on the layout from
 * param. Then each AppBarLayout child gets an offset listener that passes two flags to the
 * callback. Other views are ignored, and any throwable is printed and dropped.
 */
package controversy;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import name.Frame;

public class CoordinatorLayoutHelper {

    public static void attach(View v, final Frame param, final german.FlagListener callback) {
        try {
            if (v instanceof CoordinatorLayout) {
                param.getLayout().setNestedScrollingEnabled(false);

                ViewGroup group = (ViewGroup) v;
                int i = group.getChildCount() - 1;
                for (; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        final AppBarLayout ab = (AppBarLayout) child;
                        ab.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // Reports whether the bar is fully expanded and whether it is fully collapsed
                                callback.onFlags(verticalOffset >= 0, (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
