package emotional;

/** Whether the version check has run in this process. */
public class UpdateState {
    public static boolean checked = false;

    public static boolean isChecked() {
        return checked;
    }
}
