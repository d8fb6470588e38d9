package com.networkbench.agent.impl.view.capture;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.networkbench.agent.impl.logging.AgentLog;

import java.util.ArrayList;
import java.util.List;

import resemble.StringDecoder;

/**
 * Collects the leaf views of a list of root views
 */
public class ViewCollector {
    private static final String viewCollectorTag = StringDecoder.decode("", "");
    private List<View> views;
    private List<WindowManager.LayoutParams> layoutParams;

    public ViewCollector(List<View> views, List<WindowManager.LayoutParams> layoutParams) {
        this.views = views;
        this.layoutParams = layoutParams;
    }

    /**
     * get all visible views
     *
     * @return A View list
     */
    private List<View> getVisibleViews() {
        List<View> visibleViews = new ArrayList<>();

        for (View view : getAllViews()) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                visibleViews.add(view);
            }
        }

        return visibleViews;
    }

    /**
     * get all leaf views of the root views
     *
     * @return A view list
     */
    public List<View> getAllViews() {
        List<View> allViews = new ArrayList<>();

        for (int i = 0; i < this.views.size(); i++) {
            allViews.addAll(collectViews(this.views.get(i)));
        }

        return allViews;
    }

    /**
     * Get a Bitmap object by given width and height
     *
     * @param width  -- bitmap width
     * @param height -- bitmap height
     * @return a Bitmap object
     */
    private Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Recursively collect all nested leaf views; a null view is logged and yields an empty list
     *
     * @param rootView root view
     * @return views
     */
    private List<View> collectViews(View rootView) {
        List<View> views = new ArrayList<>();

        if (rootView == null) {
            AgentLog.log(viewCollectorTag, StringDecoder.decode("", ""));

            return views;
        }

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)rootView;
            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; i++) {
                views.addAll(collectViews(viewGroup.getChildAt(i)));
            }
        } else {
            views.add(rootView);
            onViewCollected(rootView);
        }

        return views;
    }

    public void onViewCollected(View view) {
    }
}
