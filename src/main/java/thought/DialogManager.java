package thought;

/** The dialogs the app has open: the last action dialog ({@link dirty.BaseDialog}) and the loading dialog. */
public class DialogManager {
    public static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    public void dismissAll() {
        dirty.BaseDialog dialog = dirty.BaseDialog.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.LoadingDialog.dismissCurrent();
    }
}
