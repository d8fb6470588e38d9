package activity;

/** Hears a tap on a dialog's button, given by its view id. */
public interface ClickCallback {
    void onClick(int id);
}
