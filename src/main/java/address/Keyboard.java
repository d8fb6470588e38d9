/*
 * Adapts the keyboard watcher's hula and ventrodorsal callbacks to onKeyboardOpen and
 * onKeyboardClose, which get the shown height on open and the last shown height on close.
 */
package address;

import android.app.Activity;

/** The name the close form gives the soft keyboard watcher {@link JetSelf}. */
public class Keyboard extends JetSelf {

    public interface KeyboardListener extends PrimaryPan {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose(int keyboardHeight);

        @Override
        default void hula(int keyboardHeight) {
            onKeyboardOpen(keyboardHeight);
        }

        @Override
        default void ventrodorsal(int keyboardHeight) {
            onKeyboardClose(keyboardHeight);
        }
    }

    /**
     * Each call adds another layout listener to the screen's decor view.
     */
    public static void observe(Activity activity, KeyboardListener listener) {
        ventrodorsal(activity, listener);
    }
}
