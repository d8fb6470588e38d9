package activity;

/** Hears which of a dialog's buttons was pressed, by the button's id. */
public interface DialogClickListener {
    void onClick(int id);
}
