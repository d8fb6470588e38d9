/*
 * Adapts the keyboard watcher's hula and ventrodorsal callbacks to onShow and onHide, which get
 * the shown height on show and the last shown height on hide.
 */
package address;

import android.app.Activity;

/** The name the modify form gives the soft keyboard watcher {@link JetSelf}. */
public class KeyboardObserver extends JetSelf {

    public interface Listener extends PrimaryPan {
        void onShow(int keyboardHeight);

        void onHide(int keyboardHeight);

        @Override
        default void hula(int keyboardHeight) {
            onShow(keyboardHeight);
        }

        @Override
        default void ventrodorsal(int keyboardHeight) {
            onHide(keyboardHeight);
        }
    }

    /**
     * Each call adds another layout listener to the screen's decor view.
     */
    public static void observe(Activity activity, Listener listener) {
        ventrodorsal(activity, listener);
    }
}
