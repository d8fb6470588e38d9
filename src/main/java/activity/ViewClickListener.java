package activity;

/** Hears a tap on a dialog's view, given by its id. */
public interface ViewClickListener {
    void onViewClicked(int id);
}
