package attract;

public class ConfirmDialog {
}
