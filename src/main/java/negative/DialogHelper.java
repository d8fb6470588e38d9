/*
 * Shows ActionDialog with the given text and button for every overload, and differs only in the
 * callback interface that hears the click. Each overload wraps its callback in a ButtonListener,
 * which hands on the clicked id unchanged. Nothing here filters ids, so callers tell the buttons
 * apart themselves.
 */
package negative;

import android.app.Activity;

import activity.ButtonListener;

/**
 * Asks the user to confirm an action: shows {@link ActionDialog} with the given text and
 * positive button, and hands the clicked button's id on to the caller's callback.
 */
public class DialogHelper {

    /**
     * The callback is only called when ActionDialog calls onButtonClick. A null callback therefore
     * fails at the click, not when the dialog opens.
     */
    public static void showConfirm(Activity activity, String content, String button, final activity.IntCallback callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onCallback(id);
            }
        });
    }

    /**
     * Same as above, but the id reaches onViewClick.
     */
    public static void showConfirm(Activity activity, String content, String button, final activity.OnViewClickListener callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onViewClick(id);
            }
        });
    }

    /**
     * The id goes to onClick unchanged.
     */
    public static void showConfirm(Activity activity, String content, String button, final activity.DialogClickListener callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onClick(id);
            }
        });
    }

    /**
     * The id goes to the caller's own onButtonClick, not back to this ButtonListener.
     */
    public static void showConfirm(Activity activity, String content, String button, final activity.ButtonClickListener callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onButtonClick(id);
            }
        });
    }

    /**
     * The id goes to onDialogClick unchanged.
     */
    public static void showConfirm(Activity activity, String content, String button, final activity.OnDialogClickListener callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onDialogClick(id);
            }
        });
    }

    /**
     * This is the same dialog under a different name; the id reaches onResult.
     */
    public static void showConfirmDialog(Activity activity, String content, String button, final activity.DialogCallback callback) {
        ActionDialog.showDialog(activity, content, button, new ButtonListener() {
            @Override
            public void onButtonClick(int id) {
                callback.onResult(id);
            }
        });
    }
}
