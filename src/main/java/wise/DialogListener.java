package wise;

/** Hears that a dialog's action button was pressed. */
public interface DialogListener {
    void onAction(dirty.BaseDialog dialog);
}
