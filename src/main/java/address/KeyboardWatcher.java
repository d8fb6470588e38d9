/*
 * Adapts the keyboard watcher's hula and ventrodorsal callbacks to onKeyboardShow and
 * onKeyboardHide, which get the shown height on show and the last shown height on hide.
 */
package address;

import android.app.Activity;

/** The name the market order form gives the soft keyboard watcher {@link JetSelf}. */
public class KeyboardWatcher extends JetSelf {

    public interface OnKeyboardListener extends PrimaryPan {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);

        @Override
        default void hula(int keyboardHeight) {
            onKeyboardShow(keyboardHeight);
        }

        @Override
        default void ventrodorsal(int keyboardHeight) {
            onKeyboardHide(keyboardHeight);
        }
    }

    /**
     * Each call adds another layout listener to the screen's decor view.
     */
    public static void watch(Activity activity, OnKeyboardListener listener) {
        ventrodorsal(activity, listener);
    }
}
