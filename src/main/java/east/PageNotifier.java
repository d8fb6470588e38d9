/*
 * Screens join the shared listener list; notifyChanged passes the changed page record to each of
 * them, in the order they were added.
 */
package east;

import java.util.ArrayList;
import java.util.List;

import for_.PageArgs;

/** Tells the listening screens that a page's record changed. */
public class PageNotifier {
    public static final PageNotifier instance = new PageNotifier();
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onChanged(PageArgs record);
    }

    public static PageNotifier getInstance() {
        return instance;
    }

    public void notifyChanged(PageArgs record) {
        // Loops over a copy, so a listener may add or remove listeners during the calls without
        // breaking the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged(record);
        }
    }
}
