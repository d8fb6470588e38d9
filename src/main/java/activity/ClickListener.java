package activity;

/** Hears a tap on a title bar's or a dialog's button, given by its view id. */
public interface ClickListener extends OnTitleClickListener {
    @Override
    void onClick(int id);
}
