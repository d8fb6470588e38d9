package cool;

public class BaseDialog {
}
