/*
 * Hears a dialog's dismissal; onDismissed hands the dialog to onDismiss.
 */
package wise;

public interface DialogDismissListener {
    void onDismiss(dirty.BaseDialog dialog);

    default void onDismissed(dirty.BaseDialog dialog) {
        onDismiss(dialog);
    }
}
