package dirty;

/** How a dialog was closed: the id of the view that closed it, 0 when it was dismissed otherwise. */
public class DialogResult {
    public int viewId;

    public DialogResult(int viewId) {
        this.viewId = viewId;
    }
}
