package negative;

/** {@link DialogHelper}'s confirm dialogs under the name some callers give them. */
public class DialogUtils extends DialogHelper {
}
