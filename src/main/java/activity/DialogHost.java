package activity;

/** The name some dialogs give {@link ButtonListener}: hears the id of the button pressed. */
public interface DialogHost extends ButtonListener {
}
