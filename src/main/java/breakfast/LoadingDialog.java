package breakfast;

public class LoadingDialog {
}
