package face;

/** Hears that a dialog was closed, and how. */
public interface OnCloseListener {
    void onClose(dirty.DialogResult result);
}
