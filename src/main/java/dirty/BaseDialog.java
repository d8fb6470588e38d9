package dirty;

public class BaseDialog {
}
