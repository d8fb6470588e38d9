package approach;

/** Hears the login dialog's form sent: its event and its fields. */
public interface LoginDialogListener {
    void onSubmit(int eventId, for_.FormData form);
}
