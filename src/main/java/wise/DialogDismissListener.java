package wise;

public interface DialogDismissListener {
    void onDismiss(dirty.BaseDialog dialog);
}
